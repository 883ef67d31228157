/*
 * Holds an account settings object and a locale string for a request that extends
 * BaseRequestWithUuid; Gson writes both into the JSON body, and the setters can replace either
 * value after construction.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model.settings;

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings;
import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditAccountSettingsRequest extends BaseRequestWithUuid {

    @SerializedName("setting")
    @Expose
    private AccountSettings accountSettings;

    @SerializedName("locale")
    @Expose
    private String locale;

    public EditAccountSettingsRequest(AccountSettings accountSettings, String locale) {
        this.accountSettings = accountSettings;
        this.locale = locale;
    }

    public AccountSettings getAccountSettings() {
        return accountSettings;
    }

    public String getLocale() {
        return locale;
    }

    public void setAccountSettings(AccountSettings accountSettings) {
        this.accountSettings = accountSettings;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
