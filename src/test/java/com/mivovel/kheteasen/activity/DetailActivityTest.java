/*
 * Robolectric tests of the reader screen. They check that it shows an entry by id, keeps each
 * entry's scroll position across launches, applies and saves text size and line spacing, shows an
 * interstitial on leaving only while AdState.adShown is set, and finishes on the toolbar back
 * button. Each test starts the reader through open, which lets posted work run before anything is
 * asserted.
 */
package com.mivovel.kheteasen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivovel.kheteasen.R;
import com.shared.ads.state.AdState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * Starts the reader with the given id and a title wrapped in '#', then idles the main looper
     * 100 ms so work the screen posts during setup has run before asserting.
     */
    private static ActivityController<DetailActivity> open(int id) {
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("id", id).putExtra("title", "#সরষে ইলিশ#")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller;
    }

    @Test
    public void readerShowsTheEntryAndRestoresItsScrollPosition() {
        ActivityController<DetailActivity> controller = open(1);
        DetailActivity activity = controller.get();
        // The toolbar shows the title with its '#' marks removed.
        assertEquals("সরষে ইলিশ", ((TextView) activity.findViewById(R.id.tool_title)).getText().toString());
        TextView text = activity.findViewById(R.id.text);
        assertTrue(text.getText().toString().startsWith("উপকরণ\nইলিশ মাছ"));
        ListScreensTest.assertDatabasesClosed();

        ScrollView scroll = activity.findViewById(R.id.scroll);
        scroll.scrollTo(0, 120);
        // the frame's draw pass reports the scroll; Robolectric draws no frame
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        // Destroying the screen saves the 120 px offset under entry 1; entry 2 then opens at the
        // top, and entry 1 comes back at 120, so positions are kept per id.
        controller.pause().stop().destroy();

        ScrollView other = open(2).get().findViewById(R.id.scroll);
        assertEquals(0, other.getScrollY());
        ScrollView again = open(1).get().findViewById(R.id.scroll);
        assertEquals(120, again.getScrollY());
    }

    @Test
    public void settingsBarsSetAndSaveSizeAndSpacingAndResetRestoresThem() {
        DetailActivity activity = open(1).get();
        SharedPreferences prefs = activity.getSharedPreferences("theme", 0);
        TextView text = activity.findViewById(R.id.text);
        View menu = activity.findViewById(R.id.menu);
        assertEquals(View.GONE, menu.getVisibility());
        activity.findViewById(R.id.btn).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());

        ((SeekBar) activity.findViewById(R.id.font)).setProgress(22);
        ((SeekBar) activity.findViewById(R.id.line)).setProgress(20);
        // Size progress 22 gives a 22 px text size here; spacing progress 20 gives a multiplier of
        // 2, just as reset's 10 gives 1.
        assertEquals(22f, text.getTextSize(), 0.01f);
        assertEquals(2f, text.getLineSpacingMultiplier(), 0.01f);
        assertEquals(22, prefs.getInt("font", 0));
        assertEquals(20, prefs.getInt("line", 0));

        activity.findViewById(R.id.reset).performClick();
        assertEquals(15f, text.getTextSize(), 0.01f);
        assertEquals(1f, text.getLineSpacingMultiplier(), 0.01f);
        assertEquals(15, prefs.getInt("font", 0));
        assertEquals(10, prefs.getInt("line", 0));

        activity.findViewById(R.id.btn).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        // The saved size carries over to a different entry.
        assertEquals(15f, ((TextView) open(3).get().findViewById(R.id.text)).getTextSize(), 0.01f);
    }

    @Test
    public void leavingTheReaderShowsOneInterstitialWhileAdShownIsSet() {
        AdState.adShown = true;
        DetailActivity first = open(1).get();
        // Back finishes at once, but the flag holds until the main looper runs the interstitial's
        // load callback, which shows it and clears the flag.
        first.onBackPressed();
        assertTrue(first.isFinishing());
        assertTrue(AdState.adShown);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdState.adShown);

        DetailActivity second = open(2).get();
        // With the flag already cleared, leaving again shows nothing and the flag stays false.
        second.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
        assertFalse(AdState.adShown);
    }

    @Test
    public void toolbarBackLeavesTheReader() {
        DetailActivity activity = open(1).get();
        shadowOf(activity).setIsTaskRoot(false); // the list it was opened from stays below
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
