/*
 * InjectionListener casts a generated component to this type and calls injectActivity.
 */
package interactive;

public abstract interface ActivityInjector {

   public abstract void injectActivity();

}
