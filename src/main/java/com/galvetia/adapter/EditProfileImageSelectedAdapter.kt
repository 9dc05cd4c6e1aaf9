/*
 * Shows each picked image in a RecyclerView row built from view_photo_selected, loading the
 * image's uri with Glide, and passes delete taps back to the host activity by row position.
 * updateData replaces the list contents in place and then redraws the rows.
 */
package com.galvetia.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvetia.devbariacollege.ProfileUpdateActivity
import com.galvetia.devbariacollege.R
import com.nguyenhoanglam.imagepicker.model.Image

/**
 * Lists the picture picked for the profile. The list is kept by reference, so updateData also
 * changes the caller's list.
 */
class EditProfileImageSelectedAdapter(val mContext: Activity, private var mGetImageSelected: ArrayList<Image>) : RecyclerView.Adapter<EditProfileImageSelectedAdapter.AllPackagesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): EditProfileImageSelectedAdapter.AllPackagesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_photo_selected, parent, false)

        return EditProfileImageSelectedAdapter.AllPackagesViewHolder(view)
    }
    override fun getItemCount(): Int {
        return mGetImageSelected.size
    }

    class AllPackagesViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a layout that lacks either id fail when the holder is created, not later at
         * bind time.
         */
        val deleteImage = itemView.findViewById<ImageView>(R.id.deleteImage)!!
        val selectedImage = itemView.findViewById<ImageView>(R.id.selectedImage)!!
    }


    fun updateData(mGetImageSelected: ArrayList<Image>) {
        this.mGetImageSelected.clear()
        this.mGetImageSelected.addAll(mGetImageSelected)
        // Redraws every row, since any number of items may have been added, removed or reordered.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: EditProfileImageSelectedAdapter.AllPackagesViewHolder, position: Int) {
        val image = mGetImageSelected[position]
        Glide.with(mContext).load(image.uri).into(holder.selectedImage)
        holder.deleteImage.setOnClickListener({
            // The host must be a ProfileUpdateActivity, or the cast throws when delete is tapped.
            val backprofile = mContext as ProfileUpdateActivity
            // The position is the one captured at bind time; the rebind that notifyDataSetChanged
            // triggers in updateData refreshes these listeners.
            backprofile.deleteImage(position)
        })
    }
}
