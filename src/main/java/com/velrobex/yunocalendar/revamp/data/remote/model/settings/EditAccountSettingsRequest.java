package com.velrobex.yunocalendar.revamp.data.remote.model.settings;

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings;
import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid;

import vi.a_2;
import vi.c_2;

/**
 * Carries account settings and a locale along with the fields of BaseRequestWithUuid. Nothing here
 * checks for null, so either field can be sent empty.
 */
public class EditAccountSettingsRequest extends BaseRequestWithUuid {

    /**
     * The annotation carries the key "setting", which does not follow the field name.
     */
    @c_2("setting")
    @a_2
    private AccountSettings accountSettings;

    @c_2("locale")
    @a_2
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
