package com.velrobex.yunocalendar.revamp.data.remote.model.user;

import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse;
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile;

/**
 * The profile of the logged-in account.
 */
public class GetUserProfileApiResponse extends ApiResponse<UserProfile> {
}
