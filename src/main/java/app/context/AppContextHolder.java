/*
 * Holds the application Context, qualified for Hilt injection, in one final field.
 */
package app.context;

import android.content.Context;

import dagger.hilt.android.qualifiers.ApplicationContext;

public final class AppContextHolder {
   public final Context context;

   public AppContextHolder(@ApplicationContext Context context) {
      this.context = context;
   }
}
