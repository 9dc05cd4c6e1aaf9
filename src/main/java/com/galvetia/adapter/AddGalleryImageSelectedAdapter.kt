/*
 * Lists the images picked for a gallery upload, loading each into its row with Glide and showing a
 * delete button beside it. The adapter owns a mutable list that updateData clears and refills
 * before telling RecyclerView every row changed. Removal is left to the activity: a tap sends the
 * bound position to StaffAddGalleryActivity.deleteImage, which the cast requires mContext to be.
 */
package com.galvetia.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvetia.devbariacollege.R
import com.galvetia.devbariacollege.StaffAddGalleryActivity
import com.nguyenhoanglam.imagepicker.model.Image

class AddGalleryImageSelectedAdapter(val mContext: Activity, private var mGetImageSelected: ArrayList<Image>) : RecyclerView.Adapter<AddGalleryImageSelectedAdapter.AllPackagesViewHolder>() {

    /**
     * Uses view_gallery_photo_selected for each row; parent gives layout params but attachment is
     * left to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): AddGalleryImageSelectedAdapter.AllPackagesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_gallery_photo_selected, parent, false)

        return AddGalleryImageSelectedAdapter.AllPackagesViewHolder(view)
    }
    override fun getItemCount(): Int {
        return mGetImageSelected.size
    }

    class AllPackagesViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both lookups are forced non-null, so a layout missing either id fails when the holder is
         * made.
         */
        val deleteImage_gallery = itemView.findViewById<ImageView>(R.id.deleteImage_gallery)!!
        val selectedImage_gallery = itemView.findViewById<ImageView>(R.id.selectedImage_gallery)!!
    }


    /**
     * Keeps the same list instance; items are copied in, not referenced, and notifyDataSetChanged
     * rebinds all rows.
     */
    fun updateData(mGetImageSelected: ArrayList<Image>) {
        this.mGetImageSelected.clear()
        this.mGetImageSelected.addAll(mGetImageSelected)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AddGalleryImageSelectedAdapter.AllPackagesViewHolder, position: Int) {
        val image = mGetImageSelected[position]
        Glide.with(mContext).load(image.uri).into(holder.selectedImage_gallery);
        holder.deleteImage_gallery.setOnClickListener({
            // Throws at tap time unless the adapter was created from a StaffAddGalleryActivity.
            val backgallery = mContext as StaffAddGalleryActivity
            backgallery.deleteImage(position)
        })


    }



}
