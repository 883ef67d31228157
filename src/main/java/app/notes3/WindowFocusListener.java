/*
 * Adapts a window focus change to a Kotlin one-argument function, passing the new focus state as a
 * boxed Boolean.
 */
package app.notes3;

import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function1;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

  public final Function1 callback;

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
     callback.invoke(hasFocus);
  }

  public WindowFocusListener(Function1 proc) {
     super();
     callback = proc;
  }
}
