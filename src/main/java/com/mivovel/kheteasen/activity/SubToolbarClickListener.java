/*
 * Click handler shared by SubActivity's toolbar, whose behaviour is chosen by the action code
 * passed to the constructor. Code 0 opens a share chooser, 1 goes back, and 2 hides the toolbar
 * title and subtitle when search opens. In every case the target is cast to SubActivity, so it
 * must be one.
 */
package com.mivovel.kheteasen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;

import kotlin.text.StringsKt;

import com.mivovel.kheteasen.R;

public final class SubToolbarClickListener implements View.OnClickListener {
  @Override
  public final void onClick(final View v) {
    final int action = this.action;
    switch (action) {
    case 2:
      // hide the titles while the search view is open
      final Toolbar toolbar = (Toolbar) ((SubActivity)this.target).findCachedView(R.id.toolbar);
      final TextView tool_title = (TextView) toolbar.findViewById(R.id.tool_title);
      tool_title.setVisibility(8);
      final Toolbar toolbar2 = (Toolbar) ((SubActivity)this.target).findCachedView(R.id.toolbar);
      final TextView tool_subtitle = (TextView) toolbar2.findViewById(R.id.tool_subtitle);
      tool_subtitle.setVisibility(8);
      return;
    case 1:
      final ComponentActivity activity = (SubActivity)this.target;
      // Back goes through the activity's back dispatcher rather than calling finish directly.
      activity.getOnBackPressedDispatcher().onBackPressed();
      return;
    case 0:
      // Builds a plain-text ACTION_SEND intent; trimIndent removes the common indentation and the
      // blank leading and trailing lines, and any failure to start the chooser is ignored.
      try {
        final Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        final String EXTRA_SUBJECT = "android.intent.extra.SUBJECT";
        final String string = "My application name";
        intent.putExtra(EXTRA_SUBJECT, string);
        final String EXTRA_TEXT = "android.intent.extra.TEXT";
        final String string2 = "\n                    " + "\n" + "Let me recommend you this application\n"
                + "\n" + "https://play.google.com/store/apps/details?id=com.mivovel.kheteasen"
                + "\n                    " + "\n                    " + '\n';
        intent.putExtra(EXTRA_TEXT, StringsKt.trimIndent(string2));
        ((SubActivity)this.target).startActivity(Intent.createChooser(intent, "choose one"));
      }
      catch (Exception e) {
      }
      return;
    // Any other action code throws a NullPointerException.
    default:
      throw null;
    }
  }

  /**
   * target is stored as Object and cast on each click.
   */
  public SubToolbarClickListener(final int action, final Object target) {
    this.action = action;
    this.target = target;
  }

  public final int action;
  public final Object target;
}
