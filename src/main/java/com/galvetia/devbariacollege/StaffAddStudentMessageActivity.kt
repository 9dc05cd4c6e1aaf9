/*
 * Lets a staff user choose a class and post a titled message to it. onCreate binds the views,
 * seeds classstudent_id from a stored id, and starts a network load of the class list that fills
 * the spinner. Choosing a spinner item replaces classstudent_id with that class's id. Submit
 * checks that the title and content are filled in, then addStudentMessageInfo uploads a multipart
 * form; on success it shows the server's message and opens HomeActivity. The progress overlay and
 * the scroll view swap visibility while the upload runs.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.appizona.yehiahd.fastsave.FastSave
import com.galvetia.adapter.DataArrayAdapterAttendanceClassSpinner
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.io.IOException
import java.util.Objects

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddStudentMessageActivity : AppCompatActivity() {
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null
    lateinit var sharedPreferences: SharedPreferences
    lateinit var et__student_message_title: EditText
    lateinit var et__student_message_content: EditText
    lateinit var btn_student_message_submit: Button
    lateinit var btn_student_view_message: Button
    lateinit var et_atten_class_student: Spinner
    var arrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null
    var classstudent_id: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_student_message)
        // The file name, including its leading space, must match the name the login data was saved
        // under exactly, or every lookup below returns its default.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)
        et__student_message_title = findViewById(R.id.et__student_message_title)
        et__student_message_content = findViewById(R.id.et__student_message_content)
        btn_student_message_submit = findViewById(R.id.btn_student_message_submit)
        btn_student_view_message = findViewById(R.id.btn_student_view_message)
        et_atten_class_student = findViewById(R.id.et_atten_class_student)
        // This stored id is only a fallback; it is sent as the class id unless a spinner selection
        // overwrites it first.
        classstudent_id = FastSave.getInstance().getString("id", "")
        // Must exist before the class-list callback appends to it and before onItemSelected
        // indexes into it.
        arrayList = ArrayList()
        getStudentClassSpinner()
        btn_student_view_message.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    StaffStudentMessageViewActivity::class.java
                )
            )
        }
        et_atten_class_student.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // position indexes arrayList directly; this is valid because the spinner's adapter
                // is built from this same list, so the order is identical.
                classstudent_id = arrayList!![position].classid
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        btn_student_message_submit.setOnClickListener {
            // Only an exactly empty field is rejected; text made only of spaces passes both
            // checks.
            if (et__student_message_title.text.toString() == "") {
                Toast.makeText(applicationContext, "Enter Message Title...", Toast.LENGTH_LONG)
                    .show()
            } else if (et__student_message_content.text.toString() == "") {
                Toast.makeText(applicationContext, "Enter Message Content...", Toast.LENGTH_LONG)
                    .show()
            } else {
                // Click listeners already run on the main thread, so this call runs at once rather
                // than being deferred.
                runOnUiThread { addStudentMessageInfo() }
            }
        }
    }

    private fun getStudentClassSpinner() {
        val retrofit = NetworkClient.client
        val apiService = retrofit!!.create(NetworkService::class.java)
        // The user id comes from the login preferences and is sent as-is, even when it falls back
        // to the default.
        val call = apiService.getStudentClassTypeList(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                // The list is parsed only when the HTTP code is 200 and the body's statusCode
                // string is also "200"; any other statusCode leaves the spinner empty with no
                // message.
                if (response.code() == 200) {
                    try {
                        val data = response.body()!!.string()
                        val `object` = JSONObject(data)
                        if (`object`.has("statusCode") && `object`.getString("statusCode") == "200") {
                            // Each entry must have both classid and classname. A missing key
                            // throws a JSONException, so classes added before it stay in
                            // arrayList, but no adapter is set.
                            val array = `object`.getJSONArray("data")
                            for (i in 0 until array.length()) {
                                val objectStudent = array.getJSONObject(i)
                                val dataBean = DataBeanAttendanceClassSpinner()
                                dataBean.classid = objectStudent.getString("classid")
                                dataBean.classname = objectStudent.getString("classname")
                                arrayList!!.add(dataBean)
                            }
                            val dataArrayAdapterStudentClassSpinner =
                                DataArrayAdapterAttendanceClassSpinner(applicationContext, arrayList!!)
                            et_atten_class_student.adapter = dataArrayAdapterStudentClassSpinner
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@StaffAddStudentMessageActivity,
                        "Some thing wrong from server side", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Cancels the failed call before the error is shown.
                call.cancel()
                Toast.makeText(
                    this@StaffAddStudentMessageActivity,
                    "Some thing wrong from server side", Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    internal fun addStudentMessageInfo() {
        // Hides the form while the upload runs so it cannot be submitted again; both callbacks
        // below restore it.
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart(
            "userid",
            Objects.requireNonNull(sharedPreferences.getString("userid", "")!!)
        )
        val classId = classstudent_id
        // The classid part is left out only when the id is null; any non-null value, including one
        // taken from FastSave, is sent.
        if (classId != null) {
            builder.addFormDataPart("classid", classId)
        }
        builder.addFormDataPart(
            "title",
            Objects.requireNonNull(et__student_message_title.text.toString())
        )
        builder.addFormDataPart(
            "content",
            Objects.requireNonNull(et__student_message_content.text.toString())
        )
        val requestBody = builder.build()
        // Uses ApiUtils' service rather than the NetworkClient instance that loaded the spinner.
        val call = ApiUtils.apiService.getStudentSaveMessage(requestBody)
        call!!.enqueue(object : Callback<RegisterComplainResponse?> {
            override fun onResponse(
                call: Call<RegisterComplainResponse?>,
                response: Response<RegisterComplainResponse?>
            ) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                // A non-2xx reply only restores the form, without a message. A 2xx reply with no
                // body would throw at the !! below.
                if (response.isSuccessful) {
                    Toast.makeText(this@StaffAddStudentMessageActivity, response.body()!!.message, Toast.LENGTH_LONG)
                        .show()
                    val intent = Intent(this@StaffAddStudentMessageActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }

            // A network failure is only logged; the form comes back with the user's text intact so
            // they can retry.
            override fun onFailure(call: Call<RegisterComplainResponse?>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
            }
        })
    }

    /**
     * Takes a View parameter so it can serve as a layout click handler; it simply performs the
     * normal back navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
