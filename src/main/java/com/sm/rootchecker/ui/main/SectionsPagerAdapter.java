/*
 * Supplies the two tab pages for a pager: position 0 creates a CheckFragment and position 1 an
 * InfoFragment. Each page's title is the string at the same index in TAB_TITLES.
 */
package com.sm.rootchecker.ui.main;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sm.rootchecker.R;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexes must line up with the positions in getItem and with the count of 2 in getCount.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        switch (position) {
            case 0:
                return new CheckFragment();
            case 1:
                return new InfoFragment();
            default:
                // Only positions 0 and 1 are requested because getCount returns 2.
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes TAB_TITLES directly, so it must stay within 0 and 1.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }
}
