/*
 * Runs on the UI thread after a VideoProcessTask finishes. It hands the task's whole files list to
 * the PickerUtil listener reached through the task's VideoCallback.
 */
package app.media.picker;

import java.util.List;

import listeners.VideoPickerListener;

import pickerutil.PickerUtil;

public final class VideoResultNotifier implements Runnable {

  public final VideoProcessTask task;

  public VideoResultNotifier(VideoProcessTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    VideoProcessTask videoTask = task;
    VideoPickerListener listener = videoTask.listener;
    List files = videoTask.files;
    // the callback's enclosing PickerUtil holds the listener that receives the videos
    PickerUtil.PickerUtilListener pickerUtilListener =
        ((PickerUtil.VideoCallback) listener).this$0.pickerUtilListener;
    // An unset listener throws here instead of dropping the results.
    if (pickerUtilListener == null) {
      throw new RuntimeException("PickerUtilListener is not set.");
    }
    pickerUtilListener.onVideosPicked(files);
  }
}
