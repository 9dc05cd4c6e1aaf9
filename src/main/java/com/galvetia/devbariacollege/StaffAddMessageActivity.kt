/*
 * Collects a message title and content from staff and posts them, with the stored userid, as a
 * multipart form through the Retrofit API service. The submit listener rejects an empty title or
 * content, then calls addMessageInfo. addMessageInfo swaps the form for a progress layout until
 * the enqueued call reports back. A successful response goes to HomeActivity, and a second button
 * opens StaffMessageViewActivity.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils

import java.util.Objects

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddMessageActivity : AppCompatActivity() {
    lateinit var et__staff_message_title:EditText
    lateinit var et__staff_message_content:EditText
    lateinit var btn_message_submit:Button
    lateinit var btn_staff_view_message:Button
    private var rl_progress:RelativeLayout?=null
    private var scroll:ScrollView?=null
    lateinit var sharedPreferences:SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_message)
        // This is the same preferences file that the gallery screen reads. The userid is read from
        // it only when a message is submitted.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        rl_progress=findViewById(R.id.rl_progress)
        scroll=findViewById(R.id.scroll)


        et__staff_message_title=findViewById(R.id.et__staff_message_title)
        et__staff_message_content=findViewById(R.id.et__staff_message_content)
        btn_message_submit=findViewById(R.id.btn_message_submit)
        btn_staff_view_message=findViewById(R.id.btn_staff_view_message)

        btn_staff_view_message.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@StaffAddMessageActivity,StaffMessageViewActivity::class.java))
            }

        })

        btn_message_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Only an exactly empty field is rejected, since there is no trim, so text made
                // only of spaces passes. The title is checked before the content.
                if (et__staff_message_title.text.toString().equals("")) {
                    Toast.makeText(applicationContext, "Enter Message Title...", Toast.LENGTH_LONG)
                        .show()
                } else if (et__staff_message_content.text.toString().equals("")) {
                    Toast.makeText(applicationContext, "Enter Message Content...", Toast.LENGTH_LONG)
                        .show()
                } else {
                    // Click listeners already run on the main thread, so runOnUiThread runs
                    // addMessageInfo straight away.
                    runOnUiThread {
                        addMessageInfo()
                    }

                }
            }

        })

    }

    fun addMessageInfo(){
        // The form is hidden while the request is in flight so it cannot be submitted twice. Only
        // any response or a failure shows it again.
        rl_progress!!.visibility=View.VISIBLE
        scroll!!.visibility=View.GONE

        val builder = MultipartBody.Builder()
        // FORM makes the body multipart/form-data with three text parts: userid, title and
        // content. A missing userid is sent as an empty string.
        builder.setType(MultipartBody.FORM)

        builder.addFormDataPart("userid",Objects.requireNonNull(sharedPreferences.getString("userid","")!!))
        builder.addFormDataPart("title",Objects.requireNonNull(et__staff_message_title.text.toString()))
        builder.addFormDataPart("content",Objects.requireNonNull(et__staff_message_content.text.toString()))

        val requestBody=builder.build()
        // The call is enqueued, so it runs in the background. Retrofit on Android delivers
        // onResponse and onFailure on the main thread, which allows the view changes made in them.
        val call:Call<RegisterComplainResponse> = ApiUtils.getApiService().getStaffSaveMessage(requestBody)!!
        call.enqueue(object  : Callback<RegisterComplainResponse> {
            override fun onResponse(call: Call<RegisterComplainResponse>, response: Response<RegisterComplainResponse>) {
                // isSuccessful means an HTTP 2xx status. The body is then assumed to be non-null
                // for its message.
                if(response.isSuccessful){
                    rl_progress!!.visibility=View.GONE
                    scroll!!.visibility=View.VISIBLE

                    Toast.makeText(this@StaffAddMessageActivity,
                        response.body()!!.message, Toast.LENGTH_LONG).show()

                    val intent = Intent(this@StaffAddMessageActivity,HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    rl_progress!!.visibility=View.GONE
                    scroll!!.visibility=View.VISIBLE

                    Toast.makeText(this@StaffAddMessageActivity,
                        "Message could not be sent. Please try again.", Toast.LENGTH_LONG).show()
                }
            }

            // A network or conversion failure brings the form back without a toast, and only the
            // stack trace is printed.
            override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                rl_progress!!.visibility=View.GONE
                scroll!!.visibility=View.VISIBLE
                t.printStackTrace()
            }
        })
    }

    fun onBack(view: View) {
        onBackPressed()
    }
}
