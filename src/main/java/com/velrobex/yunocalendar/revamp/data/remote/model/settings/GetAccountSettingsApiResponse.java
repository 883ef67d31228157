package com.velrobex.yunocalendar.revamp.data.remote.model.settings;

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings;
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse;

/**
 * The account settings stored for the logged-in account; no data when none were stored yet.
 */
public class GetAccountSettingsApiResponse extends ApiResponse<AccountSettings> {
}
