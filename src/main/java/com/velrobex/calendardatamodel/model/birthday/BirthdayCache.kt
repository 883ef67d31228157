package com.velrobex.calendardatamodel.model.birthday

/**
 * A birthday row waiting to be uploaded: the "yyyyMMdd" date and its names.
 */
data class BirthdayCache(val dateKey: String, val content: String)
