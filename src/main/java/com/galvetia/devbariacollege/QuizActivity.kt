/*
 * Lets the user choose a quiz subject and start a quiz for it. On creation it fetches the subject
 * list for the stored user id, parses the raw JSON into DataBeanQuizSpinner items and binds them
 * to the spinner. Choosing an item copies its exam_id into quiz_id, the field the start request
 * reads. The start button checks connectivity and a selection, then sends the user id and quiz_id.
 * Status 1 saves the returned exam id and opens QuizquesansActivity, status 0 opens
 * QuizOverActivity, and any other outcome shows a snackbar.
 */
package com.galvetia.devbariacollege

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
import com.galvetia.adapter.DataArrayAdapterQuizSpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanQuizSpinner
import com.galvetia.model.ModelResponseQuizQuestions
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.WS_ManagerKoline

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import java.io.IOException

class QuizActivity : AppCompatActivity() {

    lateinit var spn_subject_quiz: Spinner
    lateinit var btn_quiz_start: Button

    /**
     * Supplies "userid" for both the subject request and the start request; prefManagerquiz only
     * receives the exam id after a successful start.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var prefManagerquiz: SharedPreferences
    var editor: SharedPreferences.Editor? = null

    var mWSManager: WS_ManagerKoline? = null
    /**
     * Backs the spinner adapter, so a spinner position is also an index into this list;
     * getQuizSubjectSpinner is its only writer.
     */
    var quizarrayList: ArrayList<DataBeanQuizSpinner>? = null

