/*
 * Lets a student file a complaint, made of a title and description, and opens the list of past
 * complaints. On submit, the code checks connectivity, then requires a non-empty title and then a
 * non-empty description. Only when all three checks pass does it post both fields, with the user
 * id from shared preferences, through the Retrofit network service. A loading dialog covers the
 * asynchronous request and is dismissed in each callback branch. Success shows the server's
 * message and starts HomeActivity; every other outcome shows a black snackbar with white text.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponceStudentComplain
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ComplainActivity : AppCompatActivity() {

    lateinit var et_complain_title:EditText
    lateinit var et_complain_description:EditText
    lateinit var btn_complain_submit:Button
    lateinit var btn_view_replay:Button
    /**
     * Opened in onCreate before the listeners exist; read only for "userid" at the moment of
     * submission.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complain)

        // The exact name string decides which preference file is read, so "userid" is found only
        // if it was stored under this same file name.
        sharedPreferences = this.getSharedPreferences(
                " logindata", Context.MODE_PRIVATE
        )
        et_complain_title=findViewById(R.id.et_complain_title)
        et_complain_description=findViewById(R.id.et_complain_description)
        btn_complain_submit=findViewById(R.id.btn_complain_submit)
        btn_view_replay=findViewById(R.id.btn_view_replay)

        // Starts the complaint list without finishing this screen, so back navigation returns
        // here.
        btn_view_replay.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(this@ComplainActivity, ViewComplainActivity::class.java)
                startActivity(intent)
            }

        })
        btn_complain_submit.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // validation may only enqueue the request and return, so the keyboard is hidden
                // right away whether the input was accepted, rejected or sent.
                validation()
                closeKeyBoard()
            }

            // Checks run in a fixed order and the first failure stops the rest. For example, with
            // the title "Fees" and a blank description, only the description snackbar appears and
            // no request is sent.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@ComplainActivity)){
                    if (GeneralCode.isEmptyString(et_complain_title.text.toString())){
                        // Anchored to the empty field's view; the styling lines below give white
                        // text on a black background.
                        val snackbar = Snackbar.make(et_complain_title,"Please Enter Complain Title",
                                Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000));
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_black_1000));
                        // The message TextView is found by the Material library's id so its color
                        // can be set.
                        val textView =  snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000));
                        snackbar.show()

                    }else if (GeneralCode.isEmptyString(et_complain_description.text.toString())){
                        val snackbar = Snackbar.make(et_complain_description,"Please Enter Complain Description...!!",
                                Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000));
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_black_1000));
                        val textView =  snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000));
                        snackbar.show()

                    }else{
                        getStudentComplain()

                    }

                }else{
                    // When offline, neither field is checked and no request is made.
                    GeneralCode.showDialog(this@ComplainActivity)
                }
            }

            private fun getStudentComplain() {

                // Shown before the call so the user sees progress; each branch below dismisses it.
                val dialog = CustomLoadingDialog(this@ComplainActivity)
                dialog.show()
                // The !! throws if no client is returned, before any request is built.
                val retrofit = NetworkClient.getClient()!!
                val networkService = retrofit.create(NetworkService::class.java)
                // Sends the stored user id, or an empty string if none is stored, with the field
                // texts as they are at this moment.
                val call = networkService.getcomplain(
                        sharedPreferences.getString("userid",""),et_complain_title.text.toString(),et_complain_description.text.toString())

                // Retrofit runs the request in the background and delivers these callbacks on the
                // main thread, which lets them touch views.
                call?.enqueue(object : Callback<ModelResponceStudentComplain> {
                    override fun onResponse(call: Call<ModelResponceStudentComplain>?, response: Response<ModelResponceStudentComplain>) {
                        // Success needs a parsed body whose statusCode is 200. A null body or any
                        // other code goes to the outer else branch. For example, an HTTP 200
                        // response carrying statusCode 400 shows the server's message.
                        if (response.body()?.statusCode==200) {
                            if (response.body()!=null) {
                                dialog.dismiss()
                                Toast.makeText(this@ComplainActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                                // This screen is left on the back stack beneath HomeActivity.
                                val intent = Intent(applicationContext, HomeActivity::class.java)
                                startActivity(intent)
                            }else{
                                dialog.dismiss()
                                val snackbar = Snackbar.make(et_complain_title,response.body()!!.message,
                                        Snackbar.LENGTH_LONG)
                                snackbar.setActionTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000));
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_black_1000));
                                val textView =  snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                                textView.setTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000));
                                snackbar.show()
                            }
                        }else{
                            dialog.dismiss()
                            // When Retrofit yields no parsed body, such as for a non-2xx HTTP
                            // status, there is no server message, so generic text is used.
                            val snackbar = Snackbar.make(et_complain_title,response.body()?.message ?: "Something went wrong...!!",
                                    Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000));
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_black_1000));
                            val textView =  snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000));
                            snackbar.show()
                        }
                    }



                    // Called for transport or conversion errors, where no response exists, so only
                    // the generic message can be shown.
                    override fun onFailure(call: Call<ModelResponceStudentComplain>, t: Throwable) {
                        dialog.dismiss()
                        val snackbar = Snackbar.make(et_complain_title,"Something went wrong...!!",
                                Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000));
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_black_1000));
                        val textView =  snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000));
                        snackbar.show()
                    }


                })
            }


        })
    }

    /**
     * Hides the soft keyboard of whichever view holds focus and does nothing when no view is
     * focused.
     */
    internal fun closeKeyBoard() {
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * The View parameter is unused; it only gives this method the signature of a click handler.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
