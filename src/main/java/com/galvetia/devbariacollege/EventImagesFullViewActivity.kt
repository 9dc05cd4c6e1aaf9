/*
 * Shows one event image full screen. The URL arrives in the "document" extra, and Glide loads it
 * with the placeholder shown while loading and on failure.
 */
package com.galvetia.devbariacollege

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class EventImagesFullViewActivity : AppCompatActivity() {
    var url = ""
    lateinit var photofullimageviewevent: ImageView
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_images_full_view)
        // The !! makes a missing extra throw before any view is shown.
        url = intent.getStringExtra("document")!!
        photofullimageviewevent = findViewById(R.id.photofullimageviewevent)

        Glide.with(this)
            .load(url)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(photofullimageviewevent)
    }
}
