/*
 * Downloads a version's zipped data asset from Firebase Cloud Storage into a file. It builds the
 * object URL from an optional host override, a bucket id read from the app's resources and the
 * version. The request runs synchronously through a performance-tracing OkHttp wrapper. A
 * successful body is streamed into the destination, replacing any earlier contents, and both the
 * file sink and the response body are closed on every path.
 */
package app.download;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.velrobex.thailandcalendar.R;

import logging.AppLogger;

import okio.BufferedSink;
import okio.Okio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class FirebaseFileDownloader implements FileDownloader {

    /** The system property "storage.url" (e.g. http://127.0.0.1:8080) points the downloads at another host. */
    public static final String STORAGE_URL_PROPERTY = "storage.url";

    /**
     * Used only to read the storage bucket id string resource.
     */
    public final Context context;

    public FirebaseFileDownloader(
            final Context context) {
        this.context = context;
    }

    @SuppressLint("TimberArgCount")
    @Override
    public void download(final File destFile, final String version) throws IOException,
                                                                           ExecutionException, InterruptedException {

        // The host comes from the storage.url system property when set. The object path's slashes
        // are encoded as %2F, and alt=media requests the file bytes. For example, version v5 names
        // the object calendarDataAssets%2Fv5%2Fjson_zip%2Fv5_android.zip.
        final String downloadUrl = System.getProperty(STORAGE_URL_PROPERTY, "https://firebasestorage.googleapis.com") + "/v0/b/" +
                context.getString(R.string.firebase_storage_bucket_id) + "/o/" +
                "calendarDataAssets" + "%2F" +
                version + "%2F" +
                "json_zip" + "%2F" +
                version + "_android.zip" +
                "?alt=media";

        AppLogger.log("Download URL: ".concat(downloadUrl));
        final Request request = new Request.Builder().url(downloadUrl).get().build();
        // A fresh client is created for every download.
        final OkHttpClient okHttpClient = new OkHttpClient();

        // The call blocks the calling thread, so callers should not run this on the main thread.
        final Response response =
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
        try {
            // Any status outside 200 to 299 throws before the file is opened, so the destination
            // is left untouched.
            if (!response.isSuccessful()) {
                throw new IOException("Download failed with HTTP status " + response.code());
            }

            final Logger logger = Logger.getLogger("okio.Okio");

            // Output stream
            final BufferedSink sink = Okio.buffer(Okio.sink(new FileOutputStream(destFile, false)));
            // The sink was opened with append false, so any existing file is truncated first.
            try {
                // Download file
                sink.writeAll(response.body().source());
            } finally {
                // Closing the sink flushes the buffered bytes to disk even if writeAll throws.
                sink.close();
            }
        } finally {
            // The body is closed on success, on HTTP failure and on write failure, which releases
            // the connection.
            response.body().close();
        }
    }
}
