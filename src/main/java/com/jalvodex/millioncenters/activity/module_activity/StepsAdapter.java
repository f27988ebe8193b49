package com.jalvodex.millioncenters.activity.module_activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.List;

/**
 * The steps of an add or update form, all made at once over one shared model and kept alive in a ViewPager, so a
 * review step can be given the model (setValue) before it is shown; only the shown step is resumed, which is when
 * the steps attach their button listeners.
 */
class StepsAdapter extends FragmentPagerAdapter {

    private final List<Fragment> steps;
    private final ViewPager pager;

    StepsAdapter(FragmentManager fm, ViewPager pager, Fragment... steps) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.steps = Arrays.asList(steps);
        this.pager = pager;
        pager.setOffscreenPageLimit(steps.length);
        pager.setAdapter(this);
    }

    @Override
    public Fragment getItem(int position) {
        return steps.get(position);
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    /** Shows the step at offset from the given one; false when there is none (the last step's next). */
    boolean move(Fragment from, int offset) {
        int to = steps.indexOf(from) + offset;
        if (to < 0 || to >= steps.size()) return false;
        pager.setCurrentItem(to, false);
        return true;
    }
}
