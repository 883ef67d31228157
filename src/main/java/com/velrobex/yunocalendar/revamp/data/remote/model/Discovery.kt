package com.velrobex.yunocalendar.revamp.data.remote.model

import com.google.gson.annotations.Expose

/**
 * The details of one discovery, with the address of its own web page. Times are epoch milliseconds; the cost is in an ISO 4217
 * currency.
 */
data class Discovery(
    @Expose val id: String,
    @Expose val title: String?,
    @Expose val subtitle: String?,
    @Expose val description: String?,
    @Expose val bannerImageUrl: String?,
    @Expose val startDate: Long,
    @Expose val endDate: Long,
    @Expose val cost: Cost?,
    @Expose val imageUrlList: List<String>,
    @Expose val youtubeVideoId: String?,
    @Expose val location: Location?,
    @Expose val regionList: List<RegionResponse>?,
    @Expose val cityName: String?,
    @Expose val contact: Contact?,
    @Expose val termsString: String?,
    @Expose val vendor: Vendor?,
    @Expose val webUrl: String? = null,
) {
    data class Cost(@Expose val value: Double?, @Expose val code: String)

    data class Location(@Expose val address: String?, @Expose val latitude: Double?, @Expose val longitude: Double?)

    data class RegionResponse(@Expose val labels: List<LocalizedLabel>)

    data class Contact(@Expose val phoneNo: String?, @Expose val email: String?)

    data class Vendor(@Expose val name: String, @Expose val imageUrl: String?, @Expose val webUrl: String?)
}

/**
 * An event with no place to go to is held online.
 */
fun Discovery.isVirtualEvent(): Boolean = location == null
