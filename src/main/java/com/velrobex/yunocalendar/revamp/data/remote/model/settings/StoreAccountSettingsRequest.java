package com.velrobex.yunocalendar.revamp.data.remote.model.settings;

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings;
import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid;

import vi.a_2;
import vi.c_2;

/**
 * Same fields and keys as EditAccountSettingsRequest, but a separate type, so a change to one does
 * not carry over to the other.
 */
public class StoreAccountSettingsRequest extends BaseRequestWithUuid {

    /**
     * The key is "setting", singular, and stays the same if the field is renamed.
     */
    @c_2("setting")
    @a_2
    private AccountSettings accountSettings;

    @c_2("locale")
    @a_2
    private String locale;

    public StoreAccountSettingsRequest(AccountSettings accountSettings, String locale) {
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
