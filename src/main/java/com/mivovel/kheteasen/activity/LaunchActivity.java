/*
 * Shows a splash layout under the user's stored theme, using the same preference key and mapping
 * as the other activities, then after 300 ms opens MainActivity and finishes itself. Finishing
 * means back navigation from MainActivity does not return to the splash.
 */
package com.mivovel.kheteasen.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.mivovel.kheteasen.R;

public final class LaunchActivity extends AppCompatActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

// Set the theme based on the user's preference
// Retrieve the user's theme preference from shared preferences
    SharedPreferences prefs = getSharedPreferences("theme", MODE_PRIVATE);
    if (prefs != null) {
      String theme = prefs.getString("theme", "green");

      if (theme != null) {
        switch (theme) {
          case "green":
            setTheme(R.style.AppTheme_GREEN);
            break;
          case "cream":
            setTheme(R.style.AppTheme_AMBER);
            break;
          case "black":
            setTheme(R.style.AppTheme_Black);
            break;
          case "white":
            setTheme(R.style.AppTheme_White);
            break;
        }
      }
    }

    setContentView(R.layout.activity_launch);
    (new Handler()).postDelayed(new Runnable() {
      @Override
      public final void run() {
        // Applied after this activity's views are already inflated, just before it hands off and
        // finishes.
        LaunchActivity.this.setTheme(R.style.AppTheme_Black);
        LaunchActivity.this.startActivity(new Intent(LaunchActivity.this, MainActivity.class));
        LaunchActivity.this.finish();
      }
    }, 300L);
  }
}
