/*
 * Builds the main screen by reading the saved theme name from the "theme" preferences. It applies
 * the matching style, status bar, toolbar and bottom bar colours, and marks the chosen theme
 * button with a check icon. It then wires the drawer menu, the theme buttons, the banner ad and
 * the bottom bar. Theme buttons hand off to MainActivityClickListener, which writes a new name
 * through the shared editor field and restarts this activity, so onCreate runs again with the new
 * value. Category rows from the MainCategory table are shown in a vertical RecyclerView, and views
 * are fetched through findViewCached, which remembers each lookup by id.
 */
package com.mivovel.kheteasen.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.data.category.Category;
import app.core.data.category.CategoryAdapter2;
import app.core.data.database.DatabaseHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import com.mivovel.kheteasen.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainActivity extends AppCompatActivity {
    /**
     * Map from view id to view, filled lazily by findViewCached; it is null until the first lookup
     * creates it.
     */
    public HashMap viewCache;
    /**
     * Editor of the "theme" preferences, used by MainActivityClickListener to write and apply the
     * new theme name; null when the preferences could not be obtained.
     */
    public SharedPreferences.Editor editor;
    /**
     * Rows read from MainCategory and handed to CategoryAdapter2; it stays empty if the table has
     * no rows or the query fails.
     */
    public ArrayList<Category> categories;
    /**
     * Used in onCreate to prepare and query the database, then closed once the categories are
     * read.
     */
    public DatabaseHelper dbHelper;

    /**
     * Order matters here: the style is chosen before setContentView so inflation uses it, and
     * every view touched afterwards exists only once the layout is inflated.
     */
    @Override
    @SuppressLint({ "WrongConstant" })
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 0 opens private preferences; the same file is read again for each step below with
        // "green" as the default, so a first launch gets the green theme.
        final SharedPreferences sharedPref2 = this.getSharedPreferences("theme", 0);
        this.editor = (sharedPref2 != null) ? sharedPref2.edit() : null;
        String o = null;
        final SharedPreferences sharedPref3 = this.getSharedPreferences("theme", 0);
        if (sharedPref3 != null) {
            o = sharedPref3.getString("theme", "green");
        }
        final String currTheme;
        if ((currTheme = o) != null) {
            // A stored name outside these four matches no case and keeps the theme declared for
            // the activity.
            switch (currTheme) {
                case "green": {
                    this.setTheme(R.style.AppTheme_GREEN);
                    break;
                }
                case "white": {
                    this.setTheme(R.style.AppTheme_White);
                    break;
                }
                case "black": {
                    this.setTheme(R.style.AppTheme_Black);
                    break;
                }
                case "cream": {
                    this.setTheme(R.style.AppTheme_AMBER);
                    break;
                }
            }
        }
        this.setContentView(R.layout.activity_main);
        // The light themes get dark status bar icons
        final SharedPreferences sharedPref4 = this.getSharedPreferences("theme", 0);
        if (sharedPref4 != null) {
            final String s;
            if ((s = sharedPref4.getString("theme", "green")) != null) {
                // Dispatch is by hashCode, and the equals check inside each case confirms the
                // exact string, so only "white" and "cream" reach the flag call.
                switch (s.hashCode()) {
                    case 113101865: {
                        if (s.equals("white")) {
                            final Window window = this.getWindow();
                            final View decorView = window.getDecorView();
                            decorView.setSystemUiVisibility(8192);
                            break;
                        }
                        break;
                    }
                    case 94924930: {
                        if (s.equals("cream")) {
                            final Window window2 = this.getWindow();
                            final View decorView2 = window2.getDecorView();
                            decorView2.setSystemUiVisibility(8192);
                            break;
                        }
                        break;
                    }
                }
            }
        }
        final SharedPreferences sharedPref5 = this.getSharedPreferences("theme", 0);
        if (sharedPref5 != null) {
            ColorStateList myList = null;
            final String s2;
            if ((s2 = sharedPref5.getString("theme", "green")) != null) {
                // Id of the button that receives the white check icon; it stays 0 for white, cream
                // and unknown names.
                int checkedButtonId = 0;
                switch (s2) {
                    case "green": {
                        checkedButtonId = R.id.green_btn;
                        break;
                    }
                    case "white": {
                        // The white and cream themes get a dark check icon and black toolbar text
                        // because white on a light
                        // toolbar would be unreadable.
                        final FloatingActionButton floatingActionButton = (FloatingActionButton)this.findViewCached(R.id.white);
                        floatingActionButton.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_baseline_check_24_black));
                        ((TextView)this.findViewCached(R.id.tool_title)).setTextColor(Color.BLACK);
                        ((TextView)this.findViewCached(R.id.tool_details)).setTextColor(Color.BLACK);
                        // Rows are matched in order, so any enabled item already matches the
                        // second row whether or not it is checked.
                        final int[][] states = { { -android.R.attr.state_enabled }, { android.R.attr.state_enabled }, { -android.R.attr.state_checked }, { android.R.attr.state_pressed } };
                        // Every listed state of the bottom
                        // bar gets the same grey.
                        final int[] colors = { Color.GRAY, Color.GRAY, Color.GRAY, Color.GRAY };
                        myList = new ColorStateList(states, colors);
                        break;
                    }
                    case "black": {
                        Log.i("123321", "black");
                        this.setTheme(R.style.AppTheme_Black);
                        // The black button gets its white check icon in the branch after the
                        // switch.
                        checkedButtonId = R.id.black;
                        break;
                    }
                    case "cream": {
                        final FloatingActionButton floatingActionButton2 = (FloatingActionButton)this.findViewCached(R.id.cream);
                        floatingActionButton2.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_baseline_check_24_black));
                        ((TextView)this.findViewCached(R.id.tool_title)).setTextColor(Color.BLACK);
                        ((TextView)this.findViewCached(R.id.tool_details)).setTextColor(Color.BLACK);
                        final int[][] states2 = { { -android.R.attr.state_enabled }, { android.R.attr.state_enabled }, { -android.R.attr.state_checked }, { android.R.attr.state_pressed } };
                        final int[] colors2 = { Color.GRAY, Color.GRAY, Color.GRAY, Color.GRAY };
                        myList = new ColorStateList(states2, colors2);
                        break;
                    }
                    default:
                        break;
                }
                // A tint list exists only for white and cream, whose buttons already show the
                // black check, so the white check is added only for green and black.
                if (myList != null) {
                    final BottomNavigationView bottomNavigationView = (BottomNavigationView)this.findViewCached(R.id.bottomNavigationView);
                    bottomNavigationView.setItemIconTintList(myList);
                    final BottomNavigationView bottomNavigationView2 = (BottomNavigationView)this.findViewCached(R.id.bottomNavigationView);
                    bottomNavigationView2.setItemTextColor(myList);
                } else if (checkedButtonId != 0) {
                    ((FloatingActionButton)this.findViewCached(checkedButtonId)).setImageDrawable(this.getResources().getDrawable(R.drawable.ic_baseline_check_24));
                }
            }
        }
        // The ads SDK is started before the first ad request, and the completion status is
        // discarded.
        MobileAds.initialize(this, NoOpCallback.INSTANCE);
        final AdRequest adRequest = new AdRequest.Builder().build();
        ((AdView)this.findViewCached(R.id.adView)).loadAd(adRequest);
        final ImageView imageView = (ImageView)this.findViewCached(R.id.menu2);
        // Action code 0 makes the listener open the navigation drawer.
        imageView.setOnClickListener(new MainActivityClickListener(0, this));
        final NavigationView navView0 = (NavigationView)this.findViewCached(R.id.navView0);
        navView0.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(final MenuItem menuItem) {
                Intent intent = null;
                // Every branch returns false, so the drawer never marks the tapped item as
                // selected.
                switch (menuItem.getItemId()) {
                    case R.id.share: {
                        ((DrawerLayout)MainActivity.this.findViewCached(R.id.drawer)).closeDrawers();
                        try {
                            // The share text joins the app name, a tab, a fixed Bengali sentence
                            // and the store link for this package, and the chooser lets the user
                            // pick the receiving app.
                            final String packageName = MainActivity.this.getPackageName();
                            final Intent intent2 = new Intent();
                            intent2.setAction("android.intent.action.SEND");
                            intent2.setType("text/plain");
                            final String intro = MainActivity.this.getString(R.string.app_name) + "\tএপ্লিকেশনটি আমার খুবই ভালো লেগেছে, আশা করি আপনারও অনেক ভালো লাগবে। নিচের লিংক থেকে আপনি অ্যাপ ইনস্টল করতে পারবেন।";
                            // The text is passed through trimIndent before it goes into the share
                            // intent.
                            intent2.putExtra("android.intent.extra.TEXT", kotlin.text.StringsKt.trimIndent("\n                            " + intro + "https://play.google.com/store/apps/details?id=" + packageName + "\n                            \n                            \n                            "));
                            MainActivity.this.startActivity(Intent.createChooser(intent2, "choose one"));
                            return false;
                        }
                        catch (Exception ex) {
                            // A failure while building or starting the chooser is swallowed, and
                            // the result is the same false as on success.
                            return false;
                        }
                    }
                    case R.id.privecy: {
                        ((DrawerLayout)MainActivity.this.findViewCached(R.id.drawer)).closeDrawers();
                        // Opens a fixed web document through whichever app handles VIEW for that
                        // link.
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("https://docs.google.com/document/d/e/DOCUMENT_ID/pub"));
                        MainActivity.this.startActivity(intent);
                        return false;
                    }
                    case R.id.rate: {
                        ((DrawerLayout)MainActivity.this.findViewCached(R.id.drawer)).closeDrawers();
                        final String packageName2 = MainActivity.this.getPackageName();
                        try {
                            // The market scheme needs an installed store app; without one
                            // ActivityNotFoundException is thrown, and the web page for the same
                            // package is opened instead.
                            MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName2)));
                        }
                        catch (ActivityNotFoundException ex2) {
                            MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName2)));
                        }
                        return false;
                    }
                    case R.id.feedback: {
                        ((DrawerLayout)MainActivity.this.findViewCached(R.id.drawer)).closeDrawers();
                        // This item only closes the drawer and starts nothing.
                        return false;
                    }
                    default: {
                        return false;
                    }
                }
            }
        });
        // The toolbar becomes the action bar through the AppCompat delegate.
        this.getDelegate().setSupportActionBar((Toolbar)this.findViewCached(R.id.toolbar));
        // The list must exist before the query loop below adds rows to it.
        this.categories = new ArrayList<Category>();
        ((FloatingActionButton)this.findViewCached(R.id.green_btn)).setOnClickListener(new MainActivityClickListener(1, this));
        ((FloatingActionButton)this.findViewCached(R.id.white)).setOnClickListener(new MainActivityClickListener(2, this));
        ((FloatingActionButton)this.findViewCached(R.id.cream)).setOnClickListener(new MainActivityClickListener(3, this));
        ((FloatingActionButton)this.findViewCached(R.id.black)).setOnClickListener(new MainActivityClickListener(4, this));
        final RecyclerView recyclerView = (RecyclerView)this.findViewCached(R.id.recycler);
        if (recyclerView != null) {
            // Orientation 1 is vertical, and the false argument keeps the items in their normal
            // order.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        }
        this.dbHelper = new DatabaseHelper(this);
        try {
            // This runs before any query; if it throws, the catch below logs the error and the
            // list stays empty.
            this.dbHelper.createDatabase();
            final Cursor cursor = this.dbHelper.getWritableDatabase().rawQuery("Select * from MainCategory", null);
            // On an empty table moveToFirst returns false, so no adapter is set and the list shows
            // nothing.
            if (cursor.moveToFirst()) {
                do {
                    // Column 0 is read as an int and column 1 as a string, which assumes that
                    // column order in MainCategory; the third Category argument is an empty
                    // string.
                    final int int1 = cursor.getInt(0);
                    final String string = cursor.getString(1);
                    this.categories.add(new Category(int1, string, ""));
                } while (cursor.moveToNext());
                // The adapter is attached once, after all rows have been read.
                final RecyclerView recyclerView2 = (RecyclerView)this.findViewCached(R.id.recycler);
                if (recyclerView2 != null) {
                    recyclerView2.setAdapter(new CategoryAdapter2(this.categories, this));
                }
            }
            cursor.close();
            this.dbHelper.close();
        }
        catch (Exception ex) {
            // Any failure in preparing, querying or reading the database is only logged, and the
            // screen still opens without categories.
            ex.printStackTrace();
            Log.i("123321", "32:" + ex.getMessage());
        }
        ((BottomNavigationView)this.findViewCached(R.id.bottomNavigationView)).setOnNavigationItemSelectedListener(new MyBottomNavigationListener());
    }

    /**
     * Looks an id up with findViewById once and serves later calls from the map; for example,
     * tool_title is searched on its first use and read from the map afterwards. A null result is
     * stored too, but because null reads as a miss, that id is searched again on every call.
     */
    public View findViewCached(final int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View findViewById;
        if ((findViewById = (View)this.viewCache.get(id)) == null) {
            findViewById = this.findViewById(id);
            this.viewCache.put(id, findViewById);
        }
        return findViewById;
    }
}
