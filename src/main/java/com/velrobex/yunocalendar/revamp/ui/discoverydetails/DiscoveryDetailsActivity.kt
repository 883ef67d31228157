/*
 * A details screen that receives the tapped discovery as JSON in its intent, asks the view model
 * to load the full record, and acts on the view model's navigator calls. start serializes the
 * DiscoverySimplified with Gson and setupViews reads it back. Without that extra, the screen shows
 * an error toast and closes before any load. Most click listeners read the view model's loaded
 * fields at tap time, so a tap does nothing while the field it needs is still null. The same
 * simplified record is kept for the retry in onErrorDialogClick.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverydetails

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import com.google.android.gms.internal.ads.zq0
import com.google.gson.Gson
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.Discovery
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import app.discovery3.DiscoveryView
import databinding.ActivityDiscoveryDetailsBinding
import java.util.ArrayList

/**
 * One discovery in full: banner, dates, cost, place, description, contacts and organiser, loaded
 * through the data manager; the website button opens its page, the phone and e-mail lines the
 * dialler and the mail app, the address the map.
 */
class DiscoveryDetailsActivity :
    Hilt_DiscoveryDetailsActivity<ActivityDiscoveryDetailsBinding, DiscoveryDetailsViewModel>(), DiscoveryView {

    companion object {
        const val DISCOVERY_SIMPLIFIED_KEY = "discoverySimplified"

        /** With the tapped row's image, the banner grows out of it. */
        fun start(activity: Activity, discoverySimplified: DiscoverySimplified, sharedImageView: ImageView?) {
            val intent = Intent(activity, DiscoveryDetailsActivity::class.java)
            intent.putExtra(DISCOVERY_SIMPLIFIED_KEY, Gson().toJson(discoverySimplified))
            if (sharedImageView != null) {
                // For the scene transition, the receiving screen needs a view carrying the same
                // transition name, "discoveryImage".
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedImageView, "discoveryImage")
                activity.startActivity(intent, options.toBundle())
            } else {
                activity.startActivity(intent)
            }
        }
    }

    private val discoveryDetailsViewModel: DiscoveryDetailsViewModel by viewModels()

    private var discoverySimplified: DiscoverySimplified? = null

    override fun getLayoutId(): Int = R.layout.activity_discovery_details

    override fun createViewModel(): DiscoveryDetailsViewModel = discoveryDetailsViewModel

    override fun getScreenName(): String = "DiscoveryDetailsActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupViews runs after super.onCreate, and the binding!! in it throws if the binding is
        // not set by then.
        setupViews()
    }

    override fun setupViews() {
        val binding = binding!!
        discoveryDetailsViewModel.navigator = this
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title stays blank until showTitle fills it from the intent's record.
        supportActionBar?.title = ""

        discoverySimplified = intent.getStringExtra(DISCOVERY_SIMPLIFIED_KEY)?.let {
            Gson().fromJson(it, DiscoverySimplified::class.java)
        }
        val discovery = discoverySimplified
        // A missing extra ends the screen here, so loadDetails never runs without a record.
        if (discovery == null) {
            Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        showTitle(discovery.title)
        binding.websiteButton.setOnClickListener { discoveryDetailsViewModel.onWebsiteClick() }
        binding.phoneView.setOnClickListener {
            discoveryDetailsViewModel.discoveryDetails?.contact?.phoneNo?.let { showPhone(it) }
        }
        binding.emailView.setOnClickListener {
            discoveryDetailsViewModel.email.get()?.let { startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$it"))) }
        }
        binding.addressView.setOnClickListener {
            val details = discoveryDetailsViewModel.discoveryDetails
            val coordinate = discoveryDetailsViewModel.coordinateObs.get()
            // Both the loaded details and the coordinate must be present. The Double latitude and
            // longitude are narrowed to Float for showLocation, and a null title becomes an empty
            // label.
            if (details != null && coordinate != null) {
                showLocation(details.id, coordinate.first.toFloat(), coordinate.second.toFloat(), details.title ?: "")
            }
        }
        binding.vendorLayout.setOnClickListener {
            // A null or empty vendor URL is ignored.
            discoveryDetailsViewModel.vendorUrl.get()?.takeIf { it.isNotEmpty() }?.let { openUrl(it) }
        }
        zq0.c(this, "Discovery Details Screen")
        discoveryDetailsViewModel.loadDetails(discovery)
    }

    override fun onErrorDialogClick() {
        // The retry reloads from the same record read in setupViews, and does nothing when that
        // record was never read.
        discoverySimplified?.let { discoveryDetailsViewModel.loadDetails(it) }
    }

    override fun showLocation(id: String, lat: Float, lon: Float, title: String) {
        // The geo URI centres on the point and adds a query at the same point, with the title in
        // parentheses as its label. The title is URL-encoded so that spaces and brackets in it
        // cannot break the URI.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lon?q=$lat,$lon(${Uri.encode(title)})")))
    }

    override fun showTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun showPhone(phone: String) {
        // ACTION_DIAL only fills in the dialler; it does not place the call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    override fun showWebsite(website: String) {
        openUrl(website)
    }

    /** The website click ends here with the discovery's page. */
    override fun showEmail(email: String?) {
        // A null or empty value opens nothing.
        if (!email.isNullOrEmpty()) openUrl(email)
    }

    override fun showCategory(category: String) {
        supportActionBar?.subtitle = category
    }

    override fun showMarker(lat: Float, lon: Float, color: String) {}

    override fun showDiscovery(discovery: Discovery) {
        // A null title clears the bar's title instead of leaving the previous one.
        showTitle(discovery.title ?: "")
    }

    override fun showImages(initialPosition: Int, shorImages: ArrayList<*>) {}
}
