/*
 * Accepts every bottom navigation selection by returning true, so the tapped item shows as
 * selected, and does nothing else.
 */
package com.mivovel.kheteasen.activity;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MyBottomNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        return true;
    }
}
