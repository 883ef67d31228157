/*
 * Component contract used to inject the photo view pager activity.
 */
package app.ui.photo;

public interface PhotoViewPagerInjectable {
   void inject();
}
