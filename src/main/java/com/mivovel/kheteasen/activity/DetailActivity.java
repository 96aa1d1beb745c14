/*
 * Shows one text entry from the Details table, chosen by the "id" intent extra, under a toolbar
 * titled from the "title" extra and styled by the theme stored in the "theme" preferences. Two
 * seek bars set font size and line spacing. They save both values through the shared prefsEditor
 * into that same preferences file, which the next onCreate reads back. DetailClickListener drives
 * the back, reset and menu buttons through findCachedView and the public fields. The scroll
 * listener keeps scrollPosition current, onDestroy saves it under the entry id, and after the row
 * loads it is restored from that key. Back press starts an interstitial load and finishes at once;
 * the ad is shown only if AdState.adShown is set when it loads.
 */
package com.mivovel.kheteasen.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import app.core.data.database.DatabaseHelper;
import com.shared.ads.state.AdState;

import com.mivovel.kheteasen.R;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

@SuppressWarnings("deprecation")
public final class DetailActivity extends AppCompatActivity {

    /**
     * Created anew on each back press; the load listener reads this field back to show the ad.
     */
    public InterstitialAd interstitialAd;

    /**
     * Raw map from view id to View, filled lazily by findCachedView; a view that is not found is
     * stored as null and so is searched again on the next call.
     */
    public HashMap viewCache;

    /**
     * Overwritten on every scroll change so onDestroy can save the last offset under the currentId
     * key.
     */
    public int scrollPosition;

    /**
     * Set from column 0 of the matching row; if no row matches it stays 0, and the scroll offset
     * is then saved and restored under the key "0".
     */
    public int currentId;

    /**
     * Mirrors the menu's visibility: true at start because onCreate hides the menu, and flipped by
     * DetailClickListener action 2.
     */
    public boolean menuHidden = true;

    /**
     * One editor shared by both seek bars and the reset action, so their putInt calls all go
     * through it; null only if the preferences lookup returned null.
     */
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme has to be applied before setContentView so the layout inflates with it; an
        // unknown name leaves the activity's default theme, and "cream" maps to the AMBER style.
        SharedPreferences themePrefs = this.getSharedPreferences("theme", 0);
        if (themePrefs != null) {
            String theme = themePrefs.getString("theme", "green");
            if (theme != null) {
                switch (theme) {
                    case "black":
                        this.setTheme(R.style.AppTheme_Black);
                        break;
                    case "cream":
                        this.setTheme(R.style.AppTheme_AMBER);
                        break;
                    case "green":
                        this.setTheme(R.style.AppTheme_GREEN);
                        break;
                    case "white":
                        this.setTheme(R.style.AppTheme_White);
                        break;
                    default:
                        break;
                }
            }
        }

