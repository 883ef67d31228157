/*
 * Processes picked videos on a background task: for each ChosenVideo it can read duration,
 * rotation, height and width with MediaMetadataRetriever. It can also write one JPEG frame plus
 * two thumbnails derived from that frame. The flags and thumbnailQuality are read in processVideo,
 * so they must be set before run(). Results are stored on each video, and its k flag records
 * success. When a listener is set, a notifier is posted to the UI thread at the end.
 */
package app.media.picker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Environment;

import androidx.activity.l_2;
import androidx.appcompat.widget.p1_2;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenVideo;
import com.kbeanie.multipicker.api.exceptions.PickerException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import listeners.VideoPickerListener;
import logging.LogConfig;
import streams.StreamUtils;

public final class VideoProcessTask extends BaseMediaPickerTask {

  /**
   * This is used only for the two derived thumbnails; the frame image itself is always compressed
   * at 100.
   */
  public int thumbnailQuality = 100;
  public VideoPickerListener listener;
  public boolean generateThumbnail;
  public boolean readMetadata;

  public VideoProcessTask(int requestId, Activity activity, ArrayList files) {
    super(requestId, activity, files);
  }

  public void processVideo(ChosenVideo video) throws PickerException {
    if (readMetadata) {
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      try {
        // Each metadata string is parsed only when present. An exception, including a parse
        // failure, is printed and skips the fields after it. The retriever is released in every
        // case.
        retriever.setDataSource(video.c);
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);

        if (duration != null) {
          video.p = Long.parseLong(duration);
        }
        if (rotation != null) {
          video.t = Integer.parseInt(rotation);
        }
        if (height != null) {
          video.o = Integer.parseInt(height);
        }
        if (width != null) {
          video.n = Integer.parseInt(width);
        }
      } catch (Exception e) {
        int logLevel = LogConfig.level;
        e.printStackTrace();
      } finally {
        retriever.release();
      }
    }

    if (generateThumbnail) {
      Bitmap bmp =
          ThumbnailUtils.createVideoThumbnail(video.c, 2);
      // A null bitmap leaves this null and writes no file.
      String thumbnailFilePath = null;
      if (bmp != null) {
        File file = null;
        String fileName =
            p1_2.c(UUID.randomUUID().toString(), ".jpg");
        // The frame goes under the directory generateDir returns for the pictures type, with a
        // name built from a fresh random UUID and ".jpg".
        thumbnailFilePath = l_2.c(new StringBuilder().append(generateDir(Environment.DIRECTORY_PICTURES)),
            File.separator, fileName);
        file = new File(thumbnailFilePath);
        FileOutputStream stream = null;
        try {
          stream = new FileOutputStream(file);
          bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (IOException e) {
          // An IOException while writing is wrapped as a PickerException, so run() marks the video
          // k=false.
          throw new PickerException(e);
        } finally {
          StreamUtils.flushQuietly(stream);
          StreamUtils.closeQuietly(stream);
        }
      }
      // When no frame was written, video.q is set to null and both thumbnail calls receive null.
      video.q = thumbnailFilePath;
      String tiny = generateThumbnail(1, thumbnailQuality, thumbnailFilePath);
      String small = generateThumbnail(2, thumbnailQuality, thumbnailFilePath);
      video.r = tiny;
      video.s = small;
    }
  }

  @Override
  public void run() {
    super.run();
    // Every entry must be a ChosenVideo, and k is false only when processVideo throws a
    // PickerException.
    for (ChosenFile bcf : files) {
      ChosenVideo chosenVideo;
      chosenVideo = (ChosenVideo) bcf;
      try {
        processVideo(chosenVideo);
        chosenVideo.k = true;
      } catch (PickerException e) {
        e.printStackTrace();
        chosenVideo.k = false;
      }
    }

    try {
      if (listener != null) {
        ((Activity) context).runOnUiThread(new VideoResultNotifier(this));
      }
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }
}
