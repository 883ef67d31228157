/*
 * Runs one suspending load of a discovery's details and fills the view model's observable fields
 * from the result. After two short pauses it shows the loading indicator, fetches the detail
 * through the API manager, and on success stores it in the view model before deriving each display
 * value from it. Those values are a formatted cost, start and end calendars with the language
 * code, an image list that may lead with a video, a joined city and region line, and vendor name,
 * image and link. Both branches clear the loading flag and dismiss the indicator, and failures are
 * passed to the view model's error handling with a retry listener.
 */
package app.discovery3

import android.os.Build
import android.text.Html
import com.google.android.gms.internal.ads.se0
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverImage
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.isVirtualEvent
import com.velrobex.yunocalendar.revamp.ui.discoverydetails.DiscoveryDetailsViewModel
import app.datamanager.Status
import kotlinx.coroutines.delay
import java.text.NumberFormat
import java.util.Calendar

/** Fetches discovery details and fans the response out into the viewmodel's observable fields. */
internal suspend fun loadDiscoveryDetails(
    viewModel: DiscoveryDetailsViewModel,
    discoverySimplified: DiscoverySimplified,
) {
    // Suspends without blocking the thread, 400 ms before the loading state appears and another
    // 100 ms before the fetch starts.
    delay(400)

    viewModel.navigator?.showLoading()
    viewModel.setIsLoading(true)

    delay(100)

    val result = viewModel.apiManager.getDiscoveryDetail(discoverySimplified, false)
    val data = result.data

    // Fields are filled only when the status is success and the data is non-null; any other
    // combination takes the error branch.
    if (result.status == Status.SUCCESS && data != null) {

        // Every later line reads back through viewModel.discoveryDetails rather than data, so this
        // assignment has to come first.
        viewModel.discoveryDetails = data

        val languageCode = viewModel.apiManager.getLanguageCode()

        viewModel.bannerImg.set(viewModel.discoveryDetails?.bannerImageUrl)
        viewModel.title.set(viewModel.discoveryDetails?.title)

        // The cost is formatted as currency in the default locale with at most two fraction
        // digits, so a value of 12.5 with code EUR formats as that locale's euro form of 12.50; a
        // null value gives an empty string.
        val adjustedCost = if (viewModel.discoveryDetails?.cost?.value != null) {
            val costNumberFormat = NumberFormat.getCurrencyInstance()
            costNumberFormat.maximumFractionDigits = 2

            costNumberFormat.currency =
                java.util.Currency.getInstance(viewModel.discoveryDetails?.cost?.code)

            costNumberFormat.format(
                viewModel.discoveryDetails?.cost?.value!!.toDouble()
            ).toString()
        } else {
            ""
        }

        viewModel.cost.set(adjustedCost)

        // Start and end dates are epoch milliseconds turned into calendars and passed on as one
        // triple together with the language code.
        val datePair = viewModel.discoveryDetails?.let {
            val startDate = Calendar.getInstance()
            startDate.timeInMillis = it.startDate

            val endDate = Calendar.getInstance()
            endDate.timeInMillis = it.endDate

            Triple(startDate, endDate, languageCode)
        }

        viewModel.date.set(datePair)
        viewModel.subTitle.set(viewModel.discoveryDetails?.subtitle)
        viewModel.desc.set(viewModel.discoveryDetails?.description)

        val imageList = arrayListOf<DiscoverImage>()

        // Image URLs keep their order, and a video id, when present, is inserted at index 0, so
        // two URLs plus a video give [video, url1, url2].
        viewModel.discoveryDetails?.let {
            it.imageUrlList.forEach { imageUrl ->
                imageList.add(DiscoverImage(imgUrl = imageUrl))
            }
            it.youtubeVideoId?.let { youtubeVideoId ->
                imageList.add(
                    0,
                    DiscoverImage(
                        videoId = youtubeVideoId
                    )
                )
            }
        }

        viewModel.imageListObs.set(imageList)

        // Address and coordinates are set only when a location exists; otherwise both fields keep
        // their earlier values.
        if (viewModel.discoveryDetails?.location != null) {
            viewModel.addr.set(viewModel.discoveryDetails?.location?.address)
            viewModel.coordinateObs.set(
                Pair(
                    viewModel.discoveryDetails?.location?.latitude!!,
                    viewModel.discoveryDetails?.location?.longitude!!
                )
            )
        }

        val regionList = viewModel.discoveryDetails?.regionList
        val cityName = viewModel.discoveryDetails?.cityName

        var regionText = ""

        // Each region uses its label in the app language, falling back to English
        regionList?.let {
            it.forEach { regionResponse ->
                var foundRegionText = false
                for (label in regionResponse.labels) {
                    if (se0.q(label, languageCode)) {
                        regionText += "${label.title}, "
                        foundRegionText = true
                        break
                    }
                }

                if (!foundRegionText) {
                    for (label in regionResponse.labels) {
                        if (se0.q(label, "en")) {
                            regionText += "${label.title}, "
                            break
                        }
                    }
                }
            }
        }

        // Two found labels A and B build "A, B, ", which trims to "A, B", and a city C then gives
        // "C, A, B"; with no regions the line is just "C".
        regionText = regionText.removeSuffix(", ")

        regionText = if (cityName != null) {
            "$cityName, $regionText".removeSuffix(", ")
        } else {
            regionText
        }

        viewModel.region.set(regionText)

        viewModel.isVirtualEvent.set(viewModel.discoveryDetails?.isVirtualEvent())

        viewModel.phoneNo.set(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlUtils.toSpanned("<u>${viewModel.discoveryDetails?.contact?.phoneNo}</u>")
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml("<u>${viewModel.discoveryDetails?.contact?.phoneNo}</u>")
            }
        )
        viewModel.email.set(viewModel.discoveryDetails?.contact?.email)
        viewModel.termsString.set(viewModel.discoveryDetails?.termsString)

        // A missing vendor yields an empty name here, and the fallback below clears the name again
        // along with image and link.
        val vendorName = viewModel.discoveryDetails?.vendor?.name ?: ""
        viewModel.vendorName.set(vendorName)

        viewModel.discoveryDetails?.vendor?.let {
            val vendorImageUrl = it.imageUrl
            // A null or blank image URL falls through to a generated avatar URL.
            if (vendorImageUrl != null && !vendorImageUrl.isBlank()) {
                viewModel.vendorImg.set(viewModel.discoveryDetails?.vendor!!.imageUrl)
            } else {
                // Without a vendor image, an avatar is generated from the first two words of the name
                val vendorNameList =
                    viewModel.discoveryDetails?.vendor!!.name.split(" ")
                // A name of "Blue Oak Cafe" splits into three words and sends "Blue+Oak"; a
                // single-word name is sent whole.
                viewModel.vendorImg.set(
                    "https://ui-avatars.com/api/?name=${
                        if (vendorNameList.size > 1) vendorNameList[0] + "+" + vendorNameList[1] else viewModel.discoveryDetails?.vendor!!.name
                    }&color=7F9CF5&background=EBF4FF"
                )
            }
            viewModel.vendorUrl.set(it.webUrl)
        } ?: run {
            // Without a vendor, the image, link and name are all reset to empty strings.
            viewModel.vendorImg.set("")
            viewModel.vendorUrl.set("")
            viewModel.vendorName.set("")
        }

        // The data-loaded flag is raised before loading is cleared and the indicator dismissed.
        viewModel.isDataLoaded(true)
        viewModel.setIsLoading(false)
        viewModel.navigator?.dismissLoading()

    } else {
        // On failure, the loading state is undone before errors are processed so a retry starts
        // from a clean state.
        viewModel.navigator?.dismissLoading()
        viewModel.setIsLoading(false)
        viewModel.processErrors(
            result.exception,
            DiscoveryRetryListener(viewModel)
        )
    }
}
