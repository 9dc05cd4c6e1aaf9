/*
 * Shows the signed-in user's profile by fetching it from the server and filling text views and a
 * round image. onCreate binds the views, then calls getprofileDetails only when a connection is
 * present. That method reads the stored user id, shows a loading dialog and queues a Retrofit
 * request. Its callback fills the views on a status of 200 and copies the first name into a second
 * preferences file; otherwise it shows a black snackbar with white text.
 */
package com.galvetia.devbariacollege

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseViewProfile
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileActivity : AppCompatActivity() {

    /**
     * Both preference handles are opened in onCreate before the request is queued, so the callback
     * can always use them.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var sharedPreferencesprofile: SharedPreferences
    private lateinit var toolbarhome: Toolbar
    lateinit var prof_userimage: CircleImageView
    lateinit var tv_prof_name: TextView
    lateinit var tv_prof_name11: TextView
    lateinit var tv_prof_mobile: TextView
    lateinit var tv_prof_email: TextView
    lateinit var tv_prof_dob: TextView
    lateinit var tv_prof_password: TextView
    lateinit var Update_profile: Button
    /**
     * Views must be bound before getprofileDetails runs, because its callback writes to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        // Mode 0 is Context.MODE_PRIVATE. The file names, leading space included, must match
        // exactly wherever the same data is read or written.
        sharedPreferences = getSharedPreferences(" logindata", 0)
        sharedPreferencesprofile = getSharedPreferences(" logindataprofile", 0)

        toolbarhome = findViewById(R.id.toolbarhome)
        // Goes back and plays a fade transition.
        toolbarhome.setNavigationOnClickListener {
            onBackPressed()
            Animatoo.animateFade(this@ProfileActivity)
        }

        prof_userimage = findViewById(R.id.prof_userimage)
        tv_prof_name = findViewById(R.id.tv_prof_name)
        tv_prof_name11 = findViewById(R.id.tv_prof_name11)
        tv_prof_mobile = findViewById(R.id.tv_prof_mobile)
        tv_prof_email = findViewById(R.id.tv_prof_email)
        tv_prof_dob = findViewById(R.id.tv_prof_dob)
        tv_prof_password = findViewById(R.id.tv_prof_password)

        Update_profile = findViewById(R.id.Update_profile)
        // Opens the edit screen. The profile is fetched only from onCreate, so this screen does
        // not refresh when the user returns unless it is recreated.
        Update_profile.setOnClickListener {
            startActivity(Intent(this@ProfileActivity, ProfileUpdateActivity::class.java))
            Animatoo.animateSplit(this@ProfileActivity)
        }

        // Without a connection no request is made; the fields keep their layout defaults and only
        // the dialog is shown.
        if (GeneralCode.isConnectingToInternet(this)) {
            getprofileDetails()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    /**
     * Sends one asynchronous profile request for the stored user id. The loading dialog shown here
     * is dismissed in each branch of the callback.
     */
    private fun getprofileDetails() {
        val customLoadingDialog = CustomLoadingDialog(this@ProfileActivity)
        customLoadingDialog.show()
        // The !! throws if NetworkClient has no client yet.
        val networkService = NetworkClient.client!!.create(NetworkService::class.java)
        val callcall: Call<ModelResponseViewProfile>? =
            networkService.getViewProfile(sharedPreferences.getString("userid", ""))
        // With Retrofit on Android, enqueue runs the call off the main thread and delivers
        // onResponse and onFailure on the main thread, so the views can be updated directly.
        callcall?.enqueue(object : Callback<ModelResponseViewProfile> {
            override fun onResponse(
                call: Call<ModelResponseViewProfile>,
                response: Response<ModelResponseViewProfile>
            ) {
                // Success needs both a parsed body and a statusCode equal to 200. The HTTP code is
                // not checked here; a body reporting 500 falls to the else branch.
                if (response.body() != null && Integer.valueOf(response.body()!!.statusCode).equals(200)) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        tv_prof_name.text = response.body()!!.firstName
                        tv_prof_name11.text = response.body()!!.username
                        tv_prof_mobile.text = response.body()!!.phone
                        tv_prof_email.text = response.body()!!.email
                        tv_prof_dob.text = response.body()!!.birthdate
                        // The password is masked as dots. The real text is still stored in the
                        // view.
                        tv_prof_password.transformationMethod = PasswordTransformationMethod.getInstance()
                        tv_prof_password.text = response.body()!!.password

                        // Caches the first name under "first_name" in the " logindataprofile"
                        // file. apply() writes to disk asynchronously.
                        val sharedPreferences_profile = sharedPreferencesprofile.edit()
                        sharedPreferences_profile.putString("first_name",response.body()!!.firstName)
                        sharedPreferences_profile.apply()

                        // centerCrop fills the circular view. thumbnail(0.10f) first shows a copy
                        // at 10% of the full size until the full image loads.
                        Glide.with(prof_userimage.context)
                            .load(response.body()!!.userImage)
                            .centerCrop()
                            .thumbnail(0.10f)
                            .into(prof_userimage)
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbarView = Snackbar.make(
                            tv_prof_name,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbarView.setActionTextColor(
                            ContextCompat.getColor(
                                this@ProfileActivity,
                                R.color.md_white_1000
                            )
                        )
                        val view = snackbarView.view
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ProfileActivity,
                                R.color.md_black_1000
                            )
                        )
                        val tv =
                            view.findViewById<View>(R.id.snackbar_text) as TextView
                        tv.setTextColor(
                            ContextCompat.getColor(
                                this@ProfileActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbarView.show()
                    }
                } else {
                    // Reached when the body is null, for example on an error HTTP status, or when
                    // the status is not 200. A null body falls back to the fixed text.
                    customLoadingDialog.dismiss()
                    val snackbarView = Snackbar.make(
                        tv_prof_name,
                        response.body()?.message ?: "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    // Sets the action text colour, then paints the snackbar background black and
                    // its message text white. R.id.snackbar_text is the message view inside the
                    // Material snackbar layout.
                    snackbarView.setActionTextColor(
                        ContextCompat.getColor(
                            this@ProfileActivity,
                            R.color.md_white_1000
                        )
                    )
                    val view = snackbarView.view
                    view.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ProfileActivity,
                            R.color.md_black_1000
                        )
                    )
                    val tv =
                        view.findViewById<View>(R.id.snackbar_text) as TextView
                    tv.setTextColor(
                        ContextCompat.getColor(
                            this@ProfileActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbarView.show()
                }
            }

            // Runs when no response could be used at all, such as a network error or a body that
            // cannot be converted. A fixed message is shown because there is no server message.
            override fun onFailure(call: Call<ModelResponseViewProfile>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbarView = Snackbar.make(
                    tv_prof_name,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbarView.setActionTextColor(
                    ContextCompat.getColor(
                        this@ProfileActivity,
                        R.color.md_white_1000
                    )
                )
                val view = snackbarView.view
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        this@ProfileActivity,
                        R.color.md_black_1000
                    )
                )
                // The snackbar is styled the same way as in onResponse, so all error messages look
                // alike.
                val tv = view.findViewById<View>(R.id.snackbar_text) as TextView
                tv.setTextColor(
                    ContextCompat.getColor(
                        this@ProfileActivity,
                        R.color.md_white_1000
                    )
                )
                snackbarView.show()
            }
        })
    }
}
