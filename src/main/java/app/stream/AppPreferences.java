/*
 * Opens the app-private SharedPreferences file named by the package name plus "_preferences";
 * calls from the same package reach the same file.
 */
package app.stream;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {
    public static SharedPreferences getPreferences(Context context) {
        String name = context.getPackageName();
        return context.getSharedPreferences(name + "_preferences", Context.MODE_PRIVATE);
    }
}
