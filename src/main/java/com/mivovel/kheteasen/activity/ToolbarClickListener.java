/*
 * Serves three toolbar buttons with one click listener class, choosing the behavior by the action
 * code given at construction. The target is stored as an Object but cast to FinalActivity in every
 * branch, so it must be a FinalActivity or the click throws ClassCastException.
 */
package com.mivovel.kheteasen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;

import kotlin.text.StringsKt;

import com.mivovel.kheteasen.R;

public final class ToolbarClickListener implements View.OnClickListener {
  public final Object target;
  /**
   * Values other than 0, 1 and 2 make a click do nothing.
   */
  public final int action;

  public ToolbarClickListener(int action, Object target) {

    this.action = action;
    this.target = target;
  }

  // 0: back, 1: share the app, 2: hide the titles when the search opens
  @Override
  public final void onClick(View it) {
    switch (action) {
      case 0:
        // Going through the dispatcher lets any registered back callbacks handle the press first.
        ComponentActivity activity = (FinalActivity) this.target;
        activity.getOnBackPressedDispatcher().onBackPressed();
        break;
      case 1:
        try {
          Intent intent = new Intent("android.intent.action.SEND");
          intent.setType("text/plain");
          intent.putExtra("android.intent.extra.SUBJECT", "My application name");
          String prefix = "";
          String header = prefix + "\n                    " + "\nLet me recommend you this application\n\n";
          String storeUrl = "https://play.google.com/store/apps/details?id=com.mivovel.kheteasen";
          String sAux = header + storeUrl + "\n                    \n                    \n                    ";
          intent.putExtra("android.intent.extra.TEXT",
                  StringsKt.trimIndent(sAux));
          Object receiver = this.target;
          ((FinalActivity) receiver).startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception ignored) {
          ;
        }
        break;
      case 2:
        // Views come from the activity's cache, and FinalActivity's search close listener makes
        // both titles visible again.
        Toolbar toolbar = (Toolbar) ((FinalActivity) this.target).findCachedView(R.id.toolbar);
        TextView titleView = toolbar.findViewById(R.id.tool_title);
        titleView.setVisibility(View.GONE);
        toolbar = (Toolbar) ((FinalActivity) this.target).findCachedView(R.id.toolbar);
        titleView = toolbar.findViewById(R.id.tool_subtitle);
        titleView.setVisibility(View.GONE);
        break;
    }

  }


}
