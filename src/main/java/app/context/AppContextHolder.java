package app.context;

import android.content.Context;

import app.di.AppContext;

/**
 * Stores the injected AppContext typed as a plain Context.
 */
public final class AppContextHolder {
   public final Context context;

   public AppContextHolder(AppContext context) {
      this.context = context;
   }
}
