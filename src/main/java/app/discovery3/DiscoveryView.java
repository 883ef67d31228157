/*
 * Screen contract for a discovery's details, extending the error view with calls that show its
 * location, phone, website, email, category, a colored marker at coordinates, the whole discovery
 * and images from a start index.
 */
package app.discovery3;

import com.velrobex.yunocalendar.revamp.data.remote.model.Discovery;

import app.ui.base.ErrorView;

import java.util.ArrayList;

public interface DiscoveryView extends ErrorView {

    void showLocation(String id, final float lat, final float lon, final String title);

    void showTitle(String title);

    void showPhone(String phone);

    void showWebsite(String website);

    void showEmail(String email);

    void showCategory(String category);

    void showMarker(final float lat, final float lon, String color);

    void showDiscovery(Discovery discovery);

    void showImages(int initialPosition, ArrayList shorImages);
}
