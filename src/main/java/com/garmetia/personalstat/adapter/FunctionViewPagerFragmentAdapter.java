/*
 * Supplies a two-page pager where page 0 is a FunctionDataFragment and page 1 is a
 * FunctionStatFragment, both built with the type given to setFragmentType. If building either page
 * throws, or the index is outside 0 to 1, a FunctionDataFragment of type 2 is returned instead.
 */
package com.garmetia.personalstat.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garmetia.personalstat.fragment.FunctionDataFragment;
import com.garmetia.personalstat.fragment.FunctionStatFragment;

/**
 * Function page for <code>FragmentStatePagerAdapter</code>.
 * @see FragmentStatePagerAdapter
 */
public class FunctionViewPagerFragmentAdapter extends FragmentStatePagerAdapter {

    private int index = 0;
    private int fragmentType;
    private Context context = null;

    public FunctionViewPagerFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Reset to 0.
     */
    public final void resetIndex() {
        this.index = 0;
    }

    /**
     * Set the fragment type.
     * @param fragmentType The type.
     */
    public final void setFragmentType(int fragmentType) {
        // getItem reads this only when it creates a page, so set it before the pager first asks
        // for pages; pages already built or restored from saved state keep the type they had.
        this.fragmentType = fragmentType;
    }

    /**
     * Set the calling activity context.
     * @param context The calling activity context.
     */
    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 2; // Return page count.
    }

    @Override
    public Fragment getItem(int index) {
        Fragment fragment = null;
        switch (index) {
        case 0:
            try {
                fragment = FunctionDataFragment.newInstance(fragmentType);
            } catch (Exception e) {
                e.printStackTrace();
                fragment = FunctionDataFragment.newInstance(2);
            }
            break;
        case 1:
            try {
                fragment = FunctionStatFragment.newInstance(fragmentType);
            } catch (Exception e) {
                e.printStackTrace();
                // A failure here also yields a data fragment, not a stats one.
                fragment = FunctionDataFragment.newInstance(2);
            }
            break;
        default:
            fragment = FunctionDataFragment.newInstance(2);
            break;
        }
        return fragment;
    }

}
