/*
 * Compresses a string's bytes into an in-memory gzip byte array.
 */
package app.theme;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public final class GzipUtils {
    public static byte[] gzip(String str) throws IOException {
        // The string length only sets the starting capacity; the buffer grows as compressed output
        // is written.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length());
        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
        // getBytes() encodes with the platform default charset.
        gZIPOutputStream.write(str.getBytes());
        // Closing finishes the gzip stream and writes its trailer; reading the array before this
        // would give incomplete output.
        gZIPOutputStream.close();
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();
        return byteArray;
    }
}
