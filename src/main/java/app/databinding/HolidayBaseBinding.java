package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of the holidays screen (activity_holidays): the banner frame, the year tabs, the toolbar
 * and the pager of year pages.
 */
public abstract class HolidayBaseBinding extends ViewDataBinding {
    public final FrameLayout frameLayoutAdview;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    protected HolidayBaseBinding(Object bindingComponent, View root, FrameLayout frameLayoutAdview, TabLayout tabLayout,
                                 Toolbar toolbar, ViewPager viewPager) {
        super(bindingComponent, root, 0);
        this.frameLayoutAdview = frameLayoutAdview;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
