/*
 * Component contract; BaseHiltFragment calls inject once, on the first attach.
 */
package app.holiday.fragment;

public interface Injectable {
   void inject();
}
