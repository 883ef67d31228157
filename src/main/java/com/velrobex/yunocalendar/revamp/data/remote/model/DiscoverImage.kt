package com.velrobex.yunocalendar.revamp.data.remote.model

import com.google.gson.annotations.Expose

/**
 * One item of a discovery's gallery: an image URL or a YouTube video id.
 */
data class DiscoverImage(
    @Expose val imgUrl: String? = null,
    @Expose val videoId: String? = null,
)
