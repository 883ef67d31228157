/*
 * Injection callback that runs the photo view pager activity's Hilt injection, guarded by the
 * activity's injected flag.
 */
package app.ui.photo;

import com.velrobex.yunocalendar.revamp.ui.photoviewpager.Hilt_PhotoViewPagerActivity;
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity;

import activity.ActivityInjectionCallback;

public final class PhotoViewPagerInjectionCallback implements ActivityInjectionCallback {
   public final Hilt_PhotoViewPagerActivity activity;

   public PhotoViewPagerInjectionCallback(Hilt_PhotoViewPagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onInject() {
      Hilt_PhotoViewPagerActivity activity = this.activity;
      if (!activity.injected) {
         // The flag is set before inject, so later callbacks skip injection.
         activity.injected = true;
         PhotoViewPagerInjectable injectable = (PhotoViewPagerInjectable)activity.generatedComponent();
         PhotoViewPagerActivity photoActivity = (PhotoViewPagerActivity)activity;
         injectable.inject();
      }
   }
}
