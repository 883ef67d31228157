package com.velrobex.yunocalendar.revamp.data.remote.model

import java.util.Date

/**
 * The profile fields a user changes; a field left null is not changed.
 */
class UpdateUserProfile {
    var name: String? = null
    var birthday: Date? = null
}
