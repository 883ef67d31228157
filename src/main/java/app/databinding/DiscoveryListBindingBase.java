/*
 * Abstract base for the discovery list screen binding: it holds a FrameLayout container, a
 * TabLayout, a Toolbar and a ViewPager passed in by a subclass, plus a DiscoveryListViewModel
 * reference.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListViewModel;

public abstract class DiscoveryListBindingBase extends ViewDataBinding {

    public final FrameLayout container;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    /**
     * Nothing in this class assigns the model, so it stays null until set from outside.
     */
    public DiscoveryListViewModel mViewModel;

    public DiscoveryListBindingBase(Object bindingComponent, View root, FrameLayout container,
        TabLayout tabLayout,
        Toolbar toolbar,
        ViewPager viewPager) {
        // The int passed last is fixed per layout and differs between these bases: 1 here.
        super(bindingComponent, root, 1);
        this.container = container;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
