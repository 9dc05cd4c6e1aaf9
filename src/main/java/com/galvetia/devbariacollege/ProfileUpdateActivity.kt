/*
 * Lets the user edit profile details and attach at most one picked image, then submits everything
 * to the web service. `onCreate` runs `setUpView`, which requests camera and storage permissions,
 * creates the service manager, copies the stored user id into `SharedPreferenceUtils`, and binds
 * an adapter to `imagesprofile`. Picking an image goes out through `ImagePicker` with request code
 * 100 and comes back in `onActivityResult`, which replaces the list and refreshes the adapter.
 * Submitting sends the trimmed fields and image paths, and a `RegisterComplainResponse` reply
 * returns the user to `HomeActivity`.
 */
package com.galvetia.devbariacollege

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.galvetia.adapter.EditProfileImageSelectedAdapter
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.SharedPreferenceUtils
import com.galvetia.retrofit.WS_ManagerKoline
import com.galvetia.retrofit.WebserviceCallBack
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker
import kotlinx.android.synthetic.main.activity_profile_update.*

class ProfileUpdateActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var backbuttonprofile: ImageView
    var mSharedPreferenceUtils: SharedPreferenceUtils? = null
    var mWSManager: WS_ManagerKoline? = null
    // Holds the current selection that the adapter shows; it is also passed to the picker so that
    // a reopened picker shows it as already selected.
    var imagesprofile = ArrayList<Image>()
    var ProfileImageSelectedAdapter: EditProfileImageSelectedAdapter? = null
    // A denial lists the refused permissions in a toast and closes the screen, while a grant needs
    // no further action.
    var permissionlistener: PermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {}
        override fun onPermissionDenied(deniedPermissions: ArrayList<String>) {
            Toast.makeText(
                this@ProfileUpdateActivity,
                """
                    Permission Denied
                    $deniedPermissions
                    """.trimIndent(),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_update)
        setUpView()
    }

    private fun setUpView() {
        val mContext: Context = this@ProfileUpdateActivity
        // Nothing below waits on this result, so the rest of the setup runs while the permission
        // request is still pending.
        checkPermission()
        mWSManager = WS_ManagerKoline(mContext)
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)
        mSharedPreferenceUtils = SharedPreferenceUtils.getInstance(mContext)
        // Because the default is an empty string, a missing key still reaches `setUserID`, since
        // `let` skips only null.
        val Userid = sharedPreferences.getString("userid", "")
        Userid?.let { mSharedPreferenceUtils?.setUserID(it) }
        // A span count of 1 lays the images out in a single column.
        recycleview_profile.layoutManager = GridLayoutManager(mContext, 1)
        ProfileImageSelectedAdapter = EditProfileImageSelectedAdapter(
            this@ProfileUpdateActivity,
            imagesprofile
        )
        recycleview_profile.adapter = (ProfileImageSelectedAdapter)
        imagePicker_profile.setOnClickListener {
            pickupImage()
        }

        submit_profile.setOnClickListener({
            uploadProfileImages()
        })
    }

    fun checkPermission() {
        TedPermission(this@ProfileUpdateActivity)
            .setPermissionListener(permissionlistener)
            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .check()
    }

    private fun pickupImage() {
        // Multiple mode with a maximum size of 1 caps the selection at one image. Request code 100
        // must match the code checked in `onActivityResult`.
        ImagePicker.with(this@ProfileUpdateActivity)
            .setFolderMode(false)
            .setFolderTitle("Album")
            .setRootDirectoryName(Config.ROOT_DIR_DCIM)
            .setDirectoryName("Image Picker")
            .setMultipleMode(true)
            .setShowNumberIndicator(true)
            .setMaxSize(1)
            .setLimitMessage("You can select only single image")
            .setSelectedImages(imagesprofile)
            .setRequestCode(100)
            .start()
    }

    // The position must lie within `imagesprofile`, or `removeAt` throws. The adapter is refreshed
    // from the same shrunken list.
    fun deleteImage(position: Int) {
        imagesprofile.removeAt(position)
        if (ProfileImageSelectedAdapter != null) {
            ProfileImageSelectedAdapter!!.updateData(imagesprofile)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the picker's own result is handled here; every result still falls through to
        // `super` below.
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
            // The list object is replaced rather than edited, so the adapter must be handed the
            // new list.
            imagesprofile = ImagePicker.getImages(data)
            if (ProfileImageSelectedAdapter != null) {
                ProfileImageSelectedAdapter!!.updateData(imagesprofile)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun uploadProfileImages() {
        // Only the password is checked, so the other fields may go out as empty strings.
        if (et_profile_password.text.toString().trim()
                .isBlank()) {
            Toast.makeText(
                this@ProfileUpdateActivity,
                getString(R.string.et_profile_password),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // The list is empty when no image is selected; the call is made either way.
            val imagespath: ArrayList<String> = java.util.ArrayList()
            for (i in imagesprofile) {
                imagespath.add(i.path)
            }
            // The manager is set in `setUpView` before this button gets its listener.
            if (mWSManager != null) {
                mWSManager!!.EditProfileAlldata(et_profile_name.getText().toString().trim(),
                    et_profile_name.getText().toString().trim(),
                    et_profile_email.getText().toString().trim(),
                    et_profile_dob.getText().toString().trim(),
                    et_profile_mobile.getText().toString().trim(),
                    et_profile_password.getText().toString().trim(),
                    imagespath, object : WebserviceCallBack {
                        // Replies of any other type are ignored: no message appears and the screen
                        // stays open.
                        override fun onResponse(`object`: Any) {
                            if (`object` is RegisterComplainResponse) {
                                val mResponse = `object`
                                Toast.makeText(this@ProfileUpdateActivity, "${mResponse.message}", Toast.LENGTH_SHORT).show()
                                // Finishing after the start keeps this screen out of the back
                                // stack, so pressing Back from home will not return here.
                                startActivity(Intent(this@ProfileUpdateActivity, HomeActivity::class.java))
                                finish()
                            }
                        }
                    })
            }
        }
    }

    // Takes a `View` so it can serve as a click handler, and gives the same result as the system
    // Back action.
    fun onBack(view: View) {
        onBackPressed()
    }
}
