/*
 * Shows the entries of the FinalCategory table whose subid matches the "id" extra of the launching
 * intent, under a toolbar titled from the "title" extra. onCreate applies the stored theme,
 * requests a banner ad, wires the toolbar buttons and search view, then calls loadCategories once.
 * Every search text change or submit stores the text in searchQuery and reruns loadCategories,
 * which refills the shared category list and attaches a new CategoryAdapter. findCachedView
 * memoizes view lookups in viewCache, and ToolbarClickListener uses it too, holding this activity
 * as its target.
 */
package com.mivovel.kheteasen.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.data.database.DatabaseHelper;
import app.core.content.list.Category2;
import app.content.data.list.CategoryAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import kotlin.text.StringsKt;

import com.mivovel.kheteasen.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public final class FinalActivity extends AppCompatActivity {
  public static final int defaultCode = 0;

  public FinalActivity() {
  }

  /**
   * Rebuilt in place by loadCategories, and the same list object is handed to each new adapter.
   */
  public ArrayList<Category2> category;
  /**
   * An empty string means no filtering, so every row of the parent id is listed.
   */
  public String searchQuery = "";
  public DatabaseHelper dbHelper;
  /**
   * Raw map from boxed view id to view, created lazily on the first findCachedView call.
   */
  public HashMap viewCache;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Set the theme based on the user's preference
// Retrieve the user's theme preference from shared preferences
    SharedPreferences prefs = getSharedPreferences("theme", MODE_PRIVATE);
    // The theme must be applied before setContentView below so the layout inflates with it; an
    // unmatched value leaves the manifest theme, and a missing key falls back to "green".
    if (prefs != null) {
      String theme = prefs.getString("theme", "green");
      if (theme != null) {
        switch (theme) {
          case "cream":
            setTheme(R.style.AppTheme_AMBER);
            break;
          case "green":
            setTheme(R.style.AppTheme_GREEN);
            break;
          case "black":
            setTheme(R.style.AppTheme_Black);
            Log.i("123321", "changed theme to black");
            break;
          case "white":
            setTheme(R.style.AppTheme_White);
            break;
        }
      }
    }


    setContentView(R.layout.activity_sub);
    // Read again after inflation because these tweaks act on existing views: "green" repaints the
    // consL background, "cream" and "white" fall through to dark status bar icons, and "black"
    // gets nothing extra.
    SharedPreferences prefs1 = this.getSharedPreferences("theme", MODE_PRIVATE);

    if (prefs1 != null) {
      String theme = prefs1.getString("theme", "green");
      if (theme != null) {
        switch (theme) {
          case "green":
            ConstraintLayout constraintLayout = (ConstraintLayout) this.findCachedView(R.id.consL);
            constraintLayout.setBackgroundColor(Color.parseColor("#e0e0e0"));
            break;
          // Light themes get dark status bar icons
          case "cream":
          case "white":
            Window window = this.getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            break;
        }
      }
    }


    // Initialization is started here, but the ad request below is issued straight away without
    // waiting for its callback.
    MobileAds.initialize(this, NoOpCallback.INSTANCE);

    AdRequest adRequest = new AdRequest.Builder().build();


    AdView adView = (AdView) this.findCachedView(R.id.adView);

    adView.loadAd(adRequest);


    Toolbar toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
    TextView toolTitle = toolbar.findViewById(R.id.tool_title);
    String title = this.getIntent().getStringExtra("title");
    // Every "*" is removed, case-sensitively, so a title of "**Rice*" is shown as "Rice".
    toolTitle.setText(StringsKt.replace(title, "*", "", false));
    toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
    TextView toolSubtitle = toolbar.findViewById(R.id.tool_subtitle);
    toolSubtitle.setVisibility(View.GONE);
    this.category = new ArrayList<>();
    toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
    SearchView search = toolbar.findViewById(R.id.search);
    search.setVisibility(View.GONE);
    toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
    ImageView imageView = toolbar.findViewById(R.id.back);
    // Action codes select the branch in ToolbarClickListener: 0 goes back, 1 shares, 2 hides the
    // titles.
    imageView.setOnClickListener((View.OnClickListener) (new ToolbarClickListener(0, this)));
    toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
    imageView = toolbar.findViewById(R.id.share);
    imageView.setOnClickListener((View.OnClickListener) (new ToolbarClickListener(1, this)));
    toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
    search = toolbar.findViewById(R.id.search);
    // The search view itself is hidden above, but its internal appcompat search and close icons
    // are still swapped for the app's drawables.
    View iconView = search.findViewById(androidx.appcompat.R.id.search_button);
    ImageView searchIcon = (ImageView) iconView;
    toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
    search = toolbar.findViewById(R.id.search);
    iconView = search.findViewById(androidx.appcompat.R.id.search_close_btn);
    ImageView searchCloseIcon = (ImageView) iconView;
    int drawableId = R.drawable.ic_baseline_search_24;
    searchIcon.setImageDrawable(this.getDrawable(drawableId));
    drawableId = R.drawable.ic_baseline_close_24;
    searchCloseIcon.setImageDrawable(this.getDrawable(drawableId));
    toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
    search = toolbar.findViewById(R.id.search);
    search.setOnSearchClickListener((View.OnClickListener) (new ToolbarClickListener(2, this)));
    toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
    search = toolbar.findViewById(R.id.search);
    // Undoes what action 2 hides (visibility 0 is VISIBLE); returning false lets SearchView run
    // its own close handling.
    search.setOnCloseListener((SearchView.OnCloseListener) (new SearchView.OnCloseListener() {
      @Override
      public final boolean onClose() {
        View toolbar = FinalActivity.this.findCachedView(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.tool_title);
        toolbarTitle.setVisibility(0);
        toolbar = FinalActivity.this.findCachedView(R.id.toolbar);
        TextView toolbarSubtitle = toolbar.findViewById(R.id.tool_subtitle);
        toolbarSubtitle.setVisibility(0);
        FinalActivity.this.invalidateOptionsMenu();
        return false;
      }
    }));
    toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
    search = toolbar.findViewById(R.id.search);
    // Each keystroke reruns the full database query, since both callbacks reload the list.
    search.setOnQueryTextListener((SearchView.OnQueryTextListener) (new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextChange(String newText) {
        FinalActivity.this.searchQuery = newText;
        FinalActivity.this.loadCategories();
        return true;
      }

      @Override
      public boolean onQueryTextSubmit(String query) {
        FinalActivity.this.searchQuery = query;
        FinalActivity.this.loadCategories();
        return true;
      }
    }));
    RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.sub_recycler);
    if (recyclerView != null) {
      // Orientation 1 is vertical, not reversed.
      recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
    }
    this.loadCategories();
  }

  @Override
  public void onBackPressed() {
    this.finish();
  }

  /**
   * A found view is cached for the activity's lifetime; a null result is stored too, but since get
   * then returns null, that id is looked up again on every call.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  /**
   * The list is cleared first, so a query with no matches leaves it empty; the intent id is
   * concatenated into the SQL as an int, defaulting to 0.
   */
  public final void loadCategories() {
    ArrayList<Category2> categories = this.category;

    categories.clear();
    // A new helper is created on each call and closed with its cursor once the rows are read.
    this.dbHelper = new DatabaseHelper(this);

    try {
      DatabaseHelper helper = this.dbHelper;
      helper.createDatabase();
      SQLiteOpenHelper openHelper = this.dbHelper;
      SQLiteDatabase database = openHelper.getWritableDatabase();
      // Columns are read by position from "Select *": 0 is the id, 2 the displayed name, 3 the
      // text searched, so the table's column order must not change.
      Cursor cursor = database.rawQuery("Select * from FinalCategory where subid=" + this.getIntent().getIntExtra("id", 0), (String[]) null);
      if (cursor.moveToFirst()) {
        do {
          if (this.searchQuery.length() == 0) {
            categories = this.category;

            int id = cursor.getInt(0);
            String name = cursor.getString(2);
            // Category2 gets the id and name, with empty strings in its second and fourth slots.
            categories.add(new Category2(id, "", name, ""));
          } else {
            // With a query, keep only rows whose fourth column contains it
            String searchable = cursor.getString(3);
            // The match is case-sensitive: query "ab" keeps "xabc" but drops "XABC".
            if (StringsKt.contains(searchable, this.searchQuery, false)) {
              categories = this.category;

              int id = cursor.getInt(0);
              String name = cursor.getString(2);
              categories.add(new Category2(id, "", name, ""));
            }
          }
        } while (cursor.moveToNext());
        cursor.close();
        helper.close();

        // A fresh adapter is set on every reload rather than notifying the old one.
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.sub_recycler);
        if (recyclerView == null) {
          return;
        }
        ArrayList<Category2> items = this.category;

        CategoryAdapter adapter = new CategoryAdapter(items);
        recyclerView.setAdapter(adapter);
      } else {
        // With no rows the resources are closed and the recycler's current adapter is left as it
        // is.
        Log.i("123321", "sub  no data available");
        cursor.close();
        helper.close();
      }
    } catch (Exception error) {
      error.printStackTrace();
      Log.i("123321", "32:" + error.getMessage());
    }

  }


}
