package com.velrobex.yunocalendar.revamp.ui.exhibition

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velrobex.thailandcalendar.R

/** The exhibition's web page opens in the browser. */
class VisitWebsiteClickListener(private val activity: ExhibitionDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (activity.eventUrl.isNullOrBlank()) {
            Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_SHORT).show()
            return
        }
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.eventUrl)))
    }
}

/** The enter transition, held back until the event image is there, goes on whether the image loaded or not. */
class ExhibitionImageLoadListener(private val activity: ExhibitionDetailsActivity) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        activity.supportStartPostponedEnterTransition()
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        activity.supportStartPostponedEnterTransition()
        return false
    }
}

/** The event image opens full screen. */
class EventImageClickListener(private val activity: ExhibitionDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(
            Intent(activity, FullScreenExhibitionImageActivity::class.java)
                .putExtra("imageUrl", activity.imageUrl)
        )
    }
}

/** The map shows the exhibition's place: its name and coordinates under the map image. */
class MapImageRunnable(private val activity: ExhibitionDetailsActivity) : Runnable {
    override fun run() {
        activity.mapImageView.contentDescription = "${activity.eventLocation} (${activity.latitude}, ${activity.longitude})"
    }
}

/** The exhibition's place opens in the device's map app. */
class MapImageClickListener(private val activity: ExhibitionDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val lat = activity.latitude
        val lon = activity.longitude
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lon?q=$lat,$lon(${Uri.encode(activity.eventLocation)})")))
    }
}

/** Directions to the exhibition's place open in the device's map app. */
class GetDirectionsClickListener(private val activity: ExhibitionDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=${activity.latitude},${activity.longitude}")))
    }
}
