/*
 * Abstract base that keeps the interactive-screens layout's top and bottom frames, tabs, toolbar,
 * separator and ViewPagerFixed as public fields, and reserves one observable-field slot. The
 * constructor's parameter order differs from the field order, so callers must pass views exactly
 * as the parameters are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensViewModel;
import com.velrobex.yunocalendar.widget.ViewPagerFixed;

public abstract class MainBaseBinding extends ViewDataBinding {

  public final FrameLayout bottomFrame;
  public final FrameLayout topFrame;
  public final View separatorView;
  public final TabLayout tabLayout;
  public final Toolbar toolbar;
  public final ViewPagerFixed viewPager;
  /**
   * Subclasses set this field. This base class does not read it.
   */
  public InteractiveScreensViewModel viewModel;

  public MainBaseBinding(Object bindingComponent, View root, FrameLayout topFrameParam,
      FrameLayout bottomFrameParam, ImageView iconParam, TabLayout tabLayoutParam, Toolbar toolbarParam,
      View separatorViewParam, ViewPagerFixed viewPagerParam) {
    super(bindingComponent, root, 1);
    this.topFrame = topFrameParam;
    this.bottomFrame = bottomFrameParam;
    this.tabLayout = tabLayoutParam;
    this.toolbar = toolbarParam;
    this.separatorView = separatorViewParam;
    this.viewPager = viewPagerParam;
  }
}
