/*
 * Shows one post image full screen: it takes the "doc_url" extra sent by PostListAdapter and loads
 * it with Glide, showing a placeholder while the image loads and if it fails.
 */
package com.galvetia.devbariacollege

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class PostImagesFullViewActivity : AppCompatActivity() {
    var  url=""
    lateinit var photofullimageviewpost: ImageView
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_images_full_view)
        // The !! throws if the extra is missing.
        url = intent.getStringExtra("doc_url")!!
        photofullimageviewpost = findViewById<ImageView>(R.id.photofullimageviewpost)
        Glide.with(this)
                .load(url)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(photofullimageviewpost)
    }
}
