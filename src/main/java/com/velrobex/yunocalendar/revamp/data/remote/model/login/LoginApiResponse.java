package com.velrobex.yunocalendar.revamp.data.remote.model.login;

import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse;
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile;

/**
 * The answer to a login: the profile of the account with its session token.
 */
public class LoginApiResponse extends ApiResponse<UserProfile> {
}
