/*
 * Lets a staff user attach picked images with a title and description and send them as a post
 * through WS_ManagerKoline. On creation it asks for camera and storage permissions, copies the
 * stored user id into SharedPreferenceUtils, and binds a three-column grid to
 * AddPostImageSelectedAdapter backed by imagespost. The picker hands its selection back through
 * onActivityResult under request code 100, which replaces imagespost and refreshes the adapter,
 * and deleteImage removes entries by position. Submission checks the fields and the list, sends
 * the image paths, and on a RegisterComplainResponse shows its message, opens HomeActivity and
 * finishes.
 */
package com.galvetia.devbariacollege

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.galvetia.adapter.AddPostImageSelectedAdapter
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.SharedPreferenceUtils
import com.galvetia.retrofit.WS_ManagerKoline
import com.galvetia.retrofit.WebserviceCallBack
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker

class StafPostimageUploadActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences

    private var mWSManager: WS_ManagerKoline? = null
    private var mSharedPreferenceUtils: SharedPreferenceUtils? = null
    /**
     * One list serves as the grid's data, the picker's preselection and the upload source;
     * onActivityResult swaps in a new list object, so the adapter only sees it after updateData is
     * called.
     */
    var imagespost: java.util.ArrayList<Image> = ArrayList()
    private var PostImageSelectedAdapter: AddPostImageSelectedAdapter? = null

    /**
     * Plain accessors over the private fields, letting other classes such as the adapter reach the
     * manager, preferences helper and adapter.
     */
    fun getMSharedPreferenceUtils(): SharedPreferenceUtils? {
        return mSharedPreferenceUtils
    }

    fun setMSharedPreferenceUtils(mSharedPreferenceUtils: SharedPreferenceUtils?) {
        this.mSharedPreferenceUtils = mSharedPreferenceUtils
    }

    fun getMWSManager(): WS_ManagerKoline? {
        return mWSManager
    }

    fun setMWSManager(mWSManager: WS_ManagerKoline?) {
        this.mWSManager = mWSManager
    }

    fun getPostImageSelectedAdapter(): AddPostImageSelectedAdapter? {
        return PostImageSelectedAdapter
    }

    fun setPostImageSelectedAdapter(PostImageSelectedAdapter: AddPostImageSelectedAdapter?) {
        this.PostImageSelectedAdapter = PostImageSelectedAdapter
    }

    /**
     * A grant needs no action, but any denial lists the refused permissions and closes the screen,
     * so it cannot be used without all three.
     */
    var permissionlistener: PermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {

        }

        override fun onPermissionDenied(deniedPermissions: ArrayList<String>) {
            Toast.makeText(this@StafPostimageUploadActivity, "Permission Denied\n$deniedPermissions", Toast.LENGTH_SHORT)
                .show()
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staf_postimage_upload)

        setUpView()
    }
    private fun setUpView() {
        checkPermission()
        mWSManager = WS_ManagerKoline(this)
        // The file name is used exactly as written, leading space included, and getString falls
        // back to its default when no userid key is stored.
        sharedPreferences = getSharedPreferences(" logindata", 0)
        mSharedPreferenceUtils=SharedPreferenceUtils.getInstance(this)
        val id = sharedPreferences.getString("userid", "")
        // getString is typed as nullable in Kotlin, so this check is what lets the id be passed to
        // setUserID.
        if (id != null) {
            mSharedPreferenceUtils?.setUserID(id)
        }


        findViewById<RecyclerView>(R.id.recyclerViewImage_post).setLayoutManager(GridLayoutManager(this@StafPostimageUploadActivity, 3))
        PostImageSelectedAdapter = AddPostImageSelectedAdapter(this, imagespost)
        findViewById<RecyclerView>(R.id.recyclerViewImage_post).setAdapter(PostImageSelectedAdapter)

        findViewById<ImageView>(R.id.imagePicker_post).setOnClickListener { pickupImage() }
        findViewById<TextView>(R.id.submit_post).setOnClickListener { uploadPostImages() }

    }

    /**
     * Checks run in order title, description, images, and the first failure shows its message and
     * returns; for example a title of only spaces trims to blank and nothing is sent.
     */
    private fun uploadPostImages() {
        val title:String = findViewById<EditText>(R.id.et_image_post_title).getText().toString()
        if (title.trim().isBlank()) {
            Toast.makeText(this,getString(R.string.enter_post),Toast.LENGTH_SHORT).show()
            return
        }
        val description:String = findViewById<EditText>(R.id.et_image_post_desc).getText().toString()
        if (description.trim().isBlank()) {
            Toast.makeText(this,getString(R.string.enter_desc),Toast.LENGTH_SHORT).show()
            return
        }
        if (imagespost.isEmpty()) {
            Toast.makeText(this,getString(R.string.select_image),Toast.LENGTH_SHORT).show()
            return
        }
        // Only file paths go to the server, in the order the images sit in imagespost.
        val imagespath:ArrayList<String> = ArrayList<String>()
        for ( img in imagespost) {
            imagespath.add(img.path)
        }

        // A local copy allows a smart cast of the mutable property; if it is null the tap does
        // nothing.
        var mWSManager = this.mWSManager
        if (mWSManager != null) {
            mWSManager.uploadpostImages(
                findViewById<EditText>(R.id.et_image_post_title).getText().toString().trim(), findViewById<EditText>(R.id.et_image_post_desc).getText().toString().trim()
            , imagespath
            , object : WebserviceCallBack {
                override fun onResponse(`object`: Any) {
                    // Any other response type is ignored and the screen stays open.
                    if (`object` is RegisterComplainResponse) {
                        Toast.makeText(this@StafPostimageUploadActivity, `object`.message.toString(), Toast.LENGTH_SHORT).show()

                        startActivity(Intent(this@StafPostimageUploadActivity, HomeActivity::class.java))
                        finish()
                    }
                }
            }

            )

        }
    }

    fun checkPermission() {
        TedPermission(this)
            .setPermissionListener(permissionlistener)
            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
                )
            .check()
    }

    /**
     * Multiple mode is on but setMaxSize(1) caps the choice at one image; passing imagespost
     * preselects the current choice, and request code 100 must match the one checked in
     * onActivityResult.
     */
    private fun pickupImage() {
        ImagePicker.with(this)                              //  Initialize ImagePicker with this activity
            .setFolderMode(false)                           //  Folder mode off
            .setFolderTitle("Album")                        //  Folder title
            .setRootDirectoryName(Config.ROOT_DIR_DCIM)     //  Root directory name
            .setDirectoryName("Image Picker")               //  Directory name
            .setMultipleMode(true)                          //  Multi-selection mode
            .setShowNumberIndicator(true)                   //  Show number indicator on images
            .setMaxSize(1)                                 //  Max images that can be selected
            .setLimitMessage("You can select single images")            //  Message when max size is exceeded
            .setSelectedImages(imagespost)                 //  Already selected images
            .setRequestCode(100)                            //  Request code checked in onActivityResult
            .start()
    }

     /**
      * position must lie inside imagespost, otherwise removeAt throws IndexOutOfBoundsException;
      * the adapter is then refreshed with the shortened list.
      */
     fun deleteImage(position: Int) {
         imagespost.removeAt(position)

         if(PostImageSelectedAdapter !=null ){
             PostImageSelectedAdapter?.updateData(imagespost)
         }
     }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results the picker recognises for request code 100 replace the list; every result
        // still reaches super afterwards.
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
            // The cast assumes getImages returns an ArrayList and would throw on another list
            // type.
            imagespost = ImagePicker.getImages(data) as ArrayList<Image>

            val images: ArrayList<Image> = imagespost
            if (PostImageSelectedAdapter != null) {
                PostImageSelectedAdapter!!.updateData(images)
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Takes a View so it can serve as a click handler, and simply defers to the normal back
     * behaviour.
     */
    fun onBack(view: View) {
        onBackPressed()
    }



}
