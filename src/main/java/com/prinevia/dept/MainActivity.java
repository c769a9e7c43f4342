/*
 * Shows the act_main layout and, on a fresh start only, places one HomeFragment into fl_home;
 * after recreation the fragment manager restores the existing one instead.
 */
package com.prinevia.dept;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/** The launcher screen: hosts HomeFragment as the home screen. */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_home, new HomeFragment()).commitNow();
        }
    }
}
