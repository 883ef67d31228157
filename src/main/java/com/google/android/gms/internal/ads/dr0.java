package com.google.android.gms.internal.ads;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's data-file reader. d reads a bundled asset, e a file in internal storage, and f a
 * calendar data file, preferring the downloaded copy in filesDir/calendar_data/<yy>/ over the
 * asset. b turns the bytes read into the JSON text.
 */
public final class dr0 {
    private dr0() {
    }

    /** The bytes as UTF-8 text. */
    public static String b(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    /** The bundled asset of that name. */
    public static byte[] d(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            return readAll(in);
        }
    }

    /** The file of that name in internal storage. */
    public static byte[] e(Context context, String name) throws IOException {
        try (InputStream in = new FileInputStream(new File(context.getFilesDir(), name))) {
            return readAll(in);
        }
    }

    /**
     * A calendar data file such as "26", "26_fest" or "26_longweekend_special": the downloaded
     * copy in filesDir/calendar_data/26/ when there is one, else the bundled asset.
     */
    public static byte[] f(Context context, String name) throws IOException {
        int end = name.indexOf('_');
        String yearFolder = end < 0 ? name : name.substring(0, end);
        File downloaded = new File(context.getFilesDir(), "calendar_data" + File.separator + yearFolder + File.separator + name);
        if (downloaded.exists()) {
            try (InputStream in = new FileInputStream(downloaded)) {
                return readAll(in);
            }
        }
        return d(context, name);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
