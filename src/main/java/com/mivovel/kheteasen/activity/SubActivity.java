/*
 * Shows the subcategories of one category, picked by the intent's "id" extra, as a vertical list
 * that a toolbar search view can filter. onCreate applies the saved theme, loads a banner ad,
 * wires the toolbar buttons to SubToolbarClickListener, and shows the intent's "title" with a row
 * count written in Bengali digits. It then builds the list once. Each change to the search text is
 * stored in query and calls refreshList, which re-reads the category's SubCategory rows and
 * installs a fresh CategoryAdapter3 over the shared categories list. Toolbar views are fetched
 * through findCachedView, which memoizes findViewById lookups.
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
import app.core.content.list.CategoryAdapter3;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import kotlin.text.StringsKt;

import com.mivovel.kheteasen.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubActivity extends AppCompatActivity {
  /**
   * Maps a view id to the View found for it; created lazily by findCachedView.
   */
  public HashMap viewCache;
  public static final int DEFAULT_INDEX = 0;
  /**
   * Rows shown in the list; refreshList clears and refills this same list, so it must be created
   * before refreshList first runs.
   */
  public ArrayList<Category2> categories;
  /**
   * Replaced with a new helper instance on every refreshList call.
   */
  public DatabaseHelper dbHelper;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The theme has to be set before setContentView so the layout inflates with it; a missing
    // preference counts as "green", and an unknown value keeps the activity's default theme.
    SharedPreferences sp = getSharedPreferences("theme", 0);
    if (sp != null) {
      final String string = sp.getString("theme", "green");
      if (string != null)
        switch (string) {
        case "white":
          setTheme(R.style.AppTheme_White);
          break;
        case "black":
          setTheme(R.style.AppTheme_Black);
          Log.i("123321", "changed theme to black");
          break;
        case "green":
          setTheme(R.style.AppTheme_GREEN);
          break;
        case "cream":
          setTheme(R.style.AppTheme_AMBER);
          break;
        default:
          break;
        }
    }
    setContentView(R.layout.activity_sub);
    // Read again after inflation because the toolbar and root layout only exist once
    // setContentView has run; the colours follow the same four theme names as above.
    SharedPreferences sp2 = getSharedPreferences("theme", 0);
    if (sp2 != null) {
      final String string = sp2.getString("theme", "green");
      if (string != null)
        switch (string) {
        case "white":
          ((ConstraintLayout) this.findCachedView(R.id.consL)).setBackgroundColor(Color.parseColor("#92E4E3E3"));
          final Window window2 = getWindow();
          final View decorView2 = window2.getDecorView();
          // light status bar for the bright themes
          decorView2.setSystemUiVisibility(8192);
          break;
        case "black":
          ((Toolbar) this.findCachedView(R.id.toolbar)).setBackgroundColor(Color.parseColor("#424242"));
          ((ConstraintLayout) this.findCachedView(R.id.consL)).setBackgroundColor(Color.parseColor("#000000"));
          break;
        case "green":
          ((ConstraintLayout) this.findCachedView(R.id.consL)).setBackgroundColor(Color.parseColor("#e0e0e0"));
          break;
        case "cream":
          ((Toolbar) this.findCachedView(R.id.toolbar)).setBackgroundColor(Color.parseColor("#fff3e0"));
          ((ConstraintLayout) this.findCachedView(R.id.consL)).setBackgroundColor(Color.parseColor("#ffe0b2"));
          final Window window = getWindow();
          final View decorView = window.getDecorView();
          decorView.setSystemUiVisibility(8192);
          break;
        default:
          break;
        }
    }
    // The banner request is issued right after initialize is started, without waiting for its
    // completion callback.
    MobileAds.initialize(this, NoOpCallback.INSTANCE);
    final AdRequest adRequest = new AdRequest.Builder().build();
    ((AdView) this.findCachedView(R.id.adView)).loadAd(adRequest);
    // Share and back use the same listener class, selected by action codes 0 and 1.
    Toolbar toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
    ((ImageView) toolbar.findViewById(R.id.share)).setOnClickListener(new SubToolbarClickListener(0, this));
    Toolbar toolbar2 = (Toolbar) this.findCachedView(R.id.toolbar);
    ((ImageView) toolbar2.findViewById(R.id.back)).setOnClickListener(new SubToolbarClickListener(1, this));
    Toolbar toolbar3 = (Toolbar) this.findCachedView(R.id.toolbar);
    final TextView tool_title = (TextView) toolbar3.findViewById(R.id.tool_title);
    tool_title.setText(this.getIntent().getStringExtra("title"));
    final DatabaseHelper dbh = new DatabaseHelper(this);
    // A missing "id" extra falls back to category 0; refreshList applies the same catid filter
    // again.
    int categoryId = this.getIntent().getIntExtra("id", 0);
    String countQuery = "Select * from SubCategory where catid=" + categoryId;
    final SQLiteDatabase db = dbh.getReadableDatabase();
    final Cursor countCursor = db.rawQuery(countQuery, null);
    // Only the row count is needed here, so the cursor and helper are closed at once, before the
    // list is built.
    final int count = countCursor.getCount();
    countCursor.close();
    String countText = "" + count;
    Log.i("123321", "60:" + countText);
    dbh.close();
    final String prefix = "মোট কন্টেন্ট ";
    // show the count with Bengali digits
    String bengaliCount = StringsKt.replace(countText, "0", "০", false);
    bengaliCount = StringsKt.replace(bengaliCount, "1", "১", false);
    bengaliCount = StringsKt.replace(bengaliCount, "2", "২", false);
    bengaliCount = StringsKt.replace(bengaliCount, "3", "৩", false);
    bengaliCount = StringsKt.replace(bengaliCount, "4", "৪", false);
    bengaliCount = StringsKt.replace(bengaliCount, "5", "৫", false);
    bengaliCount = StringsKt.replace(bengaliCount, "6", "৬", false);
    bengaliCount = StringsKt.replace(bengaliCount, "7", "৭", false);
    bengaliCount = StringsKt.replace(bengaliCount, "8", "৮", false);
    bengaliCount = StringsKt.replace(bengaliCount, "9", "৯", false);
    // Each ASCII digit is swapped for its Bengali form in turn, and no replacement adds an ASCII
    // digit, so the order does not matter; for 12 rows "12" becomes "১২" and the subtitle is the
    // prefix, then "১২", then " টি ".
    final String subtitle = prefix + bengaliCount + " টি ";
    Toolbar toolbar4 = (Toolbar) this.findCachedView(R.id.toolbar);
    final TextView tool_subtitle = (TextView) toolbar4.findViewById(R.id.tool_subtitle);
    tool_subtitle.setText(subtitle);
    this.categories = new ArrayList<Category2>();
    Toolbar toolbar5 = (Toolbar) this.findCachedView(R.id.toolbar);
    // The search view's built-in search and close buttons are looked up by their appcompat ids and
    // given the app's own icons.
    final View sv = ((SearchView)toolbar5.findViewById(R.id.search)).findViewById(R.id.search_button);
    final ImageView imageView2 = (ImageView)sv;
    Toolbar toolbar6 = (Toolbar) this.findCachedView(R.id.toolbar);
    final View sv2 = ((SearchView)toolbar6.findViewById(R.id.search)).findViewById(R.id.search_close_btn);
    final ImageView imageView3 = (ImageView)sv2;
    imageView2.setImageDrawable(this.getDrawable(R.drawable.ic_baseline_search_24));
    imageView3.setImageDrawable(this.getDrawable(R.drawable.ic_baseline_close_24));
    Toolbar toolbar7 = (Toolbar) this.findCachedView(R.id.toolbar);
    ((SearchView)toolbar7.findViewById(R.id.search)).setOnSearchClickListener(new SubToolbarClickListener(2, this));
    Toolbar toolbar8 = (Toolbar) this.findCachedView(R.id.toolbar);
    ((SearchView)toolbar8.findViewById(R.id.search)).setOnCloseListener(new SearchView.OnCloseListener() {
      @Override
      public final boolean onClose() {
        Toolbar toolbar = (Toolbar) SubActivity.this.findCachedView(R.id.toolbar);
        final TextView tool_title = (TextView) toolbar.findViewById(R.id.tool_title);
        tool_title.setVisibility(0);
        Toolbar toolbar2 = (Toolbar) SubActivity.this.findCachedView(R.id.toolbar);
        final TextView tool_subtitle = (TextView) toolbar2.findViewById(R.id.tool_subtitle);
        tool_subtitle.setVisibility(0);
        // Returning false lets the SearchView run its default close handling after the titles are
        // restored.
        SubActivity.this.invalidateOptionsMenu();
        return false;
      }
    });
    Toolbar toolbar9 = (Toolbar) this.findCachedView(R.id.toolbar);
    ((SearchView)toolbar9.findViewById(R.id.search)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextChange(final String newText) {
        // Every keystroke reruns the database query through refreshList, so filtering happens live
        // rather than only on submit.
        SubActivity.this.query = newText;
        SubActivity.this.refreshList();
        return true;
      }

      @Override
      public boolean onQueryTextSubmit(final String query) {
        SubActivity.this.query = query;
        SubActivity.this.refreshList();
        return true;
      }
    });
    final RecyclerView sub_recycler = (RecyclerView) this.findCachedView(R.id.sub_recycler);
    if (sub_recycler != null) {
      // Orientation 1 is vertical and reverseLayout is false; refreshList sets the adapter
      // afterwards.
      sub_recycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
    }
    this.refreshList();
  }

  @Override // android.app.Activity
  public void onBackPressed() {
    // Back press simply finishes this activity.
    this.finish();
  }

  /**
   * Looks up a view with findViewById only when the cache holds no non-null entry for key. A null
   * result is stored, but get returns null for it, so that id is looked up again on the next call.
   */
  public View findCachedView(final int key) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View)this.viewCache.get(key);
    if (view == null) {
      view = this.findViewById(key);
      this.viewCache.put(key, view);
    }
    return view;
  }
  /**
   * Starts empty, so the first refreshList shows every row of the category.
   */
  public String query = "";
  /**
   * Rebuilds categories from the SubCategory rows whose catid equals the intent's "id" extra,
   * applying query, then sets a new CategoryAdapter3 on sub_recycler. With no rows it logs and
   * returns before setting an adapter. Any exception is printed and logged, which can leave the
   * list partly filled.
   */
  public final void refreshList() {
    ArrayList<Category2> category = this.categories;
    category.clear();
    this.dbHelper = new DatabaseHelper(this);
    try {
      final DatabaseHelper dbHelper = this.dbHelper;
      // createDatabase runs before the database is opened each time, so the helper's setup is
      // done before the query.
      dbHelper.createDatabase();
      final SQLiteOpenHelper dbHelper2 = this.dbHelper;
      final SQLiteDatabase db = dbHelper2.getWritableDatabase();
      final Cursor cursor = db.rawQuery("Select * from SubCategory where catid=" + this.getIntent().getIntExtra("id", 0), null);
      if (!cursor.moveToFirst()) {
        Log.i("123321", "sub  no data available");
        cursor.close();
        dbHelper.close();
        return;
      }
      do {
        // An empty query takes every row; otherwise a row is kept only if column 3 matches the
        // query, case-sensitively.
        final String s = query;
        final boolean empty = s.length() == 0;
        if (empty) {
          final ArrayList<Category2> category2 = this.categories;
          // Column 0 gives the id and column 2 the title; the other two Category2 fields are left
          // empty.
          final int id = cursor.getInt(0);
          final String title = cursor.getString(2);
          category2.add(new Category2(id, "", title, ""));
        }
        else {
          // filter on column 3 while a search query is set
          final String searchText = cursor.getString(3);
          // For example, query "rice" keeps a row whose column 3 reads "rice farming" but drops
          // one reading "Rice farming".
          if (!StringsKt.contains(searchText, this.query, false)) {
            // In a do-while, continue jumps to the while condition, so moveToNext still runs and a
            // skipped row does not stall the loop.
            continue;
          }
          final ArrayList<Category2> category3 = this.categories;
          final int id = cursor.getInt(0);
          final String title = cursor.getString(2);
          category3.add(new Category2(id, "", title, ""));
        }
      } while (cursor.moveToNext());
      cursor.close();
      dbHelper.close();
      // A new adapter is built on every refresh instead of notifying the old one; a missing
      // recycler skips this step.
      final RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.sub_recycler);
      if (recyclerView == null) {
        return;
      }
      final ArrayList<Category2> category4 = this.categories;
      recyclerView.setAdapter(new CategoryAdapter3(category4));
    }
    catch (Exception ex) {
      ex.printStackTrace();
      Log.i("123321", "32:" + ex.getMessage());
    }
  }

}
