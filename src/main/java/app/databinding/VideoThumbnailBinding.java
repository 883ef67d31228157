/*
 * Binds a rounded thumbnail image and an icon to an ItemViewModel. The image loads from the
 * imageUrl observable, and the icon's visibility follows the showIcon observable. A tap on the
 * thumbnail reports either an image or a video to the view model's callback. The two observables
 * use slots 0 and 1. Their changes, setViewModel and invalidateAll each set a bit in mDirtyFlags
 * and request a rebind, and executeBindings reruns only the blocks whose mask matches.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.discover.ItemViewModel;
import com.joanzapata.iconify.widget.IconTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrobex.thailandcalendar.R;
import listeners.GeneratedClickListener;
import ui.base.BaseViewModel;

public final class VideoThumbnailBinding extends ViewModelBaseBinding implements GeneratedClickListener.ClickHandler {
    /**
     * Bits 1 and 2 mark imageUrl and showIcon changes, bit 4 marks a replaced view model, and bit
     * 8 marks a full invalidate.
     */
    public long mDirtyFlags;

    public final GeneratedClickListener clickListener;
    public final FrameLayout frameLayout;
    public final IconTextView iconView;
    public final RoundedImageView thumbnailImage;
    public VideoThumbnailBinding(DataBindingComponent bindingComponent, View root) {
        super(root, bindingComponent);
        // With no id map, all three views (indices 0 to 2) are found through their tags.
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.mDirtyFlags = -1L;
        this.frameLayout = (FrameLayout)bindings[0];
        this.frameLayout.setTag(null);
        this.thumbnailImage = (RoundedImageView)bindings[1];
        this.thumbnailImage.setTag(null);
        this.iconView = (IconTextView)bindings[2];
        this.iconView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built with id 1 and with this binding as its handler. onClick does not check the id,
        // since this is the only listener.
        this.clickListener = new GeneratedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int viewId) {
        // The fields are read at tap time, so a view model set after the listener was attached
        // still applies.
        ItemViewModel vm = this.viewModel;
        if (vm != null) {
            ItemViewModel.VideoThumbnailCallback callback = vm.callback;
            if (callback != null) {
                // An image URL takes priority. A non-empty imgUrl calls onImageClicked even when a
                // video id exists, and with both empty nothing is called. Example: imgUrl "" and
                // videoId "abc" give onVideoClicked(position, "abc").
                if(vm.item.getImgUrl() != null && !TextUtils.isEmpty(vm.item.getImgUrl())) {
                    callback.onImageClicked(vm.position, vm.item.getImgUrl());
                } else if(vm.item.getVideoId() != null && !TextUtils.isEmpty(vm.item.getVideoId())) {
                    callback.onVideoClicked(vm.position, vm.item.getVideoId());
                }
            }
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone reaches every block, because masks 13 and 14 and the listener check all
            // include it.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object viewModel, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelImageUrl((ObservableField)viewModel, fieldId);
            case 1:
                return this.onChangeViewModelShowIcon((ObservableBoolean)viewModel, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelImageUrl(ObservableField<String> ObservableField, int fieldId) {
        boolean var3 = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            var3 = true;
        }
        return var3;
    }

    private boolean onChangeViewModelShowIcon(ObservableBoolean ObservableBoolean, int fieldId) {
        boolean var3 = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            var3 = true;
        }

        return var3;
    }

    @Override
    public final boolean setVariable(int variableId, Object var) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Routing through setViewModel gives variable id 1 the same bit and notification as a
            // direct call.
            this.setViewModel((ItemViewModel)(Object)var);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setViewModel(ItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0L;
        int iconViewIconVisibilityJavaLangObjectNull = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and clearing the flags under the lock means a change made during this pass
            // is kept for the next one.
            this.mDirtyFlags = 0L;
        }

        int viewModelShowIconViewVisibleViewGONE = 0;
        boolean viewModelShowIconGet = false;
        ItemViewModel viewModel = this.viewModel;
        ObservableField viewModelImageUrl = null;
        String viewModelImageUrlGet = null;
        ObservableBoolean viewModelShowIcon = null;
        // Mask 15 matches any of the four bits. The inner masks split it: 13 (bits 8, 4, 1) for
        // the image and 14 (bits 8, 4, 2) for the icon.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.imageUrl;
                }

                // Re-registering slot 0 follows a view model swap to the new imageUrl observable.
                // A null view model unregisters it, and loadRoundedImage then receives null.
                this.updateRegistration(0, viewModelImageUrl);
                if (viewModelImageUrl != null) {
                    viewModelImageUrlGet = (String) viewModelImageUrl.get();
                }
            }

            if ((dirtyFlags & 14L) != 0L) {
                if (viewModel != null) {
                    viewModelShowIcon = viewModel.showIcon;
                }

                this.updateRegistration(1, viewModelShowIcon);
                if (viewModelShowIcon != null) {
                    viewModelShowIconGet = viewModelShowIcon.get();
                }

                if ((dirtyFlags & 14L) != 0L) {
                    dirtyFlags |= viewModelShowIconGet ? 32L : 16L;
                }

                // Example: showIcon true gives 0 (View.VISIBLE). False, or a missing view model or
                // observable, gives 8 (View.GONE).
                if (viewModelShowIconGet) {
                    viewModelShowIconViewVisibleViewGONE = 0;
                } else {
                    viewModelShowIconViewVisibleViewGONE = 8;
                }

                iconViewIconVisibilityJavaLangObjectNull = viewModelShowIconViewVisibleViewGONE;
            }
        }

        if ((dirtyFlags & 8L) != 0L) {
            this.thumbnailImage.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 13L) != 0L) {
            BindingAdapters.loadRoundedImage(this.thumbnailImage, viewModelImageUrlGet, 0);
        }

        if ((dirtyFlags & 14L) != 0L) {
            this.iconView.setVisibility(iconViewIconVisibilityJavaLangObjectNull);
        }

    }
}
