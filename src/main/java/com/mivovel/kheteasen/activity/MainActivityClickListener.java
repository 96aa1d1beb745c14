/*
 * Handles clicks on the main screen's drawer button and theme buttons, choosing its behaviour from
 * the action code given at construction. Codes 1 to 4 store a theme name through MainActivity's
 * shared editor and set the matching style. They then start a fresh MainActivity without animation
 * and finish the current one, so the new instance's onCreate reads the stored name. Code 0 opens
 * the drawer instead.
 */
package com.mivovel.kheteasen.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.mivovel.kheteasen.R;

/**
 * Click handler of the main screen: 0 opens the drawer, 1 to 4 switch the theme
 * (green, white, cream, black) and restart the activity.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, this code alone selects the branch taken in onClick.
     */
    public final int action;
    /**
     * Every branch casts this to MainActivity, so an object of another type fails with
     * ClassCastException when the view is clicked.
     */
    public final Object target;

    public MainActivityClickListener(final int action, final Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // The nested checks test 0 first and then 1 to 4 in turn; any other code reaches throw
        // null, which throws NullPointerException.
        final int i = this.action;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            throw null;
                        }
                        // The name is written only when an editor exists; apply updates the
                        // in-memory preferences at once and saves to disk later, so the restarted
                        // activity already reads the new value.
                        final SharedPreferences.Editor editor = ((MainActivity)this.target).editor;
                        if (editor != null) {
                            editor.putString("theme", "black");
                        }
                        final SharedPreferences.Editor editor1 = ((MainActivity)this.target).editor;
                        if (editor1 != null) {
                            editor1.apply();
                        }
                        ((MainActivity)this.target).setTheme(R.style.AppTheme_Black);
                        ((MainActivity)this.target).startActivity(new Intent((MainActivity)this.target, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                        ((MainActivity)this.target).finish();
                        return;
                    }
                    // The same sequence as the black branch, storing "cream" and setting the amber
                    // style.
                    final SharedPreferences.Editor editor = ((MainActivity)this.target).editor;
                    if (editor != null) {
                        editor.putString("theme", "cream");
                    }
                    final SharedPreferences.Editor editor1 = ((MainActivity)this.target).editor;
                    if (editor1 != null) {
                        editor1.apply();
                    }
                    ((MainActivity)this.target).setTheme(R.style.AppTheme_AMBER);
                    ((MainActivity)this.target).startActivity(new Intent((MainActivity)this.target, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                    ((MainActivity)this.target).finish();
                    return;
                }
                // The same sequence, storing "white" and setting the white style.
                final SharedPreferences.Editor editor = ((MainActivity)this.target).editor;
                if (editor != null) {
                    editor.putString("theme", "white");
                }
                final SharedPreferences.Editor editor1 = ((MainActivity)this.target).editor;
                if (editor1 != null) {
                    editor1.apply();
                }
                ((MainActivity)this.target).setTheme(R.style.AppTheme_White);
                ((MainActivity)this.target).startActivity(new Intent((MainActivity)this.target, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                ((MainActivity)this.target).finish();
                return;
            }
            // The same sequence, storing "green" and setting the green style.
            final SharedPreferences.Editor editor = ((MainActivity)this.target).editor;
            if (editor != null) {
                editor.putString("theme", "green");
            }
            final SharedPreferences.Editor editor1 = ((MainActivity)this.target).editor;
            if (editor1 != null) {
                editor1.apply();
            }
            ((MainActivity)this.target).setTheme(R.style.AppTheme_GREEN);
            ((MainActivity)this.target).startActivity(new Intent((MainActivity)this.target, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            ((MainActivity)this.target).finish();
            return;
        }
        // Open the drawer on the start side
        final DrawerLayout layout = (DrawerLayout)((MainActivity)this.target).findViewCached(R.id.drawer);
        // The layout must have a drawer on that side, otherwise this
        // throws.
        layout.openDrawer(Gravity.START);
    }
}
