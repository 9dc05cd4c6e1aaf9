/*
 * Lets a staff user post a video lecture: on creation it fetches department names into a spinner,
 * then on submit it checks two text fields and sends a multipart form to the server. The fetched
 * names are held in arrayList, and the spinner listener copies the selected entry's name into
 * department_id, which the submit request reads. While the save request runs, the progress layout
 * is shown and the form is hidden, and every save callback switches them back. A successful save
 * opens HomeActivity and closes this screen.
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
import com.galvetia.adapter.DataArrayAdapterVideoDepartmentSpinner
import com.galvetia.model.DataBeanVideoDepartmentSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.io.IOException

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddVideoLectureActivity : AppCompatActivity() {

    /**
     * Spinner positions match positions in this list, so a selection index can be looked up here
     * directly.
     */
    var arrayList: ArrayList<DataBeanVideoDepartmentSpinner>? = null
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null

    lateinit var sharedPreferences: SharedPreferences

    lateinit var spinner_video_department: Spinner
    /**
     * Sent as the "department" form part; it starts from the FastSave "id" value and is replaced
     * by a department name once the user picks a spinner entry.
     */
    var department_id: String? = null
    lateinit var et_video_title: EditText
    lateinit var et_video_embedded_title: EditText
    lateinit var btn_Video_lecture_submit: Button

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_staff_add_video_lecture)
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)

        spinner_video_department = findViewById(R.id.spinner_video_department)

        et_video_title = findViewById(R.id.et_video_title)
        et_video_embedded_title = findViewById(R.id.et_video_embedded_title)

        btn_Video_lecture_submit = findViewById(R.id.btn_Video_lecture_submit)

        // Until the spinner reports a selection, the department sent on submit is whatever was
        // stored under "id".
        department_id = FastSave.getInstance().getString("id", "")
        // Must exist before the department request's callback runs, because that callback adds to
        // it through !!.
        arrayList = ArrayList()

        getVideoDepartSpinner()

        spinner_video_department.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // The department name is stored, not a separate id; for example, picking position
                // 2 sends arrayList[2].name as "department".
                department_id = arrayList!![i].name
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        btn_Video_lecture_submit.setOnClickListener {

            // The fields are compared to the empty string exactly, so text made only of spaces is
            // accepted.
            if (et_video_title.text.toString() == "") {
                Toast.makeText(applicationContext, "Enter Video Title...", Toast.LENGTH_LONG).show()
            } else if (et_video_embedded_title.text.toString() == "") {
                Toast.makeText(applicationContext, "Enter Youtube Embed Code...", Toast.LENGTH_LONG).show()
            } else {
                // The click listener already runs on the UI thread, so runOnUiThread runs the save
                // at once.
                runOnUiThread { addVideoLectureInfo() }
            }
        }
    }

    /**
     * Builds a form with userid, department, title and video_link parts, then sends it
     * asynchronously through ApiUtils.apiService; the callbacks restore the form view.
     */
    fun addVideoLectureInfo() {

        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE

        val requestBody = MultipartBody.Builder()
        requestBody.setType(MultipartBody.FORM)

        val userid = sharedPreferences.getString("userid", "")

        requestBody.addFormDataPart("userid", userid!!)
        // The department part is added only when department_id is non-null.
        department_id?.let { requestBody.addFormDataPart("department", it) }
        requestBody.addFormDataPart("title", et_video_title.text.toString())
        requestBody.addFormDataPart("video_link", et_video_embedded_title.text.toString())

        val requestBodyFinal = requestBody.build()

        val call = ApiUtils.apiService.getSaveVideo(requestBodyFinal)!!
        call.enqueue(object : Callback<RegisterComplainResponse> {
            override fun onResponse(call: Call<RegisterComplainResponse>, response: Response<RegisterComplainResponse>) {

                // Any 2xx code counts as success; the server's message is shown, and finish()
                // keeps back navigation from returning to the filled form.
                if (response.isSuccessful) {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE

                    Toast.makeText(this@StaffAddVideoLectureActivity, response.body()!!.message, Toast.LENGTH_LONG).show()

                    val intent = Intent(this@StaffAddVideoLectureActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddVideoLectureActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // A network failure restores the form but shows no message, only a logged stack trace.
            override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
            }
        })
    }

    /**
     * Asks for the departments of the stored userid and parses the raw body by hand, so entries
     * are added only when the HTTP code is 200 and the JSON "statusCode" reads "200". For example,
     * {"statusCode":"200","data":[{"name":"Math"}]} yields one spinner entry, "Math".
     */
    private fun getVideoDepartSpinner() {

        val client = NetworkClient.client
        val service = client!!.create(NetworkService::class.java)
        val call = service.getvideoDepartmentList(sharedPreferences.getString("userid", ""))

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                val statusCode = response.code()
                if (statusCode == 200) {
                    try {
                        val responseBody = response.body()
                        // The body stream can be read only once, so the whole string is taken
                        // before parsing.
                        val responseString = responseBody!!.string()

                        val jsonObject = JSONObject(responseString)

                        // Android's getString also turns a numeric 200 into "200", so either form
                        // matches.
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {

                            val jsonArray = jsonObject.getJSONArray("data")
                            val dataLength = jsonArray.length()

                            for (i in 0 until dataLength) {
                                val innerJSONObject = jsonArray.getJSONObject(i)
                                val dataBeanDepartment = DataBeanVideoDepartmentSpinner()

                                dataBeanDepartment.name = innerJSONObject.getString("name")
                                // Entries are appended, so fetching again without clearing the
                                // list would duplicate names.
                                arrayList!!.add(dataBeanDepartment)
                            }

                            // The adapter is set only after the whole loop; if any element lacks
                            // "name", the JSONException skips this step, and the spinner stays
                            // empty while department_id keeps its FastSave value.
                            val adapter = DataArrayAdapterVideoDepartmentSpinner(applicationContext, arrayList!!)
                            spinner_video_department.adapter = adapter
                        }

                    } catch (e: IOException) {
                        // Read and parse errors are only logged; the user sees no message.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@StaffAddVideoLectureActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddVideoLectureActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Takes a View so it can serve as a click handler, and goes back the same way as the system
     * back action.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
