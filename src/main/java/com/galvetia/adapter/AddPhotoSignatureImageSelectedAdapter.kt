/*
 * Shows the signature image picked on the admission form, with the same layout as the photo
 * adapter but its own row layout and ids. Glide loads each image's uri into the row's picture
 * view. updateData refills the held list in place and redraws all rows. The delete icon calls
 * deletesignatureImage, not deleteImage, on AdmissionFormOthersDetailsActivity, so signature
 * removals stay apart from photo removals on the same screen.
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

class AddPhotoSignatureImageSelectedAdapter(val mContext: Activity, private var mGetImageSelected: ArrayList<Image>) : RecyclerView.Adapter<AddPhotoSignatureImageSelectedAdapter.AllPackagesViewHolder>() {

    /**
     * Inflates view_admission_photo_signature_selected without attaching, leaving placement to
     * RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): AddPhotoSignatureImageSelectedAdapter.AllPackagesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_admission_photo_signature_selected, parent, false)

        return AddPhotoSignatureImageSelectedAdapter.AllPackagesViewHolder(view)
    }
    override fun getItemCount(): Int {
        return mGetImageSelected.size
    }

    class AllPackagesViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The forced non-null lookups throw if the signature row layout lacks either id.
         */
        val deleteImage_admission_signature = itemView.findViewById<ImageView>(R.id.deleteImage_admission_signature)!!
        val selectedImage_admission_signature = itemView.findViewById<ImageView>(R.id.selectedImage_admission_signature)!!

    }


    /**
     * Clears then appends the given images, so the adapter keeps its original list object, and
     * then rebinds every row.
     */
    fun updateData(mGetImageSelected: ArrayList<Image>) {
        this.mGetImageSelected.clear()
        this.mGetImageSelected.addAll(mGetImageSelected)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AddPhotoSignatureImageSelectedAdapter.AllPackagesViewHolder, position: Int) {
        val image = mGetImageSelected[position]
        Glide.with(mContext).load(image.uri).into(holder.selectedImage_admission_signature);
        holder.deleteImage_admission_signature.setOnClickListener({
            // The cast throws on tap if mContext is not the admission form activity.
            val backadmission = mContext as AdmissionFormOthersDetailsActivity
            // Routes to the signature-specific removal, so the photo list on the same activity is
            // not touched.
            backadmission.deletesignatureImage(position)
        })


    }



}
