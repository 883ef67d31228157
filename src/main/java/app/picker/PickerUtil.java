/*
 * Routes activity results for gallery, camera, file and audio picks to picker objects and reports
 * image picks, errors and cancels to a caller-supplied PickerUtilListener. The constructor builds
 * one picker of each kind on the activity, and onActivityResult dispatches on the request code.
 * For each code it remakes a missing picker from currentActivity, attaches a listener, and then
 * submits the intent or starts a task. dialogCallback's confirm path sets up filePicker from
 * fileName and mode, checks the storage permissions, then calls pick. The listener field must be
 * set before these callbacks fire, or they throw.
 */
package app.picker;

import pickers.AudioPicker;
import pickers.CameraImagePicker;
import pickers.CameraVideoPicker;
import pickers.FilePicker;
import pickers.ImagePicker;
import pickers.VideoPicker;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.media.picker.AudioPickerTask;
import app.media.picker.FilePickerTask;

import listeners.AudioPickerListener;
import listeners.ImagePickerListener;
import listeners.PickerErrorListener;
import listeners.VideoPickerListener;

import com.kbeanie.multipicker.api.entity.ChosenAudio;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.api.entity.ChosenVideo;
import com.kbeanie.multipicker.api.exceptions.PickerException;

import data.UserProfileDataRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dialog.DialogHelper;

public final class PickerUtil {

    /**
     * Attached to imagePicker under 3111 and 2201, and to cameraImagePicker under 4222 and 2202.
     * With no listener set it throws, so picked images are never silently dropped.
     */
    public ImagePickerListener imagePickerListener = new ImagePickerListener() {
        @Override
        public void onImagesPicked(@NonNull List<ChosenImage> list) {
            if (listener != null) {
                listener.onImagesPicked(list);
            } else {
                throw new RuntimeException("PickerUtilListener is not set.");
            }
        }
    };

    /**
     * Null until the crop listener in the constructor sets it to "<parent>/<base>_cropped.<ext>".
     * Read as the camera output path under 4222, 6444 and 2202.
     */
    public String croppedPath;

    public VideoPickerListener videoPickerListener = new VideoPickerListener() {

    };

    /**
     * Handed to filePicker on confirm and when filePicker is remade under 7555, and from there to
     * FilePickerTask. It throws if no listener is set.
     */
    public PickerErrorListener errorListener = new PickerErrorListener() {
        @Override
        public void onError(String s) {
            if (listener != null) {
                listener.onError(s);
            } else {
                throw new RuntimeException("PickerUtilListener is not set.");
            }
        }
    };

    public AudioPickerListener audioPickerListener = new AudioPickerListener() {

    };

    /**
     * Each picker is built in the constructor. If one of them is null when its result arrives,
     * onActivityResult rebuilds it from currentActivity.
     */
    public ImagePicker imagePicker;
    public VideoPicker videoPicker;
    public CameraImagePicker cameraImagePicker;
    public CameraVideoPicker cameraVideoPicker;
    public FilePicker filePicker;
    public AudioPicker audioPicker;

