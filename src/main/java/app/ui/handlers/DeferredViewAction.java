/*
 * Runs as a posted Runnable and, whatever value action holds, treats target as a
 * LunarDisplayFragment. The fragment's ready flag makes the move happen once. The flag is raised
 * on entry and lowered again if the content has no size yet, so a later run can retry. On success
 * the content layout is detached from the scroll view and the scroll view is dropped from the
 * root. The content is then placed in the binding's ZoomLayout at its measured size, with fixed
 * gesture settings.
 */
package app.ui.handlers;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.almanac2.LunarDisplayFragment;
import app.databinding.YunoLunarDisplayBaseBinding;

import com.otaliastudios.zoom.ZoomLayout;
import com.velrobex.thailandcalendar.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moves an almanac day page's content into its zoom layout once the page is laid out. (The time
 * picker's own press feedback that shared this class is the picker library's.)
 */
public final class DeferredViewAction implements Runnable {

  public final int action;
  public final Object target;

  public DeferredViewAction(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public void run() {
    switch (action) {
      default -> {
        LunarDisplayFragment fragment = (LunarDisplayFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (!fragment.ready) {
          fragment.ready = true;
          ViewDataBinding mViewDataBinding = fragment.getViewBinding();
          Intrinsics.checkNotNull(mViewDataBinding);
          View findViewById = mViewDataBinding.getRoot().findViewById(R.id.linear_layout_content);
          Intrinsics.checkNotNullExpressionValue(findViewById, "mViewDataBinding!!.root.\u2026id.linear_layout_content)");
          LinearLayout elCal = (LinearLayout) findViewById;

          // get width and height of the view
          int width = elCal.getWidth();
          int height = elCal.getHeight();
          // Not laid out yet: the content stays in the scroll view until the next refresh.
          if (width == 0 || height == 0) {
            fragment.ready = false;
            return;
          }

          ViewGroup.LayoutParams params = elCal.getLayoutParams();

          Intrinsics.checkNotNullExpressionValue(params, "linearLayoutContent.getLayoutParams()");
          // Writing the measured pixels into explicit layout params keeps the content at the size
          // it had inside the scroll view after it moves to a new parent.
          params.width = width;
          params.height = height;
          elCal.setLayoutParams(params);


          YunoLunarDisplayBaseBinding mFragmentFullCalendarBinding =
              fragment.getViewBinding();

          Intrinsics.checkNotNull(mFragmentFullCalendarBinding);
          // The zoom layout is stored on the fragment, and every step below reads it from there.
          fragment.zoomLayout = mFragmentFullCalendarBinding.zoomLayout;

          mFragmentFullCalendarBinding = fragment.getViewBinding();
          Intrinsics.checkNotNull(mFragmentFullCalendarBinding);
          // The content must leave the scroll view before it is added to the zoom layout, because
          // Android does not allow adding a view that still has a parent.
          mFragmentFullCalendarBinding.scrollView.removeView(elCal);

          mFragmentFullCalendarBinding = fragment.getViewBinding();
          Intrinsics.checkNotNull(mFragmentFullCalendarBinding);
          ViewGroup rootLayout =
              mFragmentFullCalendarBinding.rootLayout;
          mFragmentFullCalendarBinding = fragment.getViewBinding();
          Intrinsics.checkNotNull(mFragmentFullCalendarBinding);
          // The emptied scroll view is taken out of the root layout.
          rootLayout.removeView(mFragmentFullCalendarBinding.scrollView);

          // add content layout to zoomLayout
          ViewGroup zoomGroup = fragment.zoomLayout;
          if (zoomGroup != null) {
            // Each step below reads fragment.zoomLayout again and does nothing when it is null.
            zoomGroup.addView(elCal);
          }

          // update size of zoomLayout
          View zoomAsView = fragment.zoomLayout;
          if (zoomAsView != null) {
            // The zoom layout gets the same pixel size as the content, e.g. 1080 by 2400.
            zoomAsView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
          }

          // configure zoom behaviour
          ZoomLayout zoomLayout = fragment.zoomLayout;
          if (zoomLayout != null) {
            // Content is anchored to the top and centred horizontally.
            zoomLayout.setAlignment(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
          }

          ZoomLayout zoomLayout1 = fragment.zoomLayout;
          if (zoomLayout1 != null) {
            zoomLayout1.setTransformation(2);
          }

          ZoomLayout zoomLayout2 = fragment.zoomLayout;
          if (zoomLayout2 != null) {
            // The zoom range runs from 1.0 to 2.8, and both bounds use the same second argument.
            zoomLayout2.setMinZoom(1.0f, 1);
          }

          ZoomLayout zoomLayout3 = fragment.zoomLayout;
          if (zoomLayout3 != null) {
            zoomLayout3.setMaxZoom(2.8f, 1);
          }

          ZoomLayout zoomLayout4 = fragment.zoomLayout;
          if (zoomLayout4 != null) {
            zoomLayout4.setFlingEnabled(true);
          }

          ZoomLayout zoomLayout5 = fragment.zoomLayout;
          if (zoomLayout5 != null) {
            zoomLayout5.setScrollEnabled(true);
          }

          ZoomLayout zoomLayout6 = fragment.zoomLayout;
          if (zoomLayout6 != null) {
            zoomLayout6.setZoomEnabled(true);
          }

          ZoomLayout zoomLayout7 = fragment.zoomLayout;
          if (zoomLayout7 != null) {
            zoomLayout7.setOverPinchable(true);
          }

          ZoomLayout zoomLayout8 = fragment.zoomLayout;
          if (zoomLayout8 != null) {
            // Scrolling uses one finger only; two-finger and three-finger scrolling are turned off
            // below.
            zoomLayout8.setOneFingerScrollEnabled(true);
          }

          ZoomLayout zoomLayout9 = fragment.zoomLayout;
          if (zoomLayout9 != null) {
            zoomLayout9.setTwoFingersScrollEnabled(false);
          }

          ZoomLayout zoomLayout10 = fragment.zoomLayout;
          if (zoomLayout10 != null) {
            zoomLayout10.setThreeFingersScrollEnabled(false);
          }

          ZoomLayout zoomLayout11 = fragment.zoomLayout;
          if (zoomLayout11 != null) {
            // Children of the content stay clickable inside the zoom layout.
            zoomLayout11.setHasClickableChildren(true);
          }

          // - Horizontal pan control
          ZoomLayout zoomLayout12 = fragment.zoomLayout;
          if (zoomLayout12 != null) {
            zoomLayout12.setHorizontalPanEnabled(true);
          }

          // - Vertical pan control
          ZoomLayout zoomLayout13 = fragment.zoomLayout;
          if (zoomLayout13 != null) {
            zoomLayout13.setVerticalPanEnabled(true);
          }

          ZoomLayout zoomLayout14 = fragment.zoomLayout;
          if (zoomLayout14 != null) {
            // Horizontal overscroll is off, while both pan directions stay enabled.
            zoomLayout14.setOverScrollHorizontal(false);
          }

        }
      }
    }
  }
}
