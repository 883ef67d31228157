package com.velrobex.yunocalendar.revamp.data.remote.model

/**
 * The details of one discovery, with the address of its own web page. Times are epoch milliseconds; the cost is in an ISO 4217
 * currency.
 */
data class Discovery(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val bannerImageUrl: String?,
    val startDate: Long,
    val endDate: Long,
    val cost: Cost?,
    val imageUrlList: List<String>,
    val youtubeVideoId: String?,
    val location: Location?,
    val regionList: List<RegionResponse>?,
    val cityName: String?,
    val contact: Contact?,
    val termsString: String?,
    val vendor: Vendor?,
    val webUrl: String? = null,
) {
    data class Cost(val value: Double?, val code: String)

    data class Location(val address: String?, val latitude: Double?, val longitude: Double?)

    data class RegionResponse(val labels: List<LocalizedLabel>)

    data class Contact(val phoneNo: String?, val email: String?)

    data class Vendor(val name: String, val imageUrl: String?, val webUrl: String?)
}

/**
 * An event with no place to go to is held online.
 */
fun Discovery.isVirtualEvent(): Boolean = location == null
