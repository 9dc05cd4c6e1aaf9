/*
 * Collects a student's bank name, account number and IFSC code, plus one photo and one signature
 * image, for the admission form. It prefills the bank fields from the server and uploads
 * everything on submit. onCreate binds the fields and starts a Retrofit fetch of the stored
 * details when online; setUpView then asks for camera and storage permissions, wires two
 * single-column image lists and replaces the submit handler with the upload. Picked images come
 * back through onActivityResult under request codes 100 and 101 and are held in imagesphoto and
 * imagesphotosignature, which both the lists and the upload read. An upload result of type
 * RegisterComplainResponse shows its message, opens HomeActivity and closes this screen.
 */
package com.galvetia.devbariacollege

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.galvetia.adapter.AddPhotoImageSelectedAdapter
import com.galvetia.adapter.AddPhotoSignatureImageSelectedAdapter
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseAdmissionUserDetails
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.SharedPreferenceUtils
import com.galvetia.retrofit.WS_ManagerKoline
import com.galvetia.retrofit.WebserviceCallBack
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdmissionFormOthersDetailsActivity : AppCompatActivity() {
    /**
     * Null until setUpView runs; the upload calls through ?. so it is skipped rather than throwing
     * if that has not happened.
     */
    var mSharedPreferenceUtils: SharedPreferenceUtils? = null
    var mWSManager: WS_ManagerKoline? = null
    /**
     * onActivityResult swaps these references for new lists, so the adapters stay in step only
     * because updateData is called with the new list each time.
     */
    var imagesphoto = ArrayList<Image>()
    var imagesphotosignature = ArrayList<Image>()
    var photoImageSelectedAdapter: AddPhotoImageSelectedAdapter? = null
    var photosignatureImageSelectedAdapter: AddPhotoSignatureImageSelectedAdapter? = null
    /**
     * Receives the result of the request made in checkPermission. Any denial shows the denied
     * permission names and closes the activity. A grant needs no action because the pickers open
     * only later, on taps.
     */
    var permissionlistener: PermissionListener = object : PermissionListener {
        override fun onPermissionDenied(deniedPermissions: ArrayList<String>) {
            Toast.makeText(
                this@AdmissionFormOthersDetailsActivity,
                "Permission Denied\n$deniedPermissions",
                Toast.LENGTH_SHORT
            ).show()
            // Closing here means the form cannot be used without all three permissions.
            finish()
        }

        override fun onPermissionGranted() {}
    }
    lateinit var et_afo_bankname: EditText
    lateinit var et_afo_bankaccno: EditText
    lateinit var et_afo_bankifsc: EditText
    lateinit var btn_admission_submit: Button
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_form_others_details)
        et_afo_bankname = findViewById(R.id.et_afo_bankname)
        et_afo_bankaccno=findViewById(R.id.et_afo_bankaccno)
        et_afo_bankifsc=findViewById(R.id.et_afo_bankifsc)
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        btn_admission_submit = findViewById(R.id.btn_admission_submit)
        // This listener lasts only until setUpView, run at the end of onCreate, sets a new click
        // listener on the same button. That replaces this one, so taps end up validating and
        // uploading instead of only navigating.
        btn_admission_submit.setOnClickListener {
            val i = Intent(this@AdmissionFormOthersDetailsActivity, HomeActivity::class.java)
            startActivity(i)
        }

        // The fetch starts before setUpView but only writes to the EditTexts, which are already
        // bound above, so its callback can fill them whenever it arrives. When offline, only a
        // dialog is shown and the fields start empty, but the rest of the screen is still set up.
        if(GeneralCode.isConnectingToInternet(this))
        {
            getuserotherdetails()
        }
        else{
            GeneralCode.showDialog(this)
        }
        setUpView()

    }

    private fun setUpView() {
        checkPermission()
        mWSManager = WS_ManagerKoline(this)
        sharedPreferences =
            getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        mSharedPreferenceUtils = SharedPreferenceUtils.getInstance(this)
        // With the default "", getString yields "" when no userid is stored; the let only guards
        // the nullable return type, so SharedPreferenceUtils receives either the stored id or an
        // empty string.
        sharedPreferences.getString("userid", "")?.let {
            mSharedPreferenceUtils?.setUserID(it)
        }

        // A span count of 1 gives a single column; with each picker capped at one image, each list
        // shows at most one item.
        findViewById<RecyclerView>(R.id.recyclerViewImage_photo).layoutManager =
            GridLayoutManager(this, 1)
        photoImageSelectedAdapter = AddPhotoImageSelectedAdapter(this, imagesphoto)
        findViewById<RecyclerView>(R.id.recyclerViewImage_photo).adapter = photoImageSelectedAdapter

        findViewById<RecyclerView>(R.id.recyclerViewImage_signature).layoutManager =
            GridLayoutManager(this, 1)
        photosignatureImageSelectedAdapter =
            AddPhotoSignatureImageSelectedAdapter(this, imagesphotosignature)
        findViewById<RecyclerView>(R.id.recyclerViewImage_signature).adapter =
            photosignatureImageSelectedAdapter

        findViewById<ImageView>(R.id.imagePicker_photo).setOnClickListener {
            pickupphotoImage()
        }
        findViewById<ImageView>(R.id.imagePicker_signature).setOnClickListener {
            pickupphotoSignature()
        }

        // Replaces the navigate-only listener set in onCreate; a View keeps just one click
        // listener.
        btn_admission_submit.setOnClickListener {

            uploadAdmissionOtherDetails()

        }
    }
    /**
     * Checks run in a fixed order (bank name, account number, IFSC, photo, signature), and the
     * first failure shows its toast and stops. Text is trimmed before the blank check, so a name
     * of "   " fails the first check. With all text filled and a photo but no signature, the
     * result is the same select_image toast that a missing photo gives.
     */
    private fun uploadAdmissionOtherDetails() {

        if (et_afo_bankname.text.trim().toString().isBlank()) {
            Toast.makeText(
                this,
                getString(R.string.enter_bankname),
                Toast.LENGTH_SHORT
            ).show()
        } else if (et_afo_bankaccno.text.trim().toString().isBlank()) {
            Toast.makeText(
                this,
                getString(R.string.enter_bankaccountno),
                Toast.LENGTH_SHORT
            ).show()
        } else if (et_afo_bankifsc.text.trim().toString().isBlank()) {
            Toast.makeText(
                this,
                getString(R.string.enter_bankifsc),
                Toast.LENGTH_SHORT
            ).show()
        } else if (imagesphoto.isEmpty()) {
            Toast.makeText(
                this,
                getString(R.string.select_image),
                Toast.LENGTH_SHORT
            ).show()
        } else if (imagesphotosignature.isEmpty()) {
            Toast.makeText(
                this,
                getString(R.string.select_image),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Only file paths are handed on. The WS manager gets the trimmed text and these two
            // path lists, and its callback receives a single untyped result.
            val photoimageList = ArrayList<String>()
            for (imagephoto in imagesphoto) {
                photoimageList.add(imagephoto.path)
            }

            val signaturephotoimageList = ArrayList<String>()
            for (imagesignaturephoto in imagesphotosignature) {
                signaturephotoimageList.add(imagesignaturephoto.path)
            }
            mWSManager?.AdmissionOtherDetailsImages(
                et_afo_bankname.text.trim().toString(),
                et_afo_bankaccno.text.trim().toString(),
                et_afo_bankifsc.text.trim().toString(),
                photoimageList,
                signaturephotoimageList,
                object : WebserviceCallBack {
                    override fun onResponse(it: Any) {
                        // Only a RegisterComplainResponse triggers a reaction; any other result
                        // object leaves the user on this screen with no message.
                        if (it is RegisterComplainResponse) {
                            Toast.makeText(
                                this@AdmissionFormOthersDetailsActivity,
                                "${it.getMessage()}",
                                Toast.LENGTH_SHORT
                            ).show()
                            val intent = Intent(
                                this@AdmissionFormOthersDetailsActivity,
                                HomeActivity::class.java
                            )
                            startActivity(intent)
                            // Finishing removes this form from the back stack, so Back from
                            // HomeActivity does not return to the submitted form.
                            finish()
                        }


                    }
                })
        }


    }

    /**
     * Requests camera and both storage permissions through TedPermission. If the user refuses, the
     * library shows the denied message, and permissionlistener then closes the activity.
     */
    fun checkPermission() {
        TedPermission(this)
            .setPermissionListener(permissionlistener)
            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .check()
    }

    /**
     * Uses the same picker setup as the photo. Multiple mode with a max size of 1 limits the
     * choice to a single image, and passing the current list lets the picker start from what is
     * already selected.
     */
    private fun pickupphotoSignature() {
        // Separate request code so the result lands in the signature list
        ImagePicker.with(this)
            .setFolderMode(false)
            .setFolderTitle("Album")
            .setRootDirectoryName(Config.ROOT_DIR_DCIM)
            .setDirectoryName("Image Picker")
            .setMultipleMode(true)
            .setShowNumberIndicator(true)
            .setMaxSize(1)
            .setLimitMessage("You can select only single image")
            .setSelectedImages(imagesphotosignature)
            .setRequestCode(101)
            .start()
    }

    private fun pickupphotoImage() {
        ImagePicker.with(this)
            .setFolderMode(false)
            .setFolderTitle("Album")
            .setRootDirectoryName(Config.ROOT_DIR_DCIM)
            .setDirectoryName("Image Picker")
            .setMultipleMode(true)
            .setShowNumberIndicator(true)
            .setMaxSize(1)
            .setLimitMessage("You can select only single image")
            .setSelectedImages(imagesphoto)
            .setRequestCode(100)
            .start()
    }

    /**
     * position must lie in 0 until size, or removeAt throws IndexOutOfBoundsException; the adapter
     * is refreshed with the shortened list right after.
     */
    fun deleteImage(position: Int) {
        imagesphoto.removeAt(position)
        photoImageSelectedAdapter?.updateData(imagesphoto)
    }

    /**
     * Same contract as deleteImage but for the signature list and its adapter.
     */
    fun deletesignatureImage(position: Int) {
        imagesphotosignature.removeAt(position)
        photosignatureImageSelectedAdapter?.updateData(imagesphotosignature)

    }

    /**
     * Routes the result by request code: 100 fills the photo list and 101 fills the signature
     * list. The new list replaces the old one entirely instead of being merged, so the picker's
     * selection becomes the whole list. Any other result falls through to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
            imagesphoto = ImagePicker.getImages(data)
            photoImageSelectedAdapter?.updateData(imagesphoto)
        } else if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 101)) {
            imagesphotosignature = ImagePicker.getImages(data)
            photosignatureImageSelectedAdapter?.updateData(imagesphotosignature)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shows a loading dialog, then fetches saved bank details asynchronously. Every outcome
     * (filled fields, server message or failure) dismisses the dialog.
     */
    private fun getuserotherdetails(){
        val progressDialog = CustomLoadingDialog(this)
        progressDialog.show()
        val retrofit = NetworkClient.getClient()
        // The !! throws NullPointerException if NetworkClient.getClient returns null; nothing here
        // catches that.
        val service = retrofit!!.create(NetworkService::class.java)
        // The request always uses the fixed argument "105".
        val call: Call<ModelResponseAdmissionUserDetails?>? = service.getAdmissionuserdetails("105")
        // A null call means no request is sent, and the loading dialog shown above is never
        // dismissed.
        if (call != null) {
            // enqueue returns at once. Retrofit on Android delivers these callbacks on the main
            // thread, which is why they can touch views directly.
            call.enqueue(object : Callback<ModelResponseAdmissionUserDetails?> {
                override fun onResponse(
                    call: Call<ModelResponseAdmissionUserDetails?>,
                    response: Response<ModelResponseAdmissionUserDetails?>
                ) {
                    // The safe call makes a null body compare unequal to 200. For example, a null
                    // body skips to the else branch and shows "Something went wrong...!!", because
                    // getMessage is also reached through ?. there.
                    if (response.body()?.getStatusCode() == 200) {
                        if(response.body()!=null){

                            progressDialog.dismiss()

                            // Server values overwrite whatever the user may already have typed, if
                            // the response arrives late.
                            et_afo_bankname.setText(response.body()!!.getBank_name())
                            et_afo_bankaccno.setText(response.body()!!.getBank_ac_no())
                            et_afo_bankifsc.setText(response.body()!!.getIfsc_code())


                        }
                        else{
                            progressDialog.dismiss()
                            Snackbar.make(et_afo_bankname, "" + response.body()!!.getMessage().toString(), Snackbar.LENGTH_LONG)
                                .setActionTextColor(
                                    ContextCompat.getColor(
                                        this@AdmissionFormOthersDetailsActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                .also {
                                    // Restyles the Snackbar for contrast: black background, and
                                    // white text found through the library's snackbar_text view
                                    // id.
                                    val sbView: View = it.view
                                    sbView.setBackgroundColor(
                                        ContextCompat.getColor(
                                            this@AdmissionFormOthersDetailsActivity,
                                            R.color.md_black_1000
                                        )
                                    )
                                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                    textView.setTextColor(
                                        ContextCompat.getColor(
                                            this@AdmissionFormOthersDetailsActivity,
                                            R.color.md_white_1000
                                        )
                                    )
                                }.show()
                        }

                    } else {
                        // Non-200 responses show the server's message if the body has one,
                        // otherwise the generic fallback.
                        progressDialog.dismiss()
                        Snackbar.make(et_afo_bankname, "" + (response.body()?.getMessage() ?: "Something went wrong...!!"), Snackbar.LENGTH_LONG)
                            .setActionTextColor(
                                ContextCompat.getColor(
                                    this@AdmissionFormOthersDetailsActivity,
                                    R.color.md_white_1000
                                )
                            )
                            .also {
                                val sbView: View = it.view
                                sbView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@AdmissionFormOthersDetailsActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@AdmissionFormOthersDetailsActivity,
                                        R.color.md_white_1000
                                    )
                                )
                            }.show()

                    }
                }

                override fun onFailure(
                    call: Call<ModelResponseAdmissionUserDetails?>,
                    t: Throwable
                ) {
                    // Network or conversion errors land here; the dialog is dismissed so the
                    // loader does not stay on screen.
                    progressDialog.dismiss()
                    Snackbar.make(
                        et_afo_bankname,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                        .setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormOthersDetailsActivity,
                                R.color.md_white_1000
                            )
                        )
                        .also {
                            val sbView: View = it.view
                            sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@AdmissionFormOthersDetailsActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@AdmissionFormOthersDetailsActivity,
                                    R.color.md_white_1000
                                )
                            )
                        }.show()

                }
            })
        }
    }

    /**
     * Has the View parameter required for a method named in a layout onClick attribute; it just
     * delegates to the normal back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
