/*
 * Robolectric tests of the sub list and final list screens. They check which rows each screen
 * shows for a parent id, what a tap opens and with which extras, how search filters rows, and the
 * toolbar's search, share and back behaviour. Helpers open a screen, read its visible row titles,
 * and check that no connection to content.db is left open after loading, including for an id with
 * no rows.
 */
package com.mivovel.kheteasen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivovel.kheteasen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /**
     * Idles 100 ms after setup so work the screen posts during setup has run.
     */
    private static <T extends Activity> T open(Class<T> screen, int id, String title) {
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("id", id).putExtra("title", title)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static List<String> rows(Activity activity) {
        RecyclerView recycler = activity.findViewById(R.id.sub_recycler);
        // Robolectric draws no frames, so the list is measured and laid out by hand; only rows
        // that fit the 320 by 400 box become children and get counted.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 320, 400);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            titles.add(((TextView) recycler.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** An open cursor or helper keeps this test's database open. */
    static void assertDatabasesClosed() {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("content.db").getPath();
        // Every database SQLite still tracks is checked; one at content.db's path that is still
        // open fails the assertion.
        List<SQLiteDatabase> databases = ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases");
        for (SQLiteDatabase database : databases) {
            assertFalse(database.getPath().equals(path) && database.isOpen());
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void subListShowsItsRowsAndCountAndOpensFinalList() {
        SubActivity activity = open(SubActivity.class, 1, "মাছের রান্না");
        assertEquals("মাছের রান্না", text(activity, R.id.tool_title));
        // The subtitle counts the rows, written with a Bengali digit and a trailing space.
        assertEquals("মোট কন্টেন্ট ২ টি ", text(activity, R.id.tool_subtitle));
        // Sub list titles keep their '*' marks; only the final list strips them from its toolbar.
        assertEquals(Arrays.asList("*ইলিশ মাছ*", "রুই মাছ"), rows(activity));
        // An id with no rows must close the database too.
        open(SubActivity.class, 99, "নেই");
        assertDatabasesClosed();

        ((RecyclerView) activity.findViewById(R.id.sub_recycler)).getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));
        assertEquals("রুই মাছ", next.getStringExtra("title"));
    }

    @Test
    public void finalListStripsStarsAndOpensTheReader() {
        // The final list's toolbar drops the '*' marks its title arrived with.
        FinalActivity activity = open(FinalActivity.class, 1, "*ইলিশ মাছ*");
        assertEquals("ইলিশ মাছ", text(activity, R.id.tool_title));
        assertEquals(Arrays.asList("#সরষে ইলিশ#", "ইলিশ ভাপা"), rows(activity));
        open(FinalActivity.class, 99, "নেই");
        assertDatabasesClosed();

        ((RecyclerView) activity.findViewById(R.id.sub_recycler)).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
        // The title keeps its '#' marks; the reader removes them itself.
        assertEquals("#সরষে ইলিশ#", next.getStringExtra("title"));
    }

    @Test
    public void searchKeepsOnlyRowsWhoseSearchTextHoldsTheQuery() {
        SubActivity sub = open(SubActivity.class, 1, "মাছের রান্না");
        SearchView search = sub.findViewById(R.id.search);
        // The query does not appear in the title of the row it keeps, so matching runs against
        // each row's search text.
        search.setQuery("কালিয়া", false);
        assertEquals(Arrays.asList("রুই মাছ"), rows(sub));
        // An empty query brings every row back.
        search.setQuery("", false);
        assertEquals(Arrays.asList("*ইলিশ মাছ*", "রুই মাছ"), rows(sub));

        FinalActivity fin = open(FinalActivity.class, 1, "*ইলিশ মাছ*");
        search = fin.findViewById(R.id.search);
        // Submitting the query filters the same way as typing it.
        search.setQuery("ভাপা", true);
        assertEquals(Arrays.asList("ইলিশ ভাপা"), rows(fin));
        assertDatabasesClosed();
    }

    @Test
    public void toolbarBackShareAndSearchOnBothListScreens() {
        for (Activity activity : new Activity[] {open(SubActivity.class, 1, "মাছ"), open(FinalActivity.class, 1, "ইলিশ")}) {
            SearchView search = activity.findViewById(R.id.search);
            // Opening the search field hides the title and subtitle; closing it shows them again.
            search.setIconified(false);
            assertEquals(View.GONE, activity.findViewById(R.id.tool_title).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.tool_subtitle).getVisibility());
            search.setIconified(true);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tool_title).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tool_subtitle).getVisibility());

            // Share opens a chooser around a plain-text intent that carries this package's store
            // page.
            activity.findViewById(R.id.share).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("text/plain", shared.getType());
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.mivovel.kheteasen"));

            shadowOf(activity).setIsTaskRoot(false); // the screen before it stays below
            // Back on the toolbar finishes the screen.
            activity.findViewById(R.id.back).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
