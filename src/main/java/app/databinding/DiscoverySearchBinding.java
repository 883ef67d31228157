/*
 * Holds the discovery search screen's toolbar and results list, and the view model bound to it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.yunocalendar.revamp.ui.discoverysearch.DiscoverySearchViewModel;

/** The discovery search screen's views: its toolbar and the list of results. */
public abstract class DiscoverySearchBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    /**
     * Stays null until the concrete binding's setVariable assigns it.
     */
    public DiscoverySearchViewModel viewModel;

    protected DiscoverySearchBinding(Object bindingComponent, View root, Toolbar toolbar, RecyclerView recyclerView) {
        // Zero observed fields, so no observable value triggers a rebind.
        super(bindingComponent, root, 0);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }
}
