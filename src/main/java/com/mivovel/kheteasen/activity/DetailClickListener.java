/*
 * One click handler serves three DetailActivity controls, and the action code given at
 * construction picks the behaviour: 0 goes back, 1 resets font size and line spacing, and 2
 * toggles the settings menu. Every case casts target to DetailActivity and works through its
 * findCachedView, prefsEditor and menuHidden members.
 */
package com.mivovel.kheteasen.activity;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivovel.kheteasen.R;

public final class DetailClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DetailClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0:
                ((DetailActivity)this.target).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                // Reset font size and line spacing to their defaults
                SeekBar seekBar = (SeekBar)((DetailActivity)this.target).findCachedView(R.id.font);
                // When the value differs, setProgress also fires the seek bar listeners, which set
                // and save the same values again.
                seekBar.setProgress(15);
                seekBar = (SeekBar)((DetailActivity)this.target).findCachedView(R.id.line);
                seekBar.setProgress(10);
                TextView text = (TextView)((DetailActivity)this.target).findCachedView(R.id.text);
                // Text size 15 and spacing multiplier 1 (progress 10 divided by 10) match the
                // defaults onCreate uses when nothing is stored.
                text.setTextSize((float)15);
                SharedPreferences.Editor editor = ((DetailActivity)this.target).prefsEditor;
                if (editor != null) {
                    editor = editor.putInt("font", 15);
                    if (editor != null) {
                        editor.apply();
                    }
                }

                Resources resources = ((DetailActivity)this.target).getResources();
                float spacing = TypedValue.applyDimension(1, (float)6, resources.getDisplayMetrics());
                text = (TextView)((DetailActivity)this.target).findCachedView(R.id.text);
                text.setLineSpacing(spacing, (float)1);
                editor = ((DetailActivity)this.target).prefsEditor;
                if (editor != null) {
                    editor = editor.putInt("line", 10);
                    if (editor != null) {
                        editor.apply();
                    }
                }

                return;
            case 2:
                boolean hidden = ((DetailActivity)this.target).menuHidden;
                ConstraintLayout menu = (ConstraintLayout)((DetailActivity)this.target).findCachedView(R.id.menu);
                if (hidden) {
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    menu.setVisibility(0);
                } else {
                    menu.setVisibility(8);
                }

                ((DetailActivity)this.target).menuHidden = !hidden;
                return;
            default:
                // Any action code other than 0, 1 or 2 throws a NullPointerException on click.
                throw null;
        }
    }
}
