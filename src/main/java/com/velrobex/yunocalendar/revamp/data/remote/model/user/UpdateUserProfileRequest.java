package com.velrobex.yunocalendar.revamp.data.remote.model.user;

import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid;
import com.velrobex.yunocalendar.revamp.data.remote.model.UpdateUserProfile;

import vi.a_2;
import vi.c_2;

/**
 * Wraps one UpdateUserProfile along with the fields of BaseRequestWithUuid. The constructor stores
 * whatever it gets, null included.
 */
public class UpdateUserProfileRequest extends BaseRequestWithUuid {

    /**
     * Tagged "profile"; the field name plays no part in that key.
     */
    @c_2("profile")
    @a_2
    private UpdateUserProfile updateUserProfile;

    public UpdateUserProfileRequest(UpdateUserProfile updateUserProfile) {
        this.updateUserProfile = updateUserProfile;
    }

    public UpdateUserProfile getUpdateUserProfile() {
        return updateUserProfile;
    }

    public void setUpdateUserProfile(UpdateUserProfile updateUserProfile) {
        this.updateUserProfile = updateUserProfile;
    }
}