    /**
     * Starts from the FastSave "exam_id" value (default "") and is replaced whenever the spinner
     * reports a selection.
     */
    var quiz_id: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz)
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)
        prefManagerquiz = getSharedPreferences("cabmeequiz", MODE_PRIVATE)
        spn_subject_quiz = findViewById(R.id.spn_subject_quiz)
        btn_quiz_start = findViewById(R.id.btn_quiz_start)

        quiz_id = FastSave.getInstance().getString("exam_id", "")

        // Must exist before the subject request's callback appends to it.
        quizarrayList = ArrayList<DataBeanQuizSpinner>()
        getQuizSubjectSpinner()
        spn_subject_quiz.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Works because the adapter was built from this same list in the same order.
                quiz_id = quizarrayList!![position].exam_id
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        btn_quiz_start.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                validation()
            }

            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@QuizActivity)) {
                    // The position is INVALID_POSITION when the spinner has no adapter or no
                    // items, for example when the subject request failed, failed to parse or
                    // returned an empty "data" array.
                    if (spn_subject_quiz.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
                        val snackbar: Snackbar = Snackbar.make(spn_subject_quiz, "Please select subject", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@QuizActivity, R.color.md_white_1000))
                        val snackbarView: View = snackbar.getView()
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@QuizActivity, R.color.md_black_1000))
                        val textView: TextView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@QuizActivity, R.color.md_white_1000))
                        snackbar.show()
                    } else {
                        getstartquiz()
                    }
                } else {
                    GeneralCode.showDialog(this@QuizActivity)
                }
            }

            private fun getstartquiz() {

                // Dismissed in each response branch and in onFailure.
                val dialog = CustomLoadingDialog(this@QuizActivity)
                dialog.show()

                val client: Retrofit? = NetworkClient.getClient()
                val service: NetworkService = client!!.create(NetworkService::class.java)
                val call: Call<ModelResponseQuizQuestions?>? = service.getstartquiz(sharedPreferences.getString("userid", ""), quiz_id)
                call?.enqueue(object : Callback<ModelResponseQuizQuestions?> {
                    override fun onResponse(call: Call<ModelResponseQuizQuestions?>?, response: Response<ModelResponseQuizQuestions?>) {

                        // Checks the statusCode field inside the parsed body, not the HTTP code; a
                        // null body or any other value falls to the final else.
                        if (response.body()?.statusCode == 200) {
                            if (response.body() != null) {
                                dialog.dismiss()
                                // Only 1 and 0 lead to another screen; any other status just
                                // closes the dialog and leaves the user here.
                                if (response.body()!!.status == 1) {

                                    // This local editor shadows the unused field of the same name;
                                    // apply writes asynchronously.
                                    val editor = prefManagerquiz.edit()
                                    editor.putString("exam_id", response.body()!!.exam_id)
                                    editor.apply()
                                    Toast.makeText(this@QuizActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                                    val intent: Intent = Intent(this@QuizActivity, QuizquesansActivity::class.java)
                                    startActivity(intent)
                                    // Finishing removes the subject screen from the back stack, so
                                    // back from the quiz does not return here.
                                    finish()
                                } else if (response.body()!!.status == 0) {

                                    // Status 0 leads to QuizOverActivity, whose only action goes
                                    // to HomeActivity.
                                    val intent: Intent = Intent(this@QuizActivity, QuizOverActivity::class.java)
                                    startActivity(intent)
                                    finish()
                                }
                            } else {
                                dialog.dismiss()
                                val snackbar: Snackbar = Snackbar.make(spn_subject_quiz, response.body()!!.message, Snackbar.LENGTH_LONG)
                                snackbar.setActionTextColor(ContextCompat.getColor(this@QuizActivity, R.color.md_white_1000))
                                val snackbarView: View = snackbar.getView()
                                snackbarView.setBackgroundColor(ContextCompat.getColor(this@QuizActivity, R.color.md_black_1000))
                                val textView: TextView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                                textView.setTextColor(ContextCompat.getColor(this@QuizActivity, R.color.md_white_1000))
                                snackbar.show()
                            }
                        } else {
                            dialog.dismiss()
                            // Falls back to a fixed text when the body or its message is missing.
                            val snackbar: Snackbar = Snackbar.make(spn_subject_quiz, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@QuizActivity, R.color.md_white_1000))
                            val snackbarView: View = snackbar.getView()
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@QuizActivity, R.color.md_black_1000))
                            val textView: TextView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@QuizActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    }

                    // Runs for transport errors and for responses that cannot be converted to
                    // ModelResponseQuizQuestions.
                    override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                        dialog.dismiss()
                        val snackbar: Snackbar = Snackbar.make(spn_subject_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@QuizActivity, R.color.md_white_1000))
                        val snackbarView: View = snackbar.getView()
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@QuizActivity, R.color.md_black_1000))
                        val textView: TextView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@QuizActivity, R.color.md_white_1000))
                        snackbar.show()

                    }
                })
            }
        })
    }

    /**
     * Reads the response as a raw ResponseBody and parses it with org.json instead of a model
     * class. Nothing is shown to the user on any failure; the spinner then stays empty and the
     * start button reports that no subject is selected.
     */
    private fun getQuizSubjectSpinner() {
        val client: Retrofit? = NetworkClient.getClient()
        val service: NetworkService = client!!.create(NetworkService::class.java)
        val call: Call<ResponseBody?> = service.getsubject(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Only an HTTP 200 is parsed; any other HTTP code is ignored.
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body and can be called only once per response.
                        val s = response.body()!!.string()
                        val root = JSONObject(s)
                        // getString turns a numeric field into text, so both {"statusCode":200}
                        // and {"statusCode":"200"} pass this check.
                        if (root.has("statusCode") && root.getString("statusCode") == "200") {
                            val jsonArray = root.getJSONArray("data")
                            // With an empty "data" array the range 0..-1 is empty and the adapter
                            // is still set, just with no items.
                            for (i in 0..jsonArray.length() - 1) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                val dataBeanQuizSpinner = DataBeanQuizSpinner()
                                // getString throws JSONException when a key is missing, which ends
                                // the loop; items added before that stay in the list but no
                                // adapter is set.
                                dataBeanQuizSpinner.exam_id = jsonObject.getString("exam_id")
                                dataBeanQuizSpinner.subject = jsonObject.getString("subject")

                                // Only onCreate calls this method, so each activity instance fills
                                // the list once.
                                quizarrayList!!.add(dataBeanQuizSpinner)
                            }
                            val adapter: DataArrayAdapterQuizSpinner =
                                DataArrayAdapterQuizSpinner(
                                    applicationContext, quizarrayList!!
                                )
                            spn_subject_quiz.setAdapter(adapter)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Cancelling here only marks the already failed call; no message is shown.
                call.cancel()
            }
        })
    }

    /**
     * Takes a View so it can serve as a click handler, and delegates to the standard back
     * handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
