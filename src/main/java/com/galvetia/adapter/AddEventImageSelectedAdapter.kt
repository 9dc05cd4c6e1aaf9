/*
 * Shows the images picked for an event as a RecyclerView list. Each row loads its picture from the
 * image's uri with Glide and has a delete button. The adapter keeps one mutable list, and
 * updateData refills that list in place before redrawing. A delete tap passes the row's position
 * to the host activity's deleteImage, so the adapter must be built with a StaffAddEventsActivity
 * as mContext.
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
import com.galvetia.devbariacollege.StaffAddEventsActivity
import com.nguyenhoanglam.imagepicker.model.Image

class AddEventImageSelectedAdapter(val mContext: Activity, private var mGetImageSelected: ArrayList<Image>) : RecyclerView.Adapter<AddEventImageSelectedAdapter.AllPackagesViewHolder>() {

    /**
     * Inflates the row without attaching it to parent, because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): AddEventImageSelectedAdapter.AllPackagesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_photo_selected_event, parent, false)

        return AddEventImageSelectedAdapter.AllPackagesViewHolder(view)
    }
    override fun getItemCount(): Int {
        return mGetImageSelected.size
    }

    class AllPackagesViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes the holder throw at creation if view_photo_selected_event lacks either id.
         */
        val deleteImage_event = itemView.findViewById<ImageView>(R.id.deleteImage_event)!!
        val selectedImage_event = itemView.findViewById<ImageView>(R.id.selectedImage_event)!!
    }


    /**
     * Empties the adapter's own list and copies the given items into it, keeping the same list
     * object, then asks for a full redraw.
     */
    fun updateData(mGetImageSelected: ArrayList<Image>) {
        this.mGetImageSelected.clear()
        this.mGetImageSelected.addAll(mGetImageSelected)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AddEventImageSelectedAdapter.AllPackagesViewHolder, position: Int) {
        val image = mGetImageSelected[position]
        Glide.with(mContext).load(image.uri).into(holder.selectedImage_event);
        holder.deleteImage_event.setOnClickListener({
            // The cast throws when the button is tapped if the adapter was built with any other
            // activity.
            val backevent = mContext as StaffAddEventsActivity
            backevent.deleteImage(position)
        })


    }

}