    /**
     * The constructor sets both activity fields to the same activity. Only currentActivity is used
     * to rebuild pickers.
     */
    public Activity currentActivity;
    public Activity activity;
    /**
     * Turned into filePicker.storageLocation by UserProfileDataRepository.toStorageLocation on
     * each confirm.
     */
    public int mode;
    public PickerUtilListener listener;
    /**
     * Confirm starts a file pick with filePicker, and cancel forwards to listener.
     */
    public DialogHelper.DialogCallback dialogCallback = new DialogHelper.DialogCallback() {
        @Override
        public void onConfirm() {
            // A null or empty fileName becomes "", so filePicker.fileName is never null after
            // confirm.
            if (!TextUtils.isEmpty(fileName)) {
                filePicker.fileName = fileName;
            } else {
                filePicker.fileName = "";
            }

            boolean hasWrite = false;
            boolean hasRead = false;

            // The location is recomputed from the current mode on every confirm, so a change to
            // mode between confirms takes effect on the next pick.
            filePicker.storageLocation = UserProfileDataRepository.toStorageLocation(mode);

            // Location 100 needs the external storage permissions.
            if (filePicker.storageLocation == 100) {
                // Both read and write must be granted, or the RuntimeException below is thrown
                // before pick runs. Other locations skip this check.
                if (filePicker.getActivity().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    hasWrite = true;
                }
                if (filePicker.getActivity().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    hasRead = true;
                }

                if (!hasRead || !hasWrite) {
                    throw new RuntimeException("Permissions required in Manifest");
                }
            }

            // Set before pick so that the catch block below can report a PickerException through
            // the same listener.
            filePicker.errorListener = errorListener;

            try {
                filePicker.pick();
            } catch (PickerException e) {
                // The exception is printed and its message passed on. A failed pick therefore
                // reaches listener.onError instead of escaping from onConfirm.
                e.printStackTrace();
                if (filePicker.errorListener != null) {
                    filePicker.errorListener.onError(e.getMessage());
                }
            }
        }

        @Override
        public void onCancel() {
            // Without a listener, a cancel throws instead of being ignored.
            if (listener != null) {
                listener.onCancel();
            } else {
                throw new RuntimeException("PickerUtilListener is not set.");
            }
        }
    };
    /**
     * Read only on confirm. A value set after confirm affects only the next pick.
     */
    public String fileName;

    public PickerUtil(Activity activity, int mode) {
        // Crop listener: built here but never kept.
        new ImagePickerListener() {
            @Override
            public void onImagesPicked(@NonNull List<ChosenImage> list) {
                if (listener == null) {
                    throw new RuntimeException("PickerUtilListener is not set.");
                }
                if (list.isEmpty()) {
                    listener.onImagesPicked(list);
                    return;
                }
                // Only the first chosen image is used, with its field c taken as the file path.
                File file = new File(list.get(0).c);
                Uri sourceUri = Uri.fromFile(file);
                String name = file.getName();
                // Example: "photo.jpg" splits into ["photo","jpg"], baseName becomes "photo", and
                // the output is "<parent>/photo_cropped.jpg". A name with no dot, such as "photo",
                // gives the extension "photo", so baseName stays "photo" and the output is
                // "photo_cropped.photo".
                String[] parts = name.split("\\.");
                String baseName = name.replace("." + parts[parts.length - 1], "");
                String outputPath = file.getParentFile().getAbsolutePath() + "/" + baseName + "_cropped." + parts[parts.length - 1];
                croppedPath = outputPath;
                Uri outputUri = Uri.fromFile(new File(outputPath));
                new Intent();
                Bundle bundle = new Bundle();
                // These keys match the extra that cases 2201 and 2202 read the crop output URI
                // from.
                bundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
                throw new NullPointerException();
            }
        };

        // One picker of each kind, all bound to the same activity. When a result arrives,
        // onActivityResult reuses these before rebuilding any.
        this.imagePicker = new ImagePicker(activity);
        this.videoPicker = new VideoPicker(activity);
        this.cameraImagePicker = new CameraImagePicker(activity);
        this.cameraVideoPicker = new CameraVideoPicker(activity);
        this.filePicker = new FilePicker(activity);
        this.audioPicker = new AudioPicker(activity);

        this.activity = activity;
        this.currentActivity = activity;
        this.mode = mode;
    }

