/*
 * Processes picked images on a background task: for each ChosenImage it can scale the file down to
 * fit maxWidth by maxHeight, write the result as a JPEG beside the original, read size and EXIF
 * orientation, and build two thumbnails. The public fields configure these steps and are read
 * during run(), so they must be set before it runs. Each image is updated in place, and once c
 * names the resized file every later step works on that file. When all images are done, a notifier
 * is posted to the activity's UI thread.
 */
package app.media.picker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.api.exceptions.PickerException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

import listeners.ImagePickerListener;
import logging.LogConfig;

public final class ImageResizeTask extends BaseMediaPickerTask {

  /**
   * Both bounds must differ from -1 for resizeImage to scale anything; leaving either at -1 skips
   * resizing entirely.
   */
  public int maxWidth = -1;
  public int maxHeight = -1;
  /**
   * JPEG quality from 0 to 100, used for the resized file and passed to generateThumbnail.
   */
  public int quality = 100;
  public ImagePickerListener listener;
  public boolean readDimensions;
  public boolean generateThumbnails;

  public ImageResizeTask(int requestId, Activity activity, ArrayList files) {
    super(requestId, activity, files);
  }

  /**
   * Stores the EXIF width tag in image.q and the EXIF length tag in image.r, and decodes the whole
   * bitmap only when a tag is absent or "0". It stores the EXIF orientation in image.n, with 1 as
   * the default. Each value is read in its own try, so a failure in one does not stop the others.
   * If opening EXIF fails before x or y is assigned, that value stays "0" and the stored size is
   * 0.
   */
  public static void readImageDimensions(ChosenImage image) {
    String x, y;
    x = y = "0";
    try {
      ExifInterface exif = new ExifInterface(image.c);
      x = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
      if (x == null || x.equals("0")) {
        SoftReference<Bitmap> bitmap =
            new SoftReference<>(
                BitmapFactory.decodeFile(Uri.fromFile(new File(image.c)).getPath()));
        x = Integer.toString(bitmap.get().getWidth());
        bitmap.clear();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    image.q = Integer.parseInt(x);

    try {
      ExifInterface exif = new ExifInterface(image.c);
      y = exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
      if (y == null || y.equals("0")) {
        SoftReference<Bitmap> bitmap =
            new SoftReference<>(
                BitmapFactory.decodeFile(Uri.fromFile(new File(image.c)).getPath()));
        y = Integer.toString(bitmap.get().getHeight());
        bitmap.clear();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    image.r = Integer.parseInt(y);

    int orientation = 1;
    try {
      ExifInterface exif = new ExifInterface(image.c);
      orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
    } catch (Exception e) {
      e.printStackTrace();
    }
    image.n = orientation;
  }

  public void resizeImage(ChosenImage image) throws PickerException {
    if (maxWidth != -1 && maxHeight != -1) {
      int quality = this.quality;
      try {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first pass decodes only the bounds into opts.outWidth and opts.outHeight, without
        // allocating pixels.
        opts.inJustDecodeBounds = true;
        BufferedInputStream bis;
        bis = new BufferedInputStream(new FileInputStream(image.c));
        Bitmap bm = BitmapFactory.decodeStream(bis, null, opts);
        if (bm != null) {
          bm.recycle();
        }
        bis.close();

        final int width = opts.outWidth;
        final int height = opts.outHeight;
        final int tempMaxWidth = maxWidth;
        final int tempMaxHeight = maxHeight;

        // Worked cases with a 1000 by 1000 bound: 800x600 is kept as it is, 800x2000 becomes
        // 400x1000, 3000x600 becomes 1000x200, and 4000x3000 becomes 1000x750. A size that sits
        // exactly on a bound falls into the first case that matches it. The derived side keeps the
        // aspect ratio, and the int cast truncates it.
        int[] dimensions = new int[2];

        // Case 1: image is skinnier and shorter
        if (width <= tempMaxWidth && height <= tempMaxHeight) {
          dimensions[0] = width;
          dimensions[1] = height;
        } else {
          // Case 2: image is skinnier but taller
          if (height >= tempMaxHeight && width <= tempMaxWidth) {
            dimensions[0] = (int) ((((float) width / (float) height) * tempMaxHeight));
            dimensions[1] = tempMaxHeight;

          } else {
            // Case 3: image is shorter but wider
            if (width >= tempMaxWidth && height <= tempMaxHeight) {
              dimensions[0] = tempMaxWidth;
              dimensions[1] = (int) (tempMaxWidth / (((float) width / height)));
            } else {
              // Case 4: image is taller and wider
              if (width >= tempMaxWidth && height >= tempMaxHeight) {
                // The side that exceeds its bound by the larger factor is pinned, so 4000x3000
                // gives factors 4 and 3 and the width is pinned. A tie pins the width.
                if ((float) width / tempMaxWidth >= (float) height / tempMaxHeight) {
                  dimensions[0] = tempMaxWidth;
                  dimensions[1] = (int) (tempMaxWidth / (((float) width / height)));
                } else {
                  dimensions[0] = (int) ((((float) width / (float) height) * tempMaxHeight));
                  dimensions[1] = tempMaxHeight;
                }
              }
            }
          }
        }

        // Only images that need scaling are decoded and rewritten; otherwise the file and image.c
        // stay as they were.
        if (dimensions[0] != width || dimensions[1] != height) {
          // Orientation fix.
          String orientation = new ExifInterface(image.c).getAttribute(ExifInterface.TAG_ORIENTATION);

          // The first stream was consumed and closed, so the file is reopened for the full decode.
          // Turning inJustDecodeBounds off makes this second pass load the pixels.
          bis = new BufferedInputStream(new FileInputStream(image.c));
          opts.inJustDecodeBounds = false;
          bm = BitmapFactory.decodeStream(bis, null, opts);
          bis.close();

          // Decoding has worked
          if (bm != null) {
            File original = new File(image.c);
            // The original path is kept in image.l before image.c is switched to the new file
            // further down.
            image.l = original.getAbsolutePath();
            File thumbnail =
                new File(original.getParent() + File.separator
                    + original.getName().replace(".", "-resized."));
            // The output sits beside the original, with "-resized" put in front of each dot of the
            // name, e.g. photo.jpg becomes photo-resized.jpg.
            FileOutputStream fileOutputStream = new FileOutputStream(thumbnail);
            try {
              Matrix matrix = new Matrix();
              // Each scale factor is target over source, e.g. 1000/4000 and 750/3000, both 0.25.
              matrix.postScale((float) dimensions[0] / width, (float) dimensions[1] / height);
              Bitmap theImage = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, false);
              theImage.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
              image.c = thumbnail.getAbsolutePath();

              // Fix Orientation
              ExifInterface exifNew = new ExifInterface(thumbnail.getAbsolutePath());
              exifNew.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
              exifNew.saveAttributes();

              image.q = dimensions[0];
              image.r = dimensions[1];
            } finally {
              fileOutputStream.close();
            }
          }
        }
      } catch (Exception e) {
        // Failures while resizing are printed and not rethrown. They never reach run()'s
        // PickerException handler, and the image goes on with whatever fields were already set.
        e.printStackTrace();
      }
    }

    String file = image.d;
    int logLevel = LogConfig.level;

    // This runs after resizing, so it measures the file image.c now names and replaces the
    // dimensions set above.
    if (readDimensions) {
      try {
        readImageDimensions(image);
      } catch (Exception ee) {
        int errorLogLevel = LogConfig.level;
        ee.printStackTrace();
      }
    }

    // Generate Thumbnails
    if (generateThumbnails) {
      // Both thumbnails come from the same path, which is the resized file when one was written.
      String filePath = image.c;
      image.o = generateThumbnail(1, quality, filePath);
      String smallFilePath = image.c;
      image.p = generateThumbnail(2, quality, smallFilePath);
    }

    image.toString();
    int resultLogLevel = LogConfig.level;
  }

  @Override
  public void run() {
    super.run();
    // Every entry of files must be a ChosenImage, because the cast is not guarded.
    for (ChosenFile bcf : files) {
      ChosenImage chosenImage;
      chosenImage = (ChosenImage) bcf;
      try {
        resizeImage(chosenImage);
        // k becomes true when resizeImage returns and false only on a PickerException.
        chosenImage.k = true;
      } catch (PickerException e) {
        e.printStackTrace();
        chosenImage.k = false;
      }
    }

    try {
      // The notifier is posted only when a listener is set, and context must be an Activity for
      // the post to work.
      if (listener != null) {
        ((Activity) context).runOnUiThread(new ImageResultNotifier(this));
      }
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }
}
