/*
 * Lets a logged-in user pick a syllabus entry from a spinner and start its feedback quiz, then
 * sends them on to the answer screen or the quiz-over screen. onCreate reads the stored user id
 * and fires getSyllabusFeedbackSpinner, whose asynchronous response fills
 * syllabusarrayListfeedback and attaches it as the spinner's adapter. Spinner selection copies the
 * chosen item's id into syllabus_idfeedback. The start button checks connectivity and that a row
 * is selected, then posts the user id and that syllabus id. On success it stores the returned id
 * in a second preferences file before opening the next screen.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.appizona.yehiahd.fastsave.FastSave
import com.google.android.material.snackbar.Snackbar
import com.galvetia.adapter.DataArrayAdapterSyllabusCollegeSpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanCollegeSyllabuysSpinner
import com.galvetia.model.ModelResponsecollegefeedback
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SyllabusFeedbackActivity : AppCompatActivity() {
    lateinit var spn_syllabus_feedback: Spinner
    /**
     * Backs the spinner adapter, so a spinner position is also an index into this list. It is
     * created in onCreate before the fetch starts, which is why the later non-null assertions
     * hold.
     */
    var syllabusarrayListfeedback: ArrayList<DataBeanCollegeSyllabuysSpinner>? = null
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Id sent to start the quiz. It starts as the FastSave "id" value, or "" if none is stored,
     * and is replaced whenever the spinner reports a selection.
     */
    var syllabus_idfeedback: String?=null
    lateinit var sharedPreferencessyllabus: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_syllabus_feedback)
        // Only the "userid" key is read from this file; a missing key falls back to "" in both
        // requests.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        // Written only after a successful start, holding the id returned by the server for the
        // next screen to use.
        sharedPreferencessyllabus = getSharedPreferences(" logindatasyllabus", Context.MODE_PRIVATE)
        spn_syllabus_feedback=findViewById(R.id.spn_syllabus_feedback)
        syllabus_idfeedback = FastSave.getInstance().getString("id", "")
        syllabusarrayListfeedback = ArrayList()

        // Asynchronous, so the spinner stays empty and has no valid selection until the response
        // arrives.
        getSyllabusFeedbackSpinner();

        this.spn_syllabus_feedback.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapter: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Valid because the adapter wraps this same list. A Spinner normally reports
                // position 0 once an adapter is set, so the first subject's id replaces the
                // FastSave value without a user tap.
                syllabus_idfeedback = syllabusarrayListfeedback!![position].id

            }

            override fun onNothingSelected(adapter: AdapterView<*>?) {

            }
        })

        findViewById<Button>(R.id.btn_syllabus_quiz_start).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                validation()
            }

            // Checks run in order: no network shows the shared offline dialog and nothing else;
            // otherwise an unselected spinner blocks the request.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@SyllabusFeedbackActivity)) {
                    // INVALID_POSITION occurs while the subject request is still pending or when
                    // it produced no adapter, for example after a non-200 or unparsable reply.
                    if (spn_syllabus_feedback.getSelectedItemPosition() == AdapterView.INVALID_POSITION
                        ) {
                        val snackbar1 = Snackbar.make(spn_syllabus_feedback, "Please select professor", Snackbar.LENGTH_LONG)
                        snackbar1.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_white_1000))
                        val sbView = snackbar1.getView()
                        sbView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_white_1000))
                        snackbar1.show()

                    } else {
                        getstartsyllabusquiz()
                    }
                } else {
                    GeneralCode.showDialog(this@SyllabusFeedbackActivity)
                }
            }

            // The loading dialog stays up until one of the callbacks dismisses it, which stops
            // further taps during the request.
            private fun getstartsyllabusquiz() {
                val customLoadingDialog = CustomLoadingDialog(this@SyllabusFeedbackActivity)
                customLoadingDialog.show()

                val networkService =
                    NetworkClient.getClient()!!.create(
                        NetworkService::class.java
                    )
                // Sends the stored user id together with whatever syllabus_idfeedback holds at the
                // moment of the tap.
                val call: Call<ModelResponsecollegefeedback>? =
                    networkService.getsyllabusproffeedback(sharedPreferences.getString("userid", ""),
                        syllabus_idfeedback
                    )
                call?.enqueue(object : Callback<ModelResponsecollegefeedback> {

                    override fun onResponse(
                        call: Call<ModelResponsecollegefeedback>?,
                        response: Response<ModelResponsecollegefeedback>
                    ) {

                        // The status code comes from the parsed body, not from HTTP. A null body
                        // makes this check null, which is not 200, so that case falls through to
                        // the generic message branch.
                        if (response.body()?.statusCode == 200) {

                            if (response.body() != null) {
                                customLoadingDialog.dismiss()
                                // Status 1 starts the quiz and status 0 ends it on the quiz-over
                                // screen. Any other value only dismisses the dialog and leaves the
                                // user here.
                                if (response.body()!!.status == 1) {
                                    // The outer apply is Kotlin's scope function on the editor.
                                    // The inner apply() call is Editor.apply, which saves the
                                    // string asynchronously, so the id is queued for storage
                                    // before the next activity starts.
                                    sharedPreferencessyllabus.edit().apply() {
                                        putString(
                                            "id",
                                            response.body()!!.id
                                        )

                                        apply()
                                    }
                                    Toast.makeText(
                                        this@SyllabusFeedbackActivity,
                                        response.body()!!.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                    val intent=Intent(
                                        this@SyllabusFeedbackActivity,
                                        SyllabusFeedbackansActivity::class.java
                                    );
                                    startActivity(intent)
                                    // Finishing removes this picker from the back stack, so Back
                                    // from the next screen skips it; the status 0 branch does the
                                    // same.
                                    finish()
                                } else if (response.body()!!.status == 0) {
                                    val intent=Intent(
                                        this@SyllabusFeedbackActivity,
                                        QuizOverActivity::class.java
                                    );
                                    startActivity(intent)
                                    finish()
                                }
                            } else {
                                customLoadingDialog.dismiss()

                                val snackbar1 = Snackbar.make(spn_syllabus_feedback, response.body()!!.message, Snackbar.LENGTH_LONG)
                                snackbar1.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_white_1000))
                                val sbView = snackbar1.getView()
                                sbView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_black_1000))
                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_white_1000))
                                snackbar1.show()
                            }
                        } else {
                            customLoadingDialog.dismiss()
                            // Uses the server's message when a body exists, for example a reply
                            // with statusCode 400 and a message, and the fixed text otherwise.
                            val snackbar1 = Snackbar.make(spn_syllabus_feedback, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                            snackbar1.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_white_1000))
                            val sbView = snackbar1.getView()
                            sbView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_white_1000))
                            snackbar1.show()
                        }
                    }

                    // Covers transport errors such as no connection or an unparsable reply, which
                    // never reach onResponse.
                    override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                        customLoadingDialog.dismiss()
                        val snackbar1 = Snackbar.make(spn_syllabus_feedback, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar1.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_white_1000))
                        val sbView = snackbar1.getView()
                        sbView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_white_1000))
                        snackbar1.show()
                    }
                })
            }
        })
    }

    /**
     * Parses the raw body by hand instead of through a model class. It reads statusCode as a
     * string, so both 200 and "200" match, because JSONObject.getString converts numbers. For
     * example {"statusCode":200,"data":[{"id":"4","subject":"Math"}]} yields one spinner row with
     * id "4".
     */
    private fun getSyllabusFeedbackSpinner() {
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getsubjectsyllabus(sharedPreferences.getString("userid","")
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // This is the HTTP status; the JSON statusCode is checked separately below.
                if (response.code() == 200) {
                    try {
                        // string() reads and closes the body. An IOException while reading is
                        // caught below and shown as a toast.
                        val s = response.body()!!.string()
                        val jsonObject = JSONObject(s)
                        // A body without statusCode, or with a value other than "200", is ignored
                        // silently and leaves the spinner empty.
                        if (jsonObject.has("statusCode")) {
                            val statusCode = jsonObject.getString("statusCode")

                            if (statusCode == "200") {
                                val myArray: JSONArray =
                                    jsonObject.getJSONArray("data")
                                for (i in 0 until myArray.length()) {
                                    val jsonObject: JSONObject = myArray.getJSONObject(i)
                                    val data =
                                        DataBeanCollegeSyllabuysSpinner()
                                    // A missing "id" or "subject" key throws JSONException, which
                                    // is only logged. Rows added before it stay in the list, but
                                    // no adapter is set.
                                    data.id = jsonObject.getString("id")
                                    data.subject  = jsonObject.getString("subject")
                                    // The list is only appended to and never cleared. This is safe
                                    // here because the request runs once per onCreate.
                                    syllabusarrayListfeedback!!.add(data)
                                }
                                val dataArrayAdapterCollege =
                                    DataArrayAdapterSyllabusCollegeSpinner(applicationContext, syllabusarrayListfeedback!!)
                                spn_syllabus_feedback.setAdapter(dataArrayAdapterCollege)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Toast.makeText(
                            this@SyllabusFeedbackActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {

                    Toast.makeText(
                        this@SyllabusFeedbackActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Cancelling marks the call as cancelled before the toast is shown.
                call.cancel()
                Toast.makeText(this@SyllabusFeedbackActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Gives the same result as the system Back key.
     */
    fun onBack(view: View) {
        onBackPressed()

    }
}
