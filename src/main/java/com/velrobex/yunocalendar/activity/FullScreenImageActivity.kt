package com.velrobex.yunocalendar.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import coil.load

/**
 * Shows one image on the whole screen: the drawable of the extra "imageResId" or the picture at
 * the extra "imageUrl". A tap closes it.
 */
class FullScreenImageActivity : AppCompatActivity() {
    lateinit var imageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageView = ImageView(this)
        imageView.setBackgroundColor(Color.BLACK)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setOnClickListener { finish() }
        setContentView(imageView)
        val resId = intent.getIntExtra("imageResId", 0)
        val imageUrl = intent.getStringExtra("imageUrl")
        when {
            resId != 0 -> imageView.setImageResource(resId)
            !imageUrl.isNullOrBlank() -> imageView.load(imageUrl)
            else -> finish()
        }
    }
}
