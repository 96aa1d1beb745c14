/*
 * Checks that the launcher entry opens MainActivity only after a 300 ms delay and then finishes
 * itself.
 */
package com.mivovel.kheteasen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Test
    public void launcherIntentOpensMainActivityAfter300ms() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.mivovel.kheteasen", LaunchActivity.class.getName());
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class, launcher).setup();
        LaunchActivity activity = controller.get();

        // Nothing may start before the delay has passed on the main looper.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // idleFor moves the main looper clock on by exactly 300 ms, which must be enough to run
        // the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
