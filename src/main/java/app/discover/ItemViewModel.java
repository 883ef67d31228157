package app.discover;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverImage;

/** One image or video thumbnail of a discover item's gallery (layout item_discovery_image). */
public final class ItemViewModel {

    public final DiscoverImage item;
    public final int position;
    public final VideoThumbnailCallback callback;
    public final ObservableField<String> imageUrl;
    /** The play icon shows over a video's thumbnail. */
    public final ObservableBoolean showIcon;

    public ItemViewModel(DiscoverImage item, int position, VideoThumbnailCallback callback) {
        this.item = item;
        this.position = position;
        this.callback = callback;
        this.imageUrl = new ObservableField<>(item.getImgUrl());
        this.showIcon = new ObservableBoolean(!TextUtils.isEmpty(item.getVideoId()));
    }

    /** Told which image or video of the gallery was tapped. */
    public interface VideoThumbnailCallback {
        void onImageClicked(int position, String imageUrl);

        void onVideoClicked(int position, String videoId);
    }
}
