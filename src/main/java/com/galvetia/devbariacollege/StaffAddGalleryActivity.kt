/*
 * Lets staff pick up to 10 images, give them a title and upload them as one gallery entry. On
 * creation it asks for camera and storage permissions, copies the stored userid into
 * SharedPreferenceUtils and binds the selection list imagesgallery to a three-column grid adapter.
 * The picker opens with the current selection already ticked. Its result in onActivityResult
 * replaces imagesgallery and passes it to the adapter, and deleteImage changes the list and
 * adapter in the same way. Submitting checks the title and the selection, sends only the image
 * paths through WS_ManagerKoline, and on a RegisterComplainResponse shows its message and goes to
 * HomeActivity.
 */
package com.galvetia.devbariacollege

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.galvetia.adapter.AddGalleryImageSelectedAdapter
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.SharedPreferenceUtils
import com.galvetia.retrofit.WS_ManagerKoline
import com.galvetia.retrofit.WebserviceCallBack
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker

import kotlinx.android.synthetic.main.activity_staff_add_gallery.*

class StaffAddGalleryActivity : AppCompatActivity() {
    var GalleryImageSelectedAdapter: AddGalleryImageSelectedAdapter? = null

    /*retrofit*/
    var mWSManager: WS_ManagerKoline? = null
    var mSharedPreferenceUtils: SharedPreferenceUtils? = null
    lateinit var sharedPreferences:SharedPreferences

    /*permission*/
    var imagesgallery = ArrayList<Image>()
    // If any requested permission is denied, a toast lists it and the activity closes. Granting
    // needs no action here, because setUpView carries on with setup without waiting for the
    // answer.
    var permissionlistener = object : PermissionListener {
        override fun onPermissionGranted() {
        }

        override fun onPermissionDenied(deniedPermissions: ArrayList<String>) {
            Toast.makeText(this@StaffAddGalleryActivity, "Permission Denied\n$deniedPermissions", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_gallery)
        setUpView()
    }

    private fun setUpView() {
        checkPermission()
        mWSManager = WS_ManagerKoline(this@StaffAddGalleryActivity)
        // A missing userid key gives an empty string, so the value is never null and that empty
        // string is still copied into the SharedPreferenceUtils instance.
        sharedPreferences=getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        mSharedPreferenceUtils = SharedPreferenceUtils.getInstance(this@StaffAddGalleryActivity)
        val userid=sharedPreferences.getString("userid","")
        if(userid!=null && mSharedPreferenceUtils!=null){
            mSharedPreferenceUtils!!.setUserID(userid)
        }
        recyclerViewImage_gallery.layoutManager= GridLayoutManager(this@StaffAddGalleryActivity,3)
        // The adapter starts with the same list object. onActivityResult later assigns a new list,
        // so every change must be passed on through updateData rather than by mutating the old
        // reference.
        GalleryImageSelectedAdapter = AddGalleryImageSelectedAdapter(this@StaffAddGalleryActivity, imagesgallery)
        recyclerViewImage_gallery.adapter=GalleryImageSelectedAdapter
        imagePicker_gallery.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pickupGalleryImage()
            }
        })

        //submit button
        submit_gallery.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                uploadGalleryImages()
            }

        })

    }

    private fun uploadGalleryImages() {
        // The title is trimmed first, so a title of only spaces is rejected. The title is checked
        // before the image selection, so at most one toast appears per tap.
        if (et_image_gallery_title.text.toString().trim().isBlank()) {
            Toast.makeText(this, getString(R.string.enter_gallery), Toast.LENGTH_SHORT).show()
        } else if (imagesgallery.isEmpty()) {
            Toast.makeText(this, getString(R.string.select_image), Toast.LENGTH_SHORT).show()
        } else {
            // Only file paths are sent. For example, three selected images become a list of three
            // path strings in selection order.
            val pathsImages= ArrayList<String>()
            for(img in imagesgallery){
                pathsImages.add(img.path)
            }
            if(mWSManager!=null){
                mWSManager!!.uploadgalleryImages(et_image_gallery_title.text.toString().trim(),
                    pathsImages,object :WebserviceCallBack{
                        // A response of any other type is ignored, and the user stays on this
                        // screen with the form unchanged.
                        override fun onResponse(response: Any) {
                            if(response is RegisterComplainResponse){
                                Toast.makeText(this@StaffAddGalleryActivity,response.message.toString(),Toast.LENGTH_SHORT).show()
                                startActivity(Intent(this@StaffAddGalleryActivity,HomeActivity::class.java))
                                finish()
                            }

                        }

                    })
            }



        }

    }

    fun checkPermission() {
        TedPermission(this).setPermissionListener(permissionlistener)
            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .check();
    }

    // setSelectedImages pre-ticks the images already chosen, so picking again edits the current
    // set instead of adding to it. Request code 100 must match the value checked in
    // onActivityResult.
    private fun pickupGalleryImage() {
        ImagePicker.with(this@StaffAddGalleryActivity) // initialize ImagePicker with activity context
            .setFolderMode(false) // set folder mode
            .setFolderTitle("Album") // folder selection title
            .setRootDirectoryName(Config.ROOT_DIR_DCIM)
            .setDirectoryName("Image Picker") // directory name for captured image
            .setMultipleMode(true) // set multiple mode
            .setShowNumberIndicator(true) // set show number indicator
            .setMaxSize(10) // set max size
            .setLimitMessage("You can select only 10 images")
            .setSelectedImages(imagesgallery)
            .setRequestCode(100) // set request code
            .start(); // start ImagePicker
    }

    // The position comes from the adapter and must lie within imagesgallery, otherwise removeAt
    // throws IndexOutOfBoundsException.
    fun deleteImage(position: Int) {
        imagesgallery.removeAt(position)
        if(GalleryImageSelectedAdapter!=null)
            GalleryImageSelectedAdapter!!.updateData(imagesgallery)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the picker's result for request code 100 is handled. It replaces the whole
        // selection rather than appending to it, which is consistent with the picker being seeded
        // with the existing images.
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
            imagesgallery=ImagePicker.getImages(data)
            if(GalleryImageSelectedAdapter!=null){
                GalleryImageSelectedAdapter!!.updateData(imagesgallery)
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    fun onBack(view: View) {
        onBackPressed()
    }
}
