/*
 * Shows the signed-in user's profile, fetched over the network. onCreateView binds the views,
 * opens two preference files and wires the update button, then calls getprofilefragment only when
 * GeneralCode reports connectivity. getprofilefragment sends the stored user id through Retrofit
 * behind a loading dialog. On success the callback fills the views, saves the first name into the
 * second preference file and loads the picture with Glide; on failure it shows a styled Snackbar.
 * The lateinit views and preferences must be set before the request starts, because the callback
 * writes to them.
 */
package com.galvetia.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.devbariacollege.ProfileUpdateActivity
import com.galvetia.devbariacollege.R
import com.galvetia.model.ModelResponseViewProfile
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileFragment : Fragment() {
    //sharrefrence
    lateinit var sharedPreferences: SharedPreferences
    lateinit var Update_profile_fragment: Button

    /**
     * These views are assigned in onCreateView and filled from the network callback, so reading
     * them before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var tv_prof_name_fragment: TextView
    lateinit var tv_prof_mobile_fragment: TextView
    lateinit var tv_prof_email_fragment: TextView
    lateinit var tv_prof_dob_fragment: TextView
    lateinit var tv_prof_password_fragment: TextView
    lateinit var tv_prof_name11_fragment: TextView
    lateinit var prof_userimage_fragment: CircleImageView


    //create sharrefences profile
    lateinit var sharedPreferencesprofile: SharedPreferences


    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        // Preference file names are matched exactly, leading space included, so any other spelling
        // opens a separate, empty file.
        sharedPreferences = requireActivity().getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        sharedPreferencesprofile = requireActivity().getSharedPreferences(" logindataprofile", Context.MODE_PRIVATE)

        prof_userimage_fragment = view.findViewById(R.id.prof_userimage_fragment)
        tv_prof_name_fragment = view.findViewById(R.id.tv_prof_name_fragment)
        tv_prof_name11_fragment = view.findViewById(R.id.tv_prof_name11_fragment)
        tv_prof_mobile_fragment = view.findViewById(R.id.tv_prof_mobile_fragment)
        tv_prof_email_fragment = view.findViewById(R.id.tv_prof_email_fragment)
        tv_prof_dob_fragment = view.findViewById(R.id.tv_prof_dob_fragment)
        tv_prof_password_fragment = view.findViewById(R.id.tv_prof_password_fragment)
        Update_profile_fragment = view.findViewById(R.id.Update_profile_fragment)


        // Finishing the host activity after starting ProfileUpdateActivity takes it off the back
        // stack, so Back from the update screen does not return here.
        Update_profile_fragment.setOnClickListener {
            requireActivity().startActivity(Intent(requireActivity(), ProfileUpdateActivity::class.java))
            requireActivity().finish()
            Animatoo.animateSplit(context)
        }

        init()
        // Without connectivity no request is sent, so the views keep their layout defaults and no
        // message appears.
        if (activity?.let { GeneralCode.isConnectingToInternet(it) }!!) {
            getprofilefragment()
        }
        return view
    }

    private fun getprofilefragment() {
        // requireContext throws if the fragment is detached, so this method must run while it is
        // attached, as it does from onCreateView.
        val prodialog = CustomLoadingDialog( requireContext())
        prodialog.show()
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getViewProfile(sharedPreferences.getString("userid", ""))
        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse or onFailure on the main thread, where the views can be touched.
        call?.enqueue(object : Callback<ModelResponseViewProfile> {

            override fun onFailure(call: Call<ModelResponseViewProfile>, t: Throwable) {
                prodialog.dismiss()
                // The dialog is dismissed before this check, so it closes even when the fragment
                // has been detached and the Snackbar, which needs a Context for its colours, is
                // skipped.
                if (context == null) return
                val snackbar = Snackbar
                    .make(
                        tv_prof_name_fragment,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                // Each Snackbar here is styled alike: white action text, black background, and
                // white message text found through the snackbar_text id.
                snackbar.setActionTextColor(ContextCompat.getColor(context!!, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.md_black_1000))
                val textView =
                    sbView.findViewById<TextView>(com.galvetia.devbariacollege.R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(context!!, R.color.md_white_1000))
                snackbar.show()
            }

            override fun onResponse(call: Call<ModelResponseViewProfile>, response: Response<ModelResponseViewProfile>) {

                // The status comes from the parsed body, not the HTTP code. A null body makes the
                // safe call yield null, which is not 200, so it also takes the outer else.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        prodialog.dismiss()
                        tv_prof_name_fragment.text = response.body()!!.firstName
                        tv_prof_name11_fragment.text = response.body()!!.username
                        tv_prof_mobile_fragment.text = response.body()!!.phone
                        tv_prof_email_fragment.text = response.body()!!.email
                        tv_prof_dob_fragment.text = response.body()!!.birthdate
                        // The transformation draws the password as dots instead of its characters;
                        // it is set before the text.
                        tv_prof_password_fragment.transformationMethod = PasswordTransformationMethod.getInstance()
                        tv_prof_password_fragment.text = response.body()!!.password

                        // apply saves the first name to the profile preference file
                        // asynchronously, without blocking the callback.
                        val editor = sharedPreferencesprofile.edit()
                        editor.putString("first_name", response.body()!!.firstName)
                        editor.apply()


                        // thumbnail(0.1f) first shows a tenth-size copy while the full image
                        // loads, and centerCrop fills the circular view.
                        Glide.with(prof_userimage_fragment.context)
                            .load(response.body()!!.userImage)
                            .centerCrop()
                            .thumbnail(0.1f)
                            .into(prof_userimage_fragment)
                    } else {
                        prodialog.dismiss()
                        val snackbar = Snackbar
                            .make(tv_prof_name_fragment, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(context!!, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.md_black_1000))
                        val textView =
                            sbView.findViewById<TextView>(com.galvetia.devbariacollege.R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(context!!, R.color.md_white_1000))
                        snackbar.show()

                    }
                } else {
                    prodialog.dismiss()
                    // an error response may come without a body
                    val snackbar = Snackbar
                        .make(
                            tv_prof_name_fragment,
                            response.body()?.message ?: "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(ContextCompat.getColor(context!!, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.md_black_1000))
                    val textView =
                        sbView.findViewById<TextView>(com.galvetia.devbariacollege.R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(context!!, R.color.md_white_1000))
                    snackbar.show()

                }

            }
        })
    }

    /**
     * Called from onCreateView just before the connectivity check; it has no body.
     */
    private fun init() {


    }


}
