/*
 * Displays the photo chosen on the admission form in a RecyclerView, with Glide loading each
 * picked image from its uri. Rows come from view_admission_photo_selected, and each has a delete
 * icon. The adapter refreshes through updateData, which replaces the contents of its own list and
 * redraws everything. Deleting goes through AdmissionFormOthersDetailsActivity.deleteImage with
 * the row position, so that activity must be the adapter's context.
 */
package com.galvetia.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvetia.devbariacollege.AdmissionFormOthersDetailsActivity
import com.galvetia.devbariacollege.R
import com.nguyenhoanglam.imagepicker.model.Image

class AddPhotoImageSelectedAdapter(val mContext: Activity, private var mGetImageSelected: ArrayList<Image>) : RecyclerView.Adapter<AddPhotoImageSelectedAdapter.AllPackagesViewHolder>() {

    /**
     * Inflates with attachToRoot false so RecyclerView, not the inflater, places the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): AddPhotoImageSelectedAdapter.AllPackagesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_admission_photo_selected, parent, false)

        return AddPhotoImageSelectedAdapter.AllPackagesViewHolder(view)
    }
    override fun getItemCount(): Int {
        return mGetImageSelected.size
    }

    class AllPackagesViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A missing id in the row layout throws here, because the !! rejects a null lookup.
         */
        val deleteImage_admission = itemView.findViewById<ImageView>(R.id.deleteImage_admission)!!
        val selectedImage_admission = itemView.findViewById<ImageView>(R.id.selectedImage_admission)!!
    }


    /**
     * Copies the new items into the existing list instead of reassigning it, then invalidates all
     * rows.
     */
    fun updateData(mGetImageSelected: ArrayList<Image>) {
        this.mGetImageSelected.clear()
        this.mGetImageSelected.addAll(mGetImageSelected)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AddPhotoImageSelectedAdapter.AllPackagesViewHolder, position: Int) {
        val image = mGetImageSelected[position]
        Glide.with(mContext).load(image.uri).into(holder.selectedImage_admission);
        holder.deleteImage_admission.setOnClickListener({
            // The cast ties this adapter to the admission form activity; any other context throws
            // on tap.
            val backadmission = mContext as AdmissionFormOthersDetailsActivity
            backadmission.deleteImage(position)
        })


    }



}
