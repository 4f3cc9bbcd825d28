/*
 * Starts the app's single screen: inflates the main layout and gives its view pager an adapter
 * that supplies the pages.
 */
package com.sm.rootchecker;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.sm.rootchecker.ui.main.SectionsPagerAdapter;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById below, or the pager lookup finds nothing.
        setContentView(R.layout.activity_main);

        //the two pages, check and info
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new SectionsPagerAdapter(this, getSupportFragmentManager()));
    }
}
