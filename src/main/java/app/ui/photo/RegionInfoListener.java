/*
 * Error-view callback that also receives a region's additional information object.
 */
package app.ui.photo;

import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo;

import app.ui.base.ErrorView;

public interface RegionInfoListener extends ErrorView {
   void onRegionInfo(RegionAdditionalInfo info);
}
