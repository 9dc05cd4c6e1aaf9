// Stand-in for ImagePicker's Image (com.nguyenhoanglam.imagepicker.model.Image), which no Maven
// registry serves. A picked image: the file it was copied to (path, read as a File for uploads)
// and that file's uri (for Glide). Parcelable, so it travels in the picker's result Intent.
package com.nguyenhoanglam.imagepicker.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Image(val uri: Uri, val path: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uri.toString())
        dest.writeString(path)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(source: Parcel): Image = Image(Uri.parse(source.readString()), source.readString()!!)

            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }
}
