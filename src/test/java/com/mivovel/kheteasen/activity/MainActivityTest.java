/*
 * Robolectric tests of the main screen. They cover its category list and what a tap opens, the
 * theme buttons that save a choice and restart the screen, and the drawer's share, privacy,
 * feedback and rate items. They also check that every screen in the app sets up under each saved
 * theme. open builds the screen and idles the main looper 100 ms before asserting.
 */
package com.mivovel.kheteasen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.mivovel.kheteasen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store page for this package; the share text must contain it, and rate falls back to it.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.mivovel.kheteasen";

    private static MainActivity open() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void listShowsMainCategoriesAndOpensTheTappedOne() {
        MainActivity activity = open();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Three main categories come from the database, and loading them must leave it closed.
        assertEquals(3, recycler.getAdapter().getItemCount());
        ListScreensTest.assertDatabasesClosed();
        TextView second = (TextView) recycler.getChildAt(1);
        assertEquals("মাংসের রান্না", second.getText().toString());

        // The tap sends the category's id 2 and its title to SubActivity.
        second.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));
        assertEquals("মাংসের রান্না", next.getStringExtra("title"));

        BottomNavigationView bar = activity.findViewById(R.id.bottomNavigationView);
        // Selecting the bottom bar's more item must be accepted and kept as the selection.
        bar.setSelectedItemId(R.id.more);
        assertEquals(R.id.more, bar.getSelectedItemId());
    }

    @Test
    public void themeButtonsSaveTheThemeAndRestartMarked() {
        // Index i ties a button to the theme name it saves and to the check icon it shows once the
        // screen restarts.
        int[] buttons = {R.id.green_btn, R.id.white, R.id.cream, R.id.black};
        String[] themes = {"green", "white", "cream", "black"};
        int[] checks = {R.drawable.ic_baseline_check_24, R.drawable.ic_baseline_check_24_black,
                R.drawable.ic_baseline_check_24_black, R.drawable.ic_baseline_check_24};
        for (int i = 0; i < buttons.length; i++) {
            MainActivity activity = open();
            // The click saves the theme under "theme" in the "theme" preferences, starts
            // MainActivity again and finishes this one.
            activity.findViewById(buttons[i]).performClick();
            assertEquals(themes[i], activity.getSharedPreferences("theme", 0).getString("theme", null));
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());

            // A fresh screen reads the saved theme and marks its button with the matching check
            // drawable.
            MainActivity restarted = open();
            FloatingActionButton marked = restarted.findViewById(buttons[i]);
            assertEquals(themes[i], checks[i], shadowOf(marked.getDrawable()).getCreatedFromResId());
            BottomNavigationView bar = restarted.findViewById(R.id.bottomNavigationView);
            // Only white and cream, indexes 1 and 2, give the bottom bar a grey 0xFF888888 icon
            // tint; green and black must not.
            boolean light = i == 1 || i == 2;
            assertEquals(themes[i], light, bar.getItemIconTintList().getDefaultColor() == 0xFF888888);
        }
    }

    /**
     * Has no assertions, so it fails only if a screen throws while being set up under one of the
     * four themes.
     */
    @Test
    public void everyScreenOpensUnderEveryTheme() {
        Context context = RuntimeEnvironment.getApplication();
        Intent entry = new Intent().putExtra("id", 1).putExtra("title", "*ইলিশ*");
        for (String theme : new String[] {"green", "white", "cream", "black"}) {
            // commit writes synchronously, so each activity built below reads this theme.
            context.getSharedPreferences("theme", 0).edit().putString("theme", theme).commit();
            Robolectric.buildActivity(LaunchActivity.class).setup();
            Robolectric.buildActivity(MainActivity.class).setup();
            Robolectric.buildActivity(SubActivity.class, entry).setup();
            Robolectric.buildActivity(FinalActivity.class, entry).setup();
            Robolectric.buildActivity(DetailActivity.class, entry).setup();
        }
    }

    /**
     * Runs 60 steps of 16 ms, about one second, calling computeScroll on each step because no
     * frames are drawn to move the drawer's slide.
     */
    private static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void drawerOpensAndItsItemsShareLinkAndClose() {
        MainActivity activity = open();
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        activity.findViewById(R.id.menu2).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView nav = activity.findViewById(R.id.navView0);
        // The share item opens a chooser whose text holds the store page, and the drawer closes
        // afterwards.
        nav.getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // The privacy item opens a fixed document address.
        nav.getMenu().performIdentifierAction(R.id.privecy, 0);
        assertEquals("https://docs.google.com/document/d/e/DOCUMENT_ID/pub",
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.menu2).performClick();
        settle(drawer);
        // Feedback closes the drawer and, here, starts no activity.
        nav.getMenu().performIdentifierAction(R.id.feedback, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rateOpensTheStoreOrFallsBackToTheWebPage() {
        MainActivity activity = open();
        NavigationView nav = activity.findViewById(R.id.navView0);
        // With activity checks on, an intent that nothing resolves fails to start, so only intents
        // given a ResolveInfo can open.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);

        // Only the web page resolves, so rate falls back to it.
        nav.getMenu().performIdentifierAction(R.id.rate, 0);
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());

        // Once the market: URI also resolves, rate opens it in preference.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mivovel.kheteasen")), browser);
        nav.getMenu().performIdentifierAction(R.id.rate, 0);
        assertEquals("market://details?id=com.mivovel.kheteasen", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
