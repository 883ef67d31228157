/*
 * Callback that AccountActivityInjector calls on the generated component at first injection.
 */
package app.account.jobs;

public interface ActionCallback {
    void onReady();
}
