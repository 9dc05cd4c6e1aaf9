/*
 * Lets the user pick a professor from a list loaded from the server, then asks the server to start
 * feedback for that professor. onCreate starts loading the list in the background; the loaded
 * beans fill professorarrayListfeedback and the spinner adapter. Selecting a spinner item copies
 * that bean's id into professor_idfeedback. The start button checks connectivity and selection,
 * then sends the stored user id with professor_idfeedback. Depending on the returned status, it
 * opens the answer screen or the quiz-over screen and closes this one.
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
import com.galvetia.adapter.DataArrayAdapterProfessorCollegeSpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanCollegeProfessorSpinner
import com.galvetia.model.ModelResponsecollegefeedback
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ProfessorFeedbackActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Receives the "id" returned by a successful feedback-start call; the write happens in the
     * button's response handler.
     */
    lateinit var prefManagerproffeedback: SharedPreferences

    lateinit var spn_professor_feedback : Spinner
    /**
     * Sent as the professor id when feedback starts. It begins as the FastSave "id" value and is
     * overwritten each time a spinner item is selected.
     */
    var professor_idfeedback : String? = null
    /**
     * Backs the spinner. Spinner positions index straight into this list because the adapter is
     * built from this same list object.
     */
    var professorarrayListfeedback: ArrayList<DataBeanCollegeProfessorSpinner>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_professor_feedback)
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        prefManagerproffeedback = getSharedPreferences("Managerprofeedback", Context.MODE_PRIVATE)

        spn_professor_feedback = findViewById(R.id.spn_professor_feedback)

        professor_idfeedback = FastSave.getInstance().getString("id", "")

        professorarrayListfeedback = ArrayList()

        // The request is asynchronous, so the spinner stays empty until the response arrives and
        // the user can press the button before then.
        getProfessorFeedbackSpinner()

        spn_professor_feedback.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // The position is used directly as a list index. This holds only while the adapter
                // and this list keep the same order and length.
                professor_idfeedback = professorarrayListfeedback!![position].id


            }
        })

        findViewById<Button>(R.id.btn_professor_quiz_start).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {

                validation()

            }


            private fun validation() {

                if (GeneralCode.isConnectingToInternet(this@ProfessorFeedbackActivity)) {

                    // INVALID_POSITION is returned while the spinner has no items, for example
                    // before the list has loaded or when the server sent an empty array.
                    if (spn_professor_feedback.selectedItemPosition == AdapterView.INVALID_POSITION) {


                        val snackbar = Snackbar.make(spn_professor_feedback, "Please select professor", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_white_1000))
                        snackbar.show()


                    } else {

                        getstartprofquiz()

                    }
                } else {
                    // When there is no connection, no request is made and only the dialog is
                    // shown.
                    GeneralCode.showDialog(this@ProfessorFeedbackActivity)
                }

            }

            private fun getstartprofquiz() {
                // The dialog is dismissed on the success, error and failure paths below, so it
                // never outlives the request.
                val customLoadingDialog = CustomLoadingDialog(this@ProfessorFeedbackActivity)
                customLoadingDialog.show()
                val retrofitHttpApi = NetworkClient.client!!.create(NetworkService::class.java)


                // The user id is read from the "userid" key with "" as the default, so a missing
                // login value is sent as an empty string.
                val obedienceQuizCall = retrofitHttpApi.getcollgproffeedback(sharedPreferences!!.getString("userid", ""),professor_idfeedback)
                obedienceQuizCall?.enqueue(object : Callback<ModelResponsecollegefeedback> {
                    override fun onResponse(call: Call<ModelResponsecollegefeedback?>, response: Response<ModelResponsecollegefeedback?>) {
                        // This checks the statusCode field in the body, not the HTTP code. A null
                        // body makes the safe call null, which falls through to the else branch
                        // with its fallback message.
                        if (response.body()?.statusCode == 200) {
                            if (response.body() != null) {

                                customLoadingDialog.dismiss()

                                // Only status 1 and 0 are handled. For any other value the dialog
                                // is closed and the user stays on this screen with no message.
                                if (response.body()!!.status == 1) {

                                    // apply() writes asynchronously, so the value is queued before
                                    // the next activity starts.
                                    prefManagerproffeedback.edit().putString("id", response.body()!!.id).apply()

                                    Toast.makeText(this@ProfessorFeedbackActivity,response.body()!!.message, Toast.LENGTH_LONG).show()

                                    val intent = Intent(this@ProfessorFeedbackActivity, ProfessorFeedbackansActivity::class.java)
                                    startActivity(intent)
                                    // finish() removes this screen from the back stack, so Back
                                    // from the next screen does not return here.
                                    finish()


                                } else if (response.body()!!.status == 0) {

                                    val intent = Intent(this@ProfessorFeedbackActivity, QuizOverActivity::class.java)
                                    startActivity(intent)
                                    finish()

                                }


                            } else {

                                customLoadingDialog.dismiss()

                                val snackbar = Snackbar.make(spn_professor_feedback, response.body()!!.message, Snackbar.LENGTH_LONG)
                                snackbar.setActionTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_white_1000))
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_black_1000))
                                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                                textView.setTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_white_1000))
                                snackbar.show()


                            }
                        } else {


                            customLoadingDialog.dismiss()

                            // If the body is null, the fixed text is shown instead of a server
                            // message.
                            val snackbar = Snackbar.make(spn_professor_feedback, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_white_1000))
                            snackbar.show()


                        }
                    }

                    // Reached on network errors or when the response cannot be converted to the
                    // model, never for an HTTP error status.
                    override fun onFailure(obedienceQuizCall: Call<ModelResponsecollegefeedback?>, t: Throwable) {

                        customLoadingDialog.dismiss()


                        val snackbar = Snackbar.make(spn_professor_feedback, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_white_1000))
                        snackbar.show()


                    }
                })
            }


        })

    }

    private fun getProfessorFeedbackSpinner() {
        val retrofitHttpApi = NetworkClient.client!!.create(NetworkService::class.java)

        // The raw ResponseBody is requested so the JSON can be parsed by hand below.
        retrofitHttpApi.getProfessorFeedbackList(sharedPreferences!!.getString("userid", "")).enqueue(object : Callback<ResponseBody> {

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                when {
                    response.code() == 200 -> {
                        try {
                            // string() consumes the body, so it can be read only once per
                            // response.
                            val jsonObject = JSONObject(response.body()!!.string())

                            // getString converts a numeric value to text, so both 200 and "200" in
                            // the JSON pass this check. Any other value skips filling the list,
                            // with no message shown.
                            if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {

                                val aJsonArray = jsonObject.getJSONArray("data")


                                // Each entry must have "id" and "name". A missing key throws
                                // JSONException partway through, leaving earlier entries in the
                                // list but never setting the adapter.
                                for (i in 0 until aJsonArray.length()) {
                                    val jsonObject = aJsonArray.getJSONObject(i)

                                    val mBean = DataBeanCollegeProfessorSpinner()
                                    mBean.id = jsonObject.getString("id")
                                    mBean.name = jsonObject.getString("name")


                                    // Entries are appended and the list is never cleared. This
                                    // works only because the loader runs once, from onCreate.
                                    professorarrayListfeedback!!.add(mBean)
                                }
                                // applicationContext is passed to the adapter rather than the
                                // activity.
                                val adapter = DataArrayAdapterProfessorCollegeSpinner(applicationContext, professorarrayListfeedback!!)
                                spn_professor_feedback.adapter = adapter

                            }
                        } catch (e: JSONException) {
                            // Malformed JSON is only logged; the user sees no message and the
                            // spinner stays empty.
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // IOException comes from reading the body stream with string().
                            Toast.makeText(this@ProfessorFeedbackActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                        }

                    }
                    else -> {
                        // Any HTTP status other than 200 lands here; the body is not inspected.
                        Toast.makeText(this@ProfessorFeedbackActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // The call is cancelled before the message is shown, so nothing more is delivered
                // for this request.
                call.cancel()
                Toast.makeText(this@ProfessorFeedbackActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * The public (View) signature is the form a layout onClick attribute needs. It forwards to the
     * normal back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
