package com.velrobex.yunocalendar.revamp.data.remote.model

/**
 * One item of a discovery's gallery: an image URL or a YouTube video id.
 */
data class DiscoverImage(
    val imgUrl: String? = null,
    val videoId: String? = null,
)
