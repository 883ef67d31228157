/*
 * Bundles the size, compression format, quality, target directory and file name for writing an
 * image; the fields are public and can be changed after construction.
 */
package app.image;

import android.graphics.Bitmap;

public final class ImageExportOptions {
    public int width;
    public int height;
    public Bitmap.CompressFormat format;
    public int quality;
    public String directory;
    public String fileName;

    public ImageExportOptions(int width, int height, Bitmap.CompressFormat format, int quality, String directory, String fileName, DateKey dateKey) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.directory = directory;
        this.fileName = fileName;
    }
}
