/*
 * Adds to ErrorView a callback for a clicked discovery item, carrying the row position and the
 * item.
 */
package discovery2;

import app.ui.base.ErrorView;

import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified;

public interface DiscoveryItemListener extends ErrorView {
    void onDiscoveryClicked(int position, DiscoverySimplified discoverySimplified);
}