    /**
     * Returns true for every request code it recognises, whatever the resultCode, and false for
     * any other. A non-OK result is therefore consumed without any callback.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent acquiredIntent) {
        switch (requestCode) {
            // Gallery image result, passed to imagePicker.
            case 3111:
                if (resultCode == Activity.RESULT_OK) {
                    if (imagePicker == null) {
                        if (currentActivity != null) {
                            imagePicker = new ImagePicker(currentActivity);
                        }
                    }
                    // The listener is attached on every result, to a recreated picker and to the
                    // one built in the constructor alike.
                    imagePicker.imageListener = imagePickerListener;
                    imagePicker.submit(acquiredIntent);
                }
                return true;

            // Video result, passed to videoPicker with videoPickerListener.
            case 5333:
                if (resultCode == Activity.RESULT_OK) {
                    if (videoPicker == null) {
                        if (currentActivity != null) {
                            videoPicker = new VideoPicker(currentActivity);
                        }
                    }
                    videoPicker.videoListener = videoPickerListener;
                    videoPicker.submit(acquiredIntent);
                }
                return true;

            // When cameraImagePicker has to be rebuilt, its output path is taken from croppedPath.
            // A picker built in the constructor keeps whatever path it already has.
            case 4222:
                if (resultCode == Activity.RESULT_OK) {
                    if (cameraImagePicker == null) {
                        if (currentActivity != null) {
                            cameraImagePicker = new CameraImagePicker(currentActivity);
                        }
                        cameraImagePicker.outputPath = croppedPath;
                    }
                    cameraImagePicker.imageListener = imagePickerListener;
                    cameraImagePicker.submit(acquiredIntent);
                }
                return true;

            // A rebuilt cameraVideoPicker gets croppedPath through its constructor.
            case 6444:
                if (resultCode == Activity.RESULT_OK) {
                    if (cameraVideoPicker == null) {
                        if (currentActivity != null) {
                            cameraVideoPicker = new CameraVideoPicker(currentActivity, croppedPath);
                        }
                    }
                    cameraVideoPicker.videoListener = videoPickerListener;
                    cameraVideoPicker.submit(acquiredIntent);
                }
                return true;

            // File result. URIs are collected from the intent and handed to a FilePickerTask, not
            // to filePicker.submit.
            case 7555:
                if (resultCode == Activity.RESULT_OK) {
                    if (filePicker == null) {
                        if (currentActivity != null) {
                            filePicker = new FilePicker(currentActivity);
                        }
                        filePicker.errorListener = errorListener;
                    }
                    // Collect the picked URIs from the result intent.
                    ArrayList<String> uris = new ArrayList<>();
                    // A null intent starts no task, but the case still returns true.
                    if (acquiredIntent != null) {
                        if (acquiredIntent.getDataString() != null) {
                            uris.add(acquiredIntent.getDataString());
                        } else if (acquiredIntent.getClipData() != null) {
                            ClipData clipData = acquiredIntent.getClipData();
                            for (int index = 0; index < clipData.getItemCount(); index++) {
                                ClipData.Item item = clipData.getItemAt(index);
                                uris.add(item.getUri().toString());
                            }
                        }
                        if (acquiredIntent.hasExtra("uris")) {
                            ArrayList<Uri> extraUris = acquiredIntent.getParcelableArrayListExtra("uris");
                            for (int index = 0; index < extraUris.size(); index++) {
                                uris.add(extraUris.get(index).toString());
                            }
                        }
                        Activity pickerActivity = filePicker.getActivity();
                        ArrayList<ChosenFile> files = new ArrayList<>();
                        // One ChosenFile per URI, in the order collected: three URIs give three
                        // entries for the task.
                        for (String uri : uris) {
                            ChosenFile file = new ChosenFile();
                            file.b = uri;
                            file.m = Environment.DIRECTORY_DOCUMENTS;
                            file.h = "file";
                            files.add(file);
                        }
                        // The storage location comes from the last confirm; if none has happened,
                        // it is filePicker's own value. The task reports through filePicker's
                        // errorListener and always uses requestId 0.
                        FilePickerTask task = new FilePickerTask(filePicker.storageLocation, pickerActivity, files);
                        task.errorListener = filePicker.errorListener;
                        task.requestId = 0;
                        task.start();
                    }
                }
                return true;

            // Audio result. URIs are collected as under 7555, but each becomes a ChosenAudio with
            // DIRECTORY_MUSIC and type "audio".
            case 9777:
                if (resultCode == Activity.RESULT_OK) {
                    if (audioPicker == null) {
                        if (currentActivity != null) {
                            audioPicker = new AudioPicker(currentActivity);
                        }
                        audioPicker.audioListener = audioPickerListener;
                    }
                    // Collect the picked URIs from the result intent.
                    ArrayList<String> uris = new ArrayList<>();
                    if (acquiredIntent != null) {
                        if (acquiredIntent.getDataString() != null) {
                            uris.add(acquiredIntent.getDataString());
                        } else if (acquiredIntent.getClipData() != null) {
                            ClipData clipData = acquiredIntent.getClipData();
                            for (int index = 0; index < clipData.getItemCount(); index++) {
                                ClipData.Item item = clipData.getItemAt(index);
                                uris.add(item.getUri().toString());
                            }
                        }
                        if (acquiredIntent.hasExtra("uris")) {
                            ArrayList<Uri> extraUris = acquiredIntent.getParcelableArrayListExtra("uris");
                            for (int index = 0; index < extraUris.size(); index++) {
                                uris.add(extraUris.get(index).toString());
                            }
                        }
                        Activity pickerActivity = audioPicker.getActivity();
                        ArrayList<ChosenFile> files = new ArrayList<>();
                        for (String uri : uris) {
                            ChosenFile file = new ChosenAudio();
                            file.b = uri;
                            file.m = Environment.DIRECTORY_MUSIC;
                            file.h = "audio";
                            files.add(file);
                        }
                        // The location is read from audioPicker, not derived from mode. The task
                        // gets audioPicker's audioListener, not the error listener.
                        AudioPickerTask task = new AudioPickerTask(audioPicker.storageLocation, pickerActivity, files);
                        task.requestId = 0;
                        task.audioListener = audioPicker.audioListener;
                        task.start();
                    }
                }
                return true;

            // Crop result for a gallery image. The listener is reassigned on every call, as under
            // 3111.
            case 2201:
                if (resultCode == Activity.RESULT_OK) {
                    if (imagePicker == null && currentActivity != null) {
                        imagePicker = new ImagePicker(currentActivity);
                    }
                    imagePicker.imageListener = imagePickerListener;

                    // The crop output URI is read under the same key the crop bundle uses. It is
                    // rewrapped as a one-element "uris" extra in a new intent, so the picker
                    // receives it in list form. If the extra is absent, the list holds a single
                    // null.
                    Uri resultUri = (Uri) acquiredIntent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                    Intent intent = new Intent();
                    intent.putExtra("uris", new ArrayList<>(Arrays.asList(resultUri)));

                    imagePicker.submit(intent);
                }
                return true;

            // Camera crop result. outputPath is reset to croppedPath on every call here, whereas
            // under 4222 it is set only when the picker is rebuilt.
            case 2202:
                if (resultCode == Activity.RESULT_OK) {
                    if (cameraImagePicker == null && currentActivity != null) {
                        cameraImagePicker = new CameraImagePicker(currentActivity);
                    }
                    cameraImagePicker.outputPath = croppedPath;
                    cameraImagePicker.imageListener = imagePickerListener;
                    Uri resultUri = (Uri) acquiredIntent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                    Intent intent = new Intent();
                    intent.putExtra("uris", new ArrayList<>(Arrays.asList(resultUri)));
                    cameraImagePicker.submit(intent);
                }
                return true;

        }
        // Unknown request codes return false, so the caller can route the result elsewhere.
        return false;
    }

    /**
     * This class calls onError, onImagesPicked and onCancel. Nothing in it calls the video, file
     * or audio callbacks.
     */
    public interface PickerUtilListener {
        void onError(String s);

        void onImagesPicked(@NonNull List<ChosenImage> list);

        void onVideosPicked(@NonNull List<ChosenVideo> list);

        void onFilesPicked(List<ChosenFile> files);

        void onAudiosPicked(List<ChosenAudio> list);

        void onCancel();
    }
}
