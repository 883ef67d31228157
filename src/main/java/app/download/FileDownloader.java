/*
 * Contract for writing a versioned downloadable asset into a caller-chosen file; network,
 * execution and interrupt failures surface as checked exceptions.
 */
package app.download;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public interface FileDownloader {

    void download(File destFile, String version)
            throws ExecutionException, InterruptedException, IOException;
}
