/*
 * ViewHolder for discovery list rows: each bind builds a fresh ItemViewModel from the stored
 * context and callback and sets it on the ItemBinding.
 */
package app.discovery;

import android.content.Context;

import discoverylist.AlmanacDayViewModel;

import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified;

import app.databinding.ItemBinding;

import ui.base.ItemViewHolder;

public final class DiscoveryItemAction extends ItemViewHolder {

    public static final int TYPE_DEFAULT = 0;

    public ItemBinding host;

    public Context context;

    public AlmanacDayViewModel.ItemCallback listener;

    public DiscoveryItemAction(ItemBinding host, Context context, AlmanacDayViewModel.ItemCallback listener) {
        super(host.e);
        this.host = host;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void bindItem(int type, Object data) {
        // The cast requires data to be a DiscoverySimplified; any other type throws
        // ClassCastException.
        routeData((DiscoverySimplified) data);
    }

    private void routeData(DiscoverySimplified data) {
        ItemViewModel itemViewModel = new ItemViewModel(context, listener);
        host.setViewModel(itemViewModel);
        host.q();
    }
}