        this.setContentView(R.layout.activity_detail);
        SharedPreferences statusBarPrefs = this.getSharedPreferences("theme", 0);
        if (statusBarPrefs != null) {
            String theme = statusBarPrefs.getString("theme", "green");
            // Light themes get dark status bar icons (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            if ("cream".equals(theme) || "white".equals(theme)) {
                Window window = this.getWindow();
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(8192);
            }
        }

        ((ScrollView) this.findCachedView(R.id.scroll)).getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public final void onScrollChanged() {
                ScrollView scroll = (ScrollView) DetailActivity.this.findCachedView(R.id.scroll);
                DetailActivity.this.scrollPosition = scroll.getScrollY();
            }
        });
        // Initialization result is ignored, and the banner request goes out right away without
        // waiting for initialization to complete.
        MobileAds.initialize(this, NoOpCallback.INSTANCE);
        AdRequest adRequest = new AdRequest.Builder().build();
        ((AdView) this.findCachedView(R.id.adView2)).loadAd(adRequest);
        Toolbar toolbar = (Toolbar) this.findCachedView(R.id.toolbar2);
        ((ImageView) toolbar.findViewById(R.id.back)).setOnClickListener(new DetailClickListener(0, this));
        toolbar = (Toolbar) this.findCachedView(R.id.toolbar2);
        TextView titleView = (TextView) toolbar.findViewById(R.id.tool_title);
        // The intent must carry a "title" extra, since its value is used directly; "#" characters
        // are stripped before display.
        String title = this.getIntent().getStringExtra("title");
        titleView.setText(title.replace("#", ""));

        SharedPreferences editorPrefs = this.getSharedPreferences("theme", 0);
        this.prefsEditor = editorPrefs != null ? editorPrefs.edit() : null;

        // Declared final because the scroll-restore Runnable below captures it.
        final SharedPreferences prefs = this.getSharedPreferences("theme", 0);
        if (prefs != null) {
            TextView text = (TextView) this.findCachedView(R.id.text);
            // The stored int is both the text size in sp and the seek bar progress, so bar
            // position equals text size; default 15.
            text.setTextSize((float) prefs.getInt("font", 15));
            SeekBar fontBar = (SeekBar) this.findCachedView(R.id.font);
            fontBar.setProgress(prefs.getInt("font", 15));
        }

        if (prefs != null) {
            Resources resources = this.getResources();
            // 6 dp of extra spacing is converted to pixels, and the multiplier is the stored
            // "line" value divided by 10: default 10 gives 1.0, 15 gives 1.5.
            float spacing = TypedValue.applyDimension(1, 6.0F, resources.getDisplayMetrics());
            ((TextView) this.findCachedView(R.id.text)).setLineSpacing(spacing, (float) prefs.getInt("line", 10) / 10);
            SeekBar lineBar = (SeekBar) this.findCachedView(R.id.line);
            lineBar.setProgress(prefs.getInt("line", 10));
        }

        ((TextView) this.findCachedView(R.id.reset)).setOnClickListener(new DetailClickListener(1, this));
        ConstraintLayout menu = (ConstraintLayout) this.findCachedView(R.id.menu);
        // 8 is View.GONE, matching menuHidden's starting value of true.
        menu.setVisibility(8);
        ((ImageView) this.findCachedView(R.id.btn)).setOnClickListener(new DetailClickListener(2, this));
        ((SeekBar) this.findCachedView(R.id.font)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                TextView text = (TextView) DetailActivity.this.findCachedView(R.id.text);
                text.setTextSize((float) progress);
                SharedPreferences.Editor editor = DetailActivity.this.prefsEditor;
                if (editor != null) {
                    editor.putInt("font", progress);
                }

                editor = DetailActivity.this.prefsEditor;
                if (editor != null) {
                    editor.apply();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ((SeekBar) this.findCachedView(R.id.line)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Resources resources = DetailActivity.this.getResources();
                // Same formula as in onCreate: progress 5 gives a 0.5 multiplier plus 6 dp of
                // extra spacing.
                float spacing = TypedValue.applyDimension(1, 6.0F, resources.getDisplayMetrics());
                TextView text = (TextView) DetailActivity.this.findCachedView(R.id.text);
                text.setLineSpacing(spacing, (float) progress / (float) 10);
                SharedPreferences.Editor editor = DetailActivity.this.prefsEditor;
                if (editor != null) {
                    editor.putInt("line", progress);
                }

                editor = DetailActivity.this.prefsEditor;
                if (editor != null) {
                    editor.apply();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        if (prefs != null) {
            String theme = prefs.getString("theme", "green");
            // Uses contains rather than equals, so any theme name holding these words gets black
            // text.
            if (theme.contains("white") || theme.contains("cream") || theme.contains("green")) {
                TextView text = (TextView) this.findCachedView(R.id.text);
                text.setTextColor(Color.BLACK);
            }
        }

        DatabaseHelper myDbHelper = new DatabaseHelper(this);

        try {
            myDbHelper.createDatabase();
            // The database is created or copied before querying; a missing "id" extra queries
            // finalid=0.
            String query = "Select * from Details where finalid=" + this.getIntent().getIntExtra("id", 0);
            Cursor crs = myDbHelper.getWritableDatabase().rawQuery(query, null);
            // Each matching row overwrites the text and currentId, so the last row wins, and each
            // posts its own restore Runnable.
            if (crs.moveToFirst()) {
                do {
                    this.currentId = crs.getInt(0);
                    TextView text = (TextView) this.findCachedView(R.id.text);
                    text.setText(crs.getString(2));
                    if (prefs != null) {
                        // Restore the saved scroll position once the layout is done
                        ((ScrollView) this.findCachedView(R.id.scroll)).post(new Runnable() {
                            @Override
                            public final void run() {
                                ScrollView scroll = (ScrollView) DetailActivity.this.findCachedView(R.id.scroll);
                                // The key is the decimal id string, the same key onDestroy writes.
                                scroll.scrollTo(0, prefs.getInt(String.valueOf(DetailActivity.this.currentId), 0));
                            }
                        });
                    }

                    if (prefs != null) {
                        Log.i("123321", "124:" + prefs.getInt(String.valueOf(this.currentId), 0));
                    }
                } while (crs.moveToNext());
            }
            crs.close();
            myDbHelper.close();
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.i("123321", "32:" + exception.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes right after this, so the listener runs only once the load
        // completes. The ad shows only while AdState.adShown is true, and that flag is then
        // cleared so later back presses skip it until something sets it again.
        this.interstitialAd = new InterstitialAd(this);
        InterstitialAd ad = this.interstitialAd;
        ad.setAdUnitId(this.getString(R.string.interstitialAds));
        ad = this.interstitialAd;
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);
        ad = this.interstitialAd;
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (AdState.adShown) {
                    DetailActivity.this.interstitialAd.show();
                    AdState.adShown = false;
                }

            }
        });
        this.finish();
    }

    @Override
    public void onDestroy() {
        // Saves the last scroll offset under the key for this entry's id; apply writes
        // asynchronously.
        SharedPreferences prefs = this.getSharedPreferences("theme", 0);
        SharedPreferences.Editor editor;
        if (prefs != null) {
            editor = prefs.edit();
        } else {
            editor = null;
        }

        // Remember the scroll position of this entry
        if (editor != null) {
            editor.putInt(String.valueOf(this.currentId), this.scrollPosition);
            editor.apply();
        }

        super.onDestroy();
        Log.i("123321", "distroy");
    }

    /**
     * Ids are boxed to Integer keys; the cache lives as long as the activity, so it assumes the
     * layout is not replaced.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
