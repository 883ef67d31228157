/*
 * Wraps one UCropView as a CropViewObserver, stored once by the constructor and read by callers
 * through a public final field.
 */
package app.cropview;

import androidx.annotation.NonNull;

import com.yalantis.ucrop.view.UCropView;

import crop.CropViewObserver;

public final class CropViewWrapper implements CropViewObserver {

    public final UCropView cropView;

    public CropViewWrapper(final @NonNull UCropView cropView) {
        this.cropView = cropView;
    }

}
