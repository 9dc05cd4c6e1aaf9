/*
 * Shows one image at full size from the URL passed in the "small" extra, using a placeholder while
 * loading and on error, and caching with DiskCacheStrategy.ALL.
 */
package com.galvetia.devbariacollege

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class GalleryImagesFullViewActivity : AppCompatActivity() {

    var url: String = ""
    lateinit var photofullimageview: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery_images_full_view)


        // The !! throws if the extra is missing, closing the app before anything is shown.
        url = intent.getStringExtra("small")!!

        photofullimageview = findViewById(R.id.photofullimageview)

        Glide.with(this)
            .load(url)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(photofullimageview)
    }
}
