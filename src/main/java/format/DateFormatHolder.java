/*
 * Holds one shared, mutable SimpleDateFormat in a static field that stays null until assigned.
 */
package format;

import androidx.compose.ui.platform.o2_2;

import java.text.SimpleDateFormat;

public final class DateFormatHolder extends o2_2 {

    public static SimpleDateFormat dateFormat;
}
