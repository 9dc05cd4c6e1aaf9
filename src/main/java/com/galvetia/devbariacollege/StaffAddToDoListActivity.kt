/*
 * Lets a staff user write a to-do entry and post it to a remote API as a multipart form. On
 * creation the date field is prefilled with the current time, and the submit button goes on only
 * when the content field is non-empty. addToDoInfo swaps the scroll view for a progress overlay,
 * builds form parts from the stored user id and both fields, and enqueues a Retrofit call. Every
 * callback path restores the two views. A successful response shows the server message, opens
 * HomeActivity and finishes this screen.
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

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddToDoListActivity : AppCompatActivity() {
    lateinit var et_todo_date: EditText
    lateinit var et_todo_content: EditText
    lateinit var btn_todo_submit: Button
    lateinit var btn_view_todo_list: Button
    /**
     * Assigned in onCreate and later dereferenced with !!, so addToDoInfo and its callbacks must
     * run only after onCreate.
     */
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null
    lateinit var sharedPreferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_to_do_list)
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        rl_progress = findViewById<RelativeLayout>(R.id.rl_progress)
        scroll = findViewById<ScrollView>(R.id.scroll)


        btn_view_todo_list = findViewById<Button>(R.id.btn_view_todo_list)
        et_todo_date = findViewById<EditText>(R.id.et_todo_date)
        et_todo_content = findViewById<EditText>(R.id.et_todo_content)
        btn_todo_submit = findViewById<Button>(R.id.btn_todo_submit)
        et_todo_date = findViewById<EditText>(R.id.et_todo_date)

        // Month comes before day, with the default locale and time zone; the field stays editable,
        // and its text is sent as typed in the date part.
        val sdf = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
        val currentDateandTime = sdf.format(Date())
        et_todo_date.setText(currentDateandTime)

        btn_view_todo_list.setOnClickListener(View.OnClickListener {
            val intent = Intent(this@StaffAddToDoListActivity, StaffViewToDoListActivity::class.java)
            startActivity(intent)
        })
        btn_todo_submit.setOnClickListener(View.OnClickListener {
            // Only an exactly empty string is rejected, so content made of spaces alone still
            // passes.
            if (et_todo_content.getText().toString() == "") {
                Toast.makeText(applicationContext, "Enter To-Do Content...", Toast.LENGTH_LONG).show()
            }  else {
                runOnUiThread { addToDoInfo() }
            }
        })
    }

    fun addToDoInfo() {
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE
        // Form multipart rather than JSON; the part names userid, date and content are what the
        // endpoint receives.
        val requestBody = MultipartBody.Builder()
        requestBody.setType(MultipartBody.FORM)
        // A missing stored id falls back to an empty string, so the request is still sent without
        // a user id.
        requestBody.addFormDataPart("userid", Objects.requireNonNull(sharedPreferences.getString("userid", "")!!))
        requestBody.addFormDataPart("date", Objects.requireNonNull(et_todo_date.getText().toString()))
        requestBody.addFormDataPart("content", Objects.requireNonNull(et_todo_content.getText().toString()))

        val requestBodyy: RequestBody = requestBody.build()
        val call: Call<RegisterComplainResponse> = ApiUtils.getApiService().getAddToDo(requestBodyy)!!
        // The call runs asynchronously; on Android, Retrofit delivers these callbacks on the main
        // thread, so the views can be changed directly.
        call.enqueue(object : Callback<RegisterComplainResponse?> {
            override fun onResponse(call: Call<RegisterComplainResponse?>, response: Response<RegisterComplainResponse?>) {
                if (response.isSuccessful()) {

                    rl_progress!!.setVisibility(View.GONE)
                    scroll!!.setVisibility(View.VISIBLE)

                    // body()!! throws if a successful response carries no body.
                    Toast.makeText(this@StaffAddToDoListActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                    val intent = Intent(this@StaffAddToDoListActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    rl_progress!!.setVisibility(View.GONE)
                    scroll!!.setVisibility(View.VISIBLE)
                    Toast.makeText(this@StaffAddToDoListActivity, "Could not add To-Do. Please try again.", Toast.LENGTH_LONG).show()
                }
            }

            // Network or conversion failure: the form is shown again, but the user gets no
            // message, only a logged stack trace.
            override fun onFailure(call: Call<RegisterComplainResponse?>, t: Throwable) {
                rl_progress!!.setVisibility(View.GONE)
                scroll!!.setVisibility(View.VISIBLE)
                t.printStackTrace()
            }
        })
    }

    /**
     * Takes a View so it fits the android:onClick handler signature, and simply runs the normal
     * back navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
