/*
 * Implemented by the generated component; onInject is called once, when the fragment first
 * attaches.
 */
package app.calendaraccount;

public interface InjectionCallback {
    void onInject();
}
