package util;

/** The data-binding mapper's message building: a text followed by a value. */
public final class StringUtil {

    public static String concat(String text, Object value) {
        return text + value;
    }
}
