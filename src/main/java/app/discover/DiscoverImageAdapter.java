/*
 * Adapts a list of discover images to a RecyclerView. e() gives the item count, g() the view type,
 * j() creates holders and i() binds them. g() returns 1 for every position, so j() builds image
 * cards, while its other branches build footer or other holders for type values g() never returns
 * here. Holder callbacks go through itemListener, which forwards to the external listener only
 * when one is set.
 */
package app.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.g_2;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverImage;

import bindings.ItemDiscoveryImageBinding;

import java.util.ArrayList;

import ui.base.ItemViewHolder;

import footer.BirthdayViewHolderFactory;
import footer.FooterView;

import holders.ViewHolderFactory;

public final class DiscoverImageAdapter extends RecyclerView.d_2<RecyclerView.y_2>{

    public ArrayList<DiscoverImage> images;

    public ItemViewModel.VideoThumbnailCallback listener;

    /**
     * Holders get this fixed forwarder instead of listener itself, so setting or replacing
     * listener later still reaches holders already created.
     */
    public ItemViewModel.VideoThumbnailCallback itemListener = new ItemViewModel.VideoThumbnailCallback() {
        @Override
        public void onItemAction(final int n, final String s) {
            if (DiscoverImageAdapter.this.listener != null) {
                DiscoverImageAdapter.this.listener.onItemAction(n, s);
            }
        }

        @Override
        public void onItemSelected(final int n, final String s) {
            if (DiscoverImageAdapter.this.listener != null) {
                DiscoverImageAdapter.this.listener.onItemSelected(n, s);
            }
        }

        @Override
        public void onAction() {
            if (DiscoverImageAdapter.this.listener != null) {
                DiscoverImageAdapter.this.listener.onAction();
            }
        }
    };

    /**
     * The footer action goes through itemListener, so it reaches the external onAction and is
     * dropped when no listener is set.
     */
    public FooterView.BirthdayActionListener headerListener = () -> itemListener.onAction();


    public DiscoverImageAdapter(ArrayList<DiscoverImage> images) {
        this.images = images;
    }

    @Override
    public final int e() {
        // A null list counts as empty, so the adapter can be built with null.
        return this.images == null ? 0 : this.images.size();
    }

    @Override
    public final int g(int n) {
        return 1;
    }

    @Override
    public final RecyclerView.y_2 j(RecyclerView viewGroup, int n) {
        ItemViewHolder videoThumbnailViewHolder;
        // Type 1 builds an image card, type 2 a ViewHolderFactory holder, and any other value a
        // footer holder wired to headerListener.
        if (n != 1) {
            switch (n) {
                default: {
                    videoThumbnailViewHolder = BirthdayViewHolderFactory.create(viewGroup, this.headerListener);
                    break;
                }
                case 2: {
                    videoThumbnailViewHolder = ViewHolderFactory.create(viewGroup);
                    break;
                }
            }
        } else {
            ItemViewModel.VideoThumbnailCallback callback = this.itemListener;
            this.e();
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            int bindingValue = ItemDiscoveryImageBinding.w;
            DataBinderMapperImpl mapper = g_2.a;
            ItemDiscoveryImageBinding binding = (ItemDiscoveryImageBinding) ViewDataBinding.b0(inflater,
                    R.layout.item_discovery_image, viewGroup, false, null);
            // Square cards sized so that the configured number of cards plus a half fit the screen width.
            float widthFraction = 1.0F / (viewGroup.getContext().getResources()
                    .getInteger(R.integer.max_horizontal_category_cards_per_screen) + 0.5F);
            // With 2 cards per screen and a 1080-pixel width: 1 / 2.5 = 0.4, so each card is 432
            // by 432 pixels; the int cast drops any fraction.
            int size = (int) (viewGroup.getContext().getResources().getDisplayMetrics().widthPixels * widthFraction);
            binding.e.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            Context context = viewGroup.getContext();
            // Each card gets the shared itemListener forwarder.
            videoThumbnailViewHolder = new DiscoverImageViewHolder(binding, context, callback);
        }
        return videoThumbnailViewHolder;
    }

    /**
     * Requires images to be non-null with an entry at n, and every holder to be an ItemViewHolder,
     * or the get or the cast throws.
     */
    @Override
    public final void i(RecyclerView.y_2 holder, int n) {
        ((ItemViewHolder)holder).bindItem(n, this.images.get(n));
    }
}
