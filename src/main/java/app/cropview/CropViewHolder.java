/*
 * Holds one UCropView as a CropViewCallback, stored once by the constructor and exposed as a
 * public final field.
 */
package app.cropview;

import androidx.annotation.NonNull;

import com.yalantis.ucrop.view.UCropView;

import crop.CropViewCallback;

public final class CropViewHolder implements CropViewCallback {

    public final UCropView cropView;

    public CropViewHolder(final @NonNull UCropView cropView) {
        this.cropView = cropView;
    }

}
