/*
 * Lets a staff user record attendance by loading the user's classes into a spinner, then posting a
 * subject and a present-student count as a multipart form. onCreate binds the views, reads the
 * stored class id and starts the class request. The spinner listener keeps class_id and the stored
 * "id" value matched to the chosen class. The submit button checks both text fields before
 * addAttendanceInfo sends userid, classid, subject and present_stud, with userid taken from the
 * preferences opened in onCreate. On success the screen opens HomeActivity and finishes, while
 * failures only show a toast.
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
import com.galvetia.retrofit.SharedPreferenceUtils

import java.io.IOException

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddAttendanceActivity : AppCompatActivity() {
    lateinit var et_atten_class: Spinner
    lateinit var et_atten_subject: EditText
    lateinit var et_atten_totalpresent: EditText
    lateinit var btn_atten_submit:Button
    lateinit var btn_view_attendance:Button
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null
    lateinit var sharedPreferences: SharedPreferences

    var mSharedPreferenceUtils : SharedPreferenceUtils?=null

    /**
     * Holds the classes in server order, and the spinner adapter is built over this list, so the
     * position given to onItemSelected indexes straight into it. It is only appended to, once per
     * onCreate.
     */
    var arrayList : ArrayList<DataBeanAttendanceClassSpinner>?=null
    /**
     * Holds the class sent with the attendance. It starts from the value saved under "id" and is
     * replaced on each spinner selection, so an earlier choice is sent if none is made now.
     */
    var class_id:String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_attendance)
        sharedPreferences = getSharedPreferences(
            " logindata", Context.MODE_PRIVATE
        )

        et_atten_class = findViewById(R.id.et_atten_class)
        et_atten_subject=findViewById(R.id.et_atten_subject)
        et_atten_totalpresent=findViewById(R.id.et_atten_totalpresent)
        btn_atten_submit=findViewById(R.id.btn_atten_submit)
        btn_view_attendance=findViewById(R.id.btn_view_attendance)
        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)


        class_id= FastSave.getInstance().getString("id", "")
        arrayList= ArrayList()

        // This request runs asynchronously, and until it answers the spinner has no adapter and no
        // class can be picked.
        getAttendanceClassSpinner()

        btn_view_attendance.setOnClickListener {
            startActivity(Intent(this@StaffAddAttendanceActivity,
                StaffViewAttendanceActivity::class.java))
        }

        et_atten_class.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i_class: Int,
                l: Long
            ) {
                // Setting an adapter usually makes the spinner report position 0 as selected, so
                // once the list loads class_id becomes the first class unless the user picks
                // another. The choice is also saved under "id", where onCreate reads it next time.
                class_id = ""+arrayList!!.get(i_class).classid
                FastSave.getInstance().saveString("id", ""+arrayList!!.get(i_class).classid)

            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
        )

        btn_atten_submit.setOnClickListener {
            // The subject is checked before the count, so with both fields empty only the subject
            // message shows. Only an empty string is rejected, and a lone space passes.
            if (et_atten_subject.text.toString().equals("")) {
                Toast.makeText(
                    applicationContext, "Add Subject...", Toast.LENGTH_LONG
                ).show()
            } else if (et_atten_totalpresent.text.toString().equals("")) {
                Toast.makeText(
                    applicationContext, "Add Total Present Student...", Toast.LENGTH_LONG
                ).show()
            } else {
                this@StaffAddAttendanceActivity.runOnUiThread { addAttendanceInfo() }
            }
        }
    }

    /**
     * Takes a View so it can serve as a click handler, and only passes on to the normal back
     * navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    internal fun addAttendanceInfo() {
        // The form is hidden while the request runs. onResponse or onFailure shows it again.
        rl_progress!!.visibility= View.VISIBLE
        scroll!!.visibility=View.GONE
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("userid",sharedPreferences.getString("userid","")!!)
        // When class_id is null the form is sent without a classid part rather than failing here.
        if(class_id!=null)
        {
            builder.addFormDataPart("classid",class_id!!)
        }
        builder.addFormDataPart("subject",et_atten_subject.text.toString())
        builder.addFormDataPart("present_stud",et_atten_totalpresent.text.toString())

        val requestBody = builder.build()

        val call = ApiUtils.getApiService().addAttendance(requestBody)

        call!!.enqueue(object : Callback<RegisterComplainResponse> {
            override fun onResponse(
                call: Call<RegisterComplainResponse>,
                response: Response<RegisterComplainResponse>
            ) {
                // When the HTTP status is not 2xx, the form is shown again with a message.
                if (response.isSuccessful) {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddAttendanceActivity,response.body()!!.message,Toast.LENGTH_LONG).show()
                    // The activity finishes after HomeActivity starts, so going back from home
                    // does not return to this filled form.
                    val i = Intent(this@StaffAddAttendanceActivity, HomeActivity::class.java)
                    startActivity(i)
                    finish()
                } else {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddAttendanceActivity,
                        "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                Toast.makeText(this@StaffAddAttendanceActivity,
                    "Some thing wrong from server side", Toast.LENGTH_SHORT).show()

                t.printStackTrace()
            }
        })
    }

    private fun getAttendanceClassSpinner() {
        // Uses a separate Retrofit client from the submit call, and the userid is passed as a
        // plain call argument, not as a form part.
        val retrofit = NetworkClient.getClient()

        val networkService = retrofit!!.create(NetworkService::class.java)
        val call = networkService.getAttendanceClassTypeList(
            sharedPreferences.getString(
                "userid",""))

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val data = response.body()!!.string()
                        val responseObject = JSONObject(data)
                        // Two checks must both pass, HTTP 200 and a JSON statusCode equal to the
                        // string "200". For example, HTTP 200 with statusCode "400" skips the list
                        // silently, with no toast and an empty spinner.
                        if (responseObject.has("statusCode") && responseObject.getString("statusCode").equals("200")) {

                            val mJsonArray = responseObject.getJSONArray("data")
                            val count = mJsonArray.length()
                            for (i1 in 0 until count) {
                                val mJsonObject = mJsonArray.getJSONObject(i1)
                                val dataBean = DataBeanAttendanceClassSpinner()
                                dataBean.classid = mJsonObject.getString("classid")
                                dataBean.classname = mJsonObject.getString("classname")
                                arrayList!!.add(dataBean)
                            }
                            // The adapter is set only after every entry is parsed. An entry
                            // missing classid or classname throws JSONException, so no adapter is
                            // set and a toast shows, although earlier entries were already added
                            // to arrayList.
                            et_atten_class.adapter = DataArrayAdapterAttendanceClassSpinner(
                                applicationContext,arrayList!!)
                        }
                    } catch (e: IOException) {

                        // A failure to read the body is only logged, and the user sees no message.
                        e.printStackTrace()
                    } catch (e: JSONException) {

                        e.printStackTrace()
                        Toast.makeText(this@StaffAddAttendanceActivity,
                            "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }

                } else {
                    Toast.makeText(this@StaffAddAttendanceActivity,
                        "Some thing wrong from server side", Toast.LENGTH_SHORT).show()

                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // On a network failure the call is cancelled and the spinner stays empty, with no
                // retry.
                call.cancel()
                Toast.makeText(this@StaffAddAttendanceActivity,
                    "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
