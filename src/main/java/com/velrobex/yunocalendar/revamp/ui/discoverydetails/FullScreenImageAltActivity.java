/*
 * Full-screen viewer that loads an image URL from the launch intent into a zoomable PhotoView with
 * Glide. The enter transition is postponed before loading, and FullScreenImageLoadListener is
 * attached to the request; the close icon goes back through BackClickListener, and the share icon
 * is hidden.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverydetails;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.discovery3.BackClickListener;
import app.discovery3.FullScreenImageLoadListener;

import com.github.chrisbanes.photoview.PhotoView;
import com.velrobex.thailandcalendar.R;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class FullScreenImageAltActivity extends AppCompatActivity{

    public PhotoView photoView;
    public String imageUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // In multi-window mode the orientation is left alone; otherwise, when the portrait_only
        // resource is true and no portrait variant is already requested, portrait is forced.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            //do nothing
        } else if (getResources().getBoolean(R.bool.portrait_only)
                && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_full_screen_image_alt);

        Bundle bundle = getIntent().getExtras();
        if(bundle!= null){
            // Without extras, imageUrl stays null, and that null is what gets passed to Glide.
            imageUrl = bundle.getString("imageUrl");
        }
        photoView = findViewById(R.id.photo_view);

        // Postponed before the request starts, so the enter transition does not run until
        // something resumes it; the load listener attached below receives the load outcome.
        ActivityCompat.postponeEnterTransition(this);

        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imageUrl);
        requestBuilder.listener(new FullScreenImageLoadListener(this));
        requestBuilder.placeholder(R.drawable.image_placeholder).into(photoView);

        findViewById(R.id.icon_text_view_close).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.icon_text_view_share).setVisibility(View.GONE);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The action bar's up button behaves like back.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
