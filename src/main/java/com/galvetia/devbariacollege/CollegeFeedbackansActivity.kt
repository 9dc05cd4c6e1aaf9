/*
 * Shows one feedback question fetched from a server for the stored user id and lets the user pick
 * one of five answer buttons, send that choice, and then ask for the next step. onCreate opens two
 * preference files and calls init, which styles the wave header, binds views, starts the question
 * fetch and only then attaches click listeners. Each network method shows a CustomLoadingDialog,
 * builds a NetworkService through NetworkClient, enqueues a Retrofit call, and dismisses the
 * dialog in every callback branch before it shows a Toast or Snackbar or navigates. The fetch
 * stores the question id in quiz_ques_id_college, and every answer submit reads that id. On the
 * next button, status 1 restarts this screen and status 0 opens QuizOverActivity.
 */
package com.galvetia.devbariacollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.model.ModelResponsecollegefeedback
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.scwang.wave.MultiWaveHeader

import java.util.Random

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each instance of this activity covers exactly one question, because moving on replaces it with a
 * fresh instance rather than reloading views in place.
 */
class CollegeFeedbackansActivity : AppCompatActivity(){
    /**
     * Opened from the "Managerprof" preference file in onCreate; nothing else in this class reads
     * it.
     */
    lateinit var prefManagerprof: SharedPreferences

    /**
     * Source of the "userid" value that goes into all six requests; getString falls back to an
     * empty string when the key is absent, and that string is sent unchanged.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Bound and styled in implementingWaveHeader, which must run after setContentView for
     * findViewById to resolve it.
     */
    lateinit var waveHeader: MultiWaveHeader

    /**
     * Filled with the q_n field of the question response, so its text is whatever the server puts
     * there.
     */
    lateinit var question_countView_quiz_college: TextView
    /**
     * Shows the question text, and it is also the anchor view for every Snackbar raised by the
     * question fetch and the next-step request.
     */
    lateinit var question_textView_quiz_college: TextView
    /**
     * Forced visible in initializingAll so the answer buttons show; writboxContainer is hidden at
     * the same time, so only one of the two layouts is ever displayed.
     */
    lateinit var optionsContainer: LinearLayout
    /**
     * Bound to lower_linearLayout2 and set to GONE during view setup; no later code in this class
     * shows it again.
     */
    lateinit var writboxContainer: LinearLayout
    /**
     * The first answer button, whose label comes from answerA in the fetch response and whose tap
     * submits the literal "answerA"; the other four follow the same pattern with their own letter.
     */
    lateinit var answer_button1_quiz_college: Button
    lateinit var answer_button2_quiz_college: Button
    lateinit var answer_button3_quiz_college: Button
    lateinit var answer_button4_quiiz_college: Button
    lateinit var answer_button5_quiiz_college: Button
    /**
     * Requests the next step from the server; its own tint changes when tapped, while the answer
     * tints stay unchanged.
     */
    lateinit var button6_quiz_college: Button

    /**
     * Holds the ques_id from the latest fetch response; it stays null until that response arrives,
     * so an answer tapped earlier sends null as the question id.
     */
    var quiz_ques_id_college: String? = null

    // background colors for the wave header
    private val bgList = arrayOf(
        "#CF9A41",
        "#EE9198",
        "#FFAD00",
        "#6C3C26",
        "#C7A338",
        "#7E412E",
        "#522B1A",
        "#2C112A",
        "#044660",
        "#08B3AB",
        "#000000",
        "#BB5769",
        "#00496A",
        "#776CB2",
        "#CCBCA5",
        "#31273B",
        "#CDD6D5",
        "#33444E",
        "#A33A47",
        "#050B2B",
        "#495B53",
        "#002540"
    )
    /**
     * Created here and then replaced with a new Random inside implementingWaveHeader, which is the
     * instance that actually picks the header color.
     */
    var random = Random()
    private var randIntBtn = 0
    /**
     * Index into bgList, drawn once per activity; with 22 colors in the list it falls between 0
     * and 21, and because each new question is a new instance, each question can get a different
     * header color.
     */
    private var randIntBG = 0

    /**
     * setContentView must come before init, since every view field is a lateinit filled by
     * findViewById and would throw if read before the layout is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_college_feedbackans)
        // The preference file name is used exactly as written here; any other screen that saves
        // "userid" has to write to the same name for the requests to carry it.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        prefManagerprof = getSharedPreferences("Managerprof", Context.MODE_PRIVATE)
        // Runs all view binding, styling, the first network call and listener setup in one pass.
        init()
    }

    /**
     * Order matters: the wave header and view binding must run before addingQuestionsquiz, whose
     * callback writes into the bound views. The listeners are attached right after the fetch is
     * enqueued, not after it returns, so the buttons respond while the dialog is still showing.
     */
    private fun init() {
        // Binds its own view and picks a random header color, so it does not depend on
        // initializingAll having run.
        implementingWaveHeader()
        // All button and text fields must be assigned here before any listener or callback touches
        // them.
        initializingAll()
        // Enqueues the question fetch and returns at once; the views are filled later, when the
        // response arrives on the main thread.
        addingQuestionsquiz()

        // Tapping the first button sends answer A for the current question, then tints the tapped
        // button with one color and the other four with a second color. Because all five listeners
        // reset all five buttons, only the most recently tapped button carries the distinct tint.
        answer_button1_quiz_college.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // The request runs asynchronously, so the tints below change immediately, whether
                // or not the server later accepts the answer.
                getquizsaveanscollegeA(quiz_ques_id_college)
                // Highlights the chosen button; the four calls after it give the remaining buttons
                // the shared unselected tint.
                answer_button1_quiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#989898"
                        )
                    )
                )
                answer_button2_quiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
                answer_button3_quiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
                answer_button4_quiiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
                answer_button5_quiiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
            }
        })

        // Same pattern as the first button, but it submits answer B and gives the distinct tint to
        // the second button.
        answer_button2_quiz_college.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each tap creates its own loading dialog and request, so tapping the same button
                // twice sends the answer twice.
                getquizsaveanscollegeB(quiz_ques_id_college)
                answer_button1_quiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
                answer_button2_quiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#989898"
                        )
                    )
                )
                answer_button3_quiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
                answer_button4_quiiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
                answer_button5_quiiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
            }
        })

        // Submits answer C; the third button takes the distinct tint and the rest take the
        // unselected one.
        answer_button3_quiz_college.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getquizsaveanscollegeC(quiz_ques_id_college)
                answer_button1_quiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
                answer_button2_quiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
                answer_button3_quiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#989898"
                        )
                    )
                )
                answer_button4_quiiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
                answer_button5_quiiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
            }

        })

        // Submits answer D and highlights the fourth button, leaving the other four with the
        // unselected tint.
        answer_button4_quiiz_college.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getquizsaveanscollegeD(quiz_ques_id_college)
                answer_button1_quiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
                answer_button2_quiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
                answer_button3_quiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
                answer_button4_quiiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#989898"
                        )
                    )
                )
                answer_button5_quiiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
            }
        })

        // Submits answer E and highlights the fifth button; its label is not set by the question
        // fetch, so it keeps whatever text the layout gives it.
        answer_button5_quiiz_college.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getquizsaveanscollegeE(quiz_ques_id_college)
                answer_button1_quiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
                answer_button2_quiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
                answer_button3_quiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
                answer_button4_quiiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#FF1744"
                        )
                    )
                )
                answer_button5_quiiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#989898"
                        )
                    )
                )
            }
        })


        // The next button does not check whether an answer was chosen; it just asks the server for
        // the next step for this user.
        button6_quiz_college.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // On a status of 1 or 0 this activity finishes, so the tint set below is visible
                // only while the request is pending or when another outcome leaves the screen in
                // place.
                getquiznextcollege()
                // Applied right after the request is enqueued, before any response, so the button
                // changes color on tap regardless of the result.
                button6_quiz_college.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#2b0171"
                        )
                    )
                )
            }
        })
    }

    /**
     * Sends answer A for the given question id and reports the outcome. It shows a loading dialog,
     * builds the service, sends the user id, ques_id and the literal "answerA", then branches on
     * the body, its statusCode and transport failure. Snackbars in this method anchor to the first
     * answer button.
     */
    private fun getquizsaveanscollegeA(ques_id: String?) {
        // One dialog per call; each callback branch below dismisses it before showing any message.
        var dialog: CustomLoadingDialog = CustomLoadingDialog(this)
        dialog.show()
        // getClient is asserted non-null with !!, so a null client throws here after the dialog is
        // already showing.
        val retrofit = NetworkClient.getClient()
        // Retrofit builds the NetworkService implementation from its annotated interface on every
        // call; nothing caches it between requests.
        val service = retrofit!!.create<NetworkService>(NetworkService::class.java)
        // The third argument is a fixed string naming the chosen option, so the endpoint receives
        // the letter as text rather than the button's label.
        val respons = service.getcollgesaveansA(
            sharedPreferences.getString("userid", ""),
            ques_id,
            "answerA"
        )

        // When the service returns no Call, nothing is enqueued and this method returns without
        // further action.
        if (respons != null) {
            // Retrofit runs the request off the main thread and, on Android, delivers these
            // callbacks on the main thread, which is what allows the Toast and Snackbar calls
            // inside them.
            respons.enqueue(object : Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    // Retrofit gives a null body for non-2xx HTTP responses or an empty payload,
                    // and those cases drop to the generic message at the end.
                    if (response.body() != null) {
                        // statusCode is a field inside the JSON body and is separate from the HTTP
                        // status; an HTTP 200 whose body carries another statusCode takes the
                        // server-message Snackbar branch.
                        if (response.body()?.statusCode == 200) {
                            if (response.body() != null) {
                                // On success the only feedback is the server's message as a long
                                // Toast; the button tints were already set by the listener.
                                dialog.dismiss()
                                Toast.makeText(
                                    this@CollegeFeedbackansActivity,
                                    response.body()?.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                // This Snackbar styling block, white action text, black background
                                // and white message text, repeats in every error branch of the
                                // file.
                                dialog.dismiss()
                                val snackbar = Snackbar.make(
                                    answer_button1_quiz_college,
                                    response.body()!!.message, Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val snackbarView: View = snackbar.getView()
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                // snackbar_text is the Material Snackbar's own message TextView
                                // id, looked up so its color can be overridden.
                                val textView = snackbarView
                                    .findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {//status_code not equal 200
                            // The dialog closes before the Snackbar so the message is not covered
                            // by it.
                            dialog.dismiss()
                            val snackbar = Snackbar.make(
                                answer_button1_quiz_college,
                                response.body()!!.message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView: View = snackbar.getView()
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView
                                .findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    }//main not null
                    else {//main_null
                        // An empty or error body has no message to show, so a fixed generic text
                        // is used instead.
                        dialog.dismiss()
                        val snackbar =
                            Snackbar.make(
                                answer_button1_quiz_college,
                                "Something went wrong...!!",
                                Snackbar.LENGTH_LONG
                            )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView: View = snackbar.getView()
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView
                            .findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // Called for transport errors or when the body cannot be converted; the Throwable
                // is not logged or shown, and the user sees the same generic text as for an empty
                // body.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    dialog.dismiss()
                    val snackbar =
                        Snackbar.make(
                            answer_button1_quiz_college,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView: View = snackbar.getView()
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView
                        .findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }
            )
        }
    }

    /**
     * Same flow as the answer A submit but sends "answerB", and its Snackbars anchor to the second
     * answer button.
     */
    private fun getquizsaveanscollegeB(ques_id: String?) {
        var dialog: CustomLoadingDialog = CustomLoadingDialog(this)
        dialog.show()
        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create<NetworkService>(NetworkService::class.java)
        // Uses a separate service method per option; only the method and the literal letter differ
        // between the five submit functions.
        val respons = service.getcollgesaveansB(
            sharedPreferences.getString("userid", ""),
            ques_id,
            "answerB"
        )

        if (respons != null) {
            respons.enqueue(object : Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    // Null body means an HTTP error or empty payload and falls through to the
                    // generic message.
                    if (response.body() != null) {
                        if (response.body()?.statusCode == 200) {
                            if (response.body() != null) {
                                // Success path: the server message appears as a long Toast, and
                                // the screen stays on the current question.
                                dialog.dismiss()
                                Toast.makeText(
                                    this@CollegeFeedbackansActivity,
                                    response.body()?.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                dialog.dismiss()
                                val snackbar = Snackbar.make(
                                    answer_button2_quiz_college,
                                    response.body()!!.message, Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val snackbarView: View = snackbar.getView()
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView = snackbarView
                                    .findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {//status_code not equal 200
                            // A non-200 statusCode with a body shows the server's own message
                            // anchored to the second button.
                            dialog.dismiss()
                            val snackbar = Snackbar.make(
                                answer_button2_quiz_college,
                                response.body()!!.message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView: View = snackbar.getView()
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView
                                .findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    }//main not null
                    else {//main_null
                        // Generic fallback for a missing body, styled the same way as the other
                        // Snackbars.
                        dialog.dismiss()
                        val snackbar =
                            Snackbar.make(
                                answer_button2_quiz_college,
                                "Something went wrong...!!",
                                Snackbar.LENGTH_LONG
                            )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView: View = snackbar.getView()
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView
                            .findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // Network or parsing failure dismisses the dialog and shows the generic text; the
                // chosen tint remains on the buttons.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    dialog.dismiss()
                    val snackbar =
                        Snackbar.make(
                            answer_button2_quiz_college,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView: View = snackbar.getView()
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView
                        .findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }
            )
        }
    }

    /**
     * Submits "answerC" for the given question through the option-C endpoint, with Snackbars
     * anchored to the third answer button.
     */
    private fun getquizsaveanscollegeC(ques_id: String?) {
        var dialog: CustomLoadingDialog = CustomLoadingDialog(this)
        dialog.show()
        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create<NetworkService>(NetworkService::class.java)
        // Carries the same user id and question id arguments as the other submits; only the option
        // letter changes.
        val respons = service.getcollgesaveansC(
            sharedPreferences.getString("userid", ""),
            ques_id,
            "answerC"
        )

        if (respons != null) {
            respons.enqueue(object : Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    // Branches in order: body present, then statusCode 200, otherwise a server
                    // message or a generic fallback.
                    if (response.body() != null) {
                        if (response.body()?.statusCode == 200) {
                            if (response.body() != null) {
                                // Dismissing before the Toast keeps the dialog from staying on
                                // screen behind it.
                                dialog.dismiss()
                                Toast.makeText(
                                    this@CollegeFeedbackansActivity,
                                    response.body()?.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                dialog.dismiss()
                                val snackbar = Snackbar.make(
                                    answer_button3_quiz_college,
                                    response.body()!!.message, Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val snackbarView: View = snackbar.getView()
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView = snackbarView
                                    .findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {//status_code not equal 200
                            // A server-side rejection still returns a body, so its message is what
                            // the user reads here.
                            dialog.dismiss()
                            val snackbar = Snackbar.make(
                                answer_button3_quiz_college,
                                response.body()!!.message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView: View = snackbar.getView()
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView
                                .findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    }//main not null
                    else {//main_null
                        // A missing body takes the generic text because there is no server message
                        // to display.
                        dialog.dismiss()
                        val snackbar =
                            Snackbar.make(
                                answer_button3_quiz_college,
                                "Something went wrong...!!",
                                Snackbar.LENGTH_LONG
                            )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView: View = snackbar.getView()
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView
                            .findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // Failure handling matches the other submits apart from the anchor view.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    dialog.dismiss()
                    val snackbar =
                        Snackbar.make(
                            answer_button3_quiz_college,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView: View = snackbar.getView()
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView
                        .findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }
            )
        }
    }

    /**
     * Submits "answerD" for the given question, with feedback anchored to the fourth answer
     * button.
     */
    private fun getquizsaveanscollegeD(ques_id: String?) {
        var dialog: CustomLoadingDialog = CustomLoadingDialog(this)
        dialog.show()
        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create<NetworkService>(NetworkService::class.java)
        // The user id is re-read from preferences on every call, so a change to the stored value
        // applies to the next tap.
        val respons = service.getcollgesaveansD(
            sharedPreferences.getString("userid", ""),
            ques_id,
            "answerD"
        )

        if (respons != null) {
            respons.enqueue(object : Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    // A body must exist before statusCode is read; null bodies go to the final
                    // else.
                    if (response.body() != null) {
                        if (response.body()?.statusCode == 200) {
                            if (response.body() != null) {
                                // A statusCode of 200 shows the server's message as a Toast and
                                // leaves the screen unchanged.
                                dialog.dismiss()
                                Toast.makeText(
                                    this@CollegeFeedbackansActivity,
                                    response.body()?.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                dialog.dismiss()
                                val snackbar = Snackbar.make(
                                    answer_button4_quiiz_college,
                                    response.body()!!.message, Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val snackbarView: View = snackbar.getView()
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView = snackbarView
                                    .findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {//status_code not equal 200
                            // Any statusCode other than 200 shows the server message instead; for
                            // example a body with statusCode 400 lands here.
                            dialog.dismiss()
                            val snackbar = Snackbar.make(
                                answer_button4_quiiz_college,
                                response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView: View = snackbar.getView()
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView
                                .findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    }//main not null
                    else {//main_null
                        // Reached when the HTTP response had no usable body.
                        dialog.dismiss()
                        val snackbar =
                            Snackbar.make(
                                answer_button4_quiiz_college,
                                "Something went wrong...!!",
                                Snackbar.LENGTH_LONG
                            )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView: View = snackbar.getView()
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView
                            .findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // Transport or conversion failure; the request is not retried.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    dialog.dismiss()
                    val snackbar =
                        Snackbar.make(
                            answer_button4_quiiz_college,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView: View = snackbar.getView()
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView
                        .findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }
            )
        }
    }

    /**
     * Submits "answerE" for the given question, with Snackbars anchored to the fifth answer
     * button.
     */
    private fun getquizsaveanscollegeE(ques_id: String?) {
        var dialog: CustomLoadingDialog = CustomLoadingDialog(this)
        dialog.show()
        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create<NetworkService>(NetworkService::class.java)
        // Uses the option-E endpoint, mirroring the four other submit methods.
        val respons = service.getcollgesaveansE(
            sharedPreferences.getString("userid", ""),
            ques_id,
            "answerE"
        )

        if (respons != null) {
            respons.enqueue(object : Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    // A null body means an HTTP error or empty payload; otherwise statusCode
                    // decides between the Toast and the Snackbar.
                    if (response.body() != null) {
                        if (response.body()?.statusCode == 200) {
                            if (response.body() != null) {
                                // Success only reports the server message; moving on still needs
                                // the next button.
                                dialog.dismiss()
                                Toast.makeText(
                                    this@CollegeFeedbackansActivity,
                                    response.body()?.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                dialog.dismiss()
                                val snackbar = Snackbar.make(
                                    answer_button5_quiiz_college,
                                    response.body()!!.message, Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val snackbarView: View = snackbar.getView()
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView = snackbarView
                                    .findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {//status_code not equal 200
                            // Non-200 statusCode with a body shows the server message near the
                            // fifth button.
                            dialog.dismiss()
                            val snackbar = Snackbar.make(
                                answer_button5_quiiz_college,
                                response.body()!!.message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView: View = snackbar.getView()
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView
                                .findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    }//main not null
                    else {//main_null
                        // A missing body leads to the fixed generic text.
                        dialog.dismiss()
                        val snackbar =
                            Snackbar.make(
                                answer_button5_quiiz_college,
                                "Something went wrong...!!",
                                Snackbar.LENGTH_LONG
                            )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView: View = snackbar.getView()
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView
                            .findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // Failure closes the dialog and shows the generic text.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    dialog.dismiss()
                    val snackbar =
                        Snackbar.make(
                            answer_button5_quiiz_college,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView: View = snackbar.getView()
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView
                        .findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }
            )
        }
    }

    /**
     * Asks the server, for this user only, whether another question remains. The server's status
     * field decides whether this screen restarts for the next question or the flow moves to
     * QuizOverActivity. Snackbars here anchor to the question text.
     */
    private fun getquiznextcollege() {
        var dialog: CustomLoadingDialog = CustomLoadingDialog(this)
        dialog.show()
        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create<NetworkService>(NetworkService::class.java)
        // No question id or answer is sent; the server is expected to track progress per user id.
        val respons = service.getcollgfeedbacknext(
            sharedPreferences.getString("userid", "")
        )

        if (respons != null) {
            respons.enqueue(object : Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    // Same body and statusCode checks as the submit methods, but success here
                    // leads to navigation instead of a message.
                    if (response.body() != null) {
                        if (response.body()?.statusCode == 200) {
                            if (response.body() != null) {
                                // The dialog is dismissed before navigation, so it is closed
                                // before finish is called.
                                dialog.dismiss()
                                // status is a separate field from statusCode. Example: statusCode
                                // 200 with status 1 reloads the screen; statusCode 200 with status
                                // 2 only closes the dialog and leaves the screen as it is, with no
                                // message.
                                if(response.body()?.status == 1){
                                    Toast.makeText(
                                        this@CollegeFeedbackansActivity,
                                        "Next Question...",
                                        Toast.LENGTH_LONG
                                    ).show()
                                    // A new instance of this screen shows the next question.
                                    val intent = Intent(this@CollegeFeedbackansActivity, CollegeFeedbackansActivity::class.java)
                                    // The new instance runs onCreate again, which fetches a fresh
                                    // question and picks a new header color.
                                    startActivity(intent)
                                    // Finishing the current instance keeps the back stack from
                                    // growing by one screen per question.
                                    finish()
                                }else if(response.body()?.status == 0){
                                    val intent = Intent(this@CollegeFeedbackansActivity, QuizOverActivity::class.java)
                                    startActivity(intent)
                                    // Closing this screen means back navigation from
                                    // QuizOverActivity does not return to the last question.
                                    finish()
                                }
                            } else {
                                dialog.dismiss()
                                val snackbar = Snackbar.make(
                                    question_textView_quiz_college,
                                    response.body()!!.message, Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val snackbarView: View = snackbar.getView()
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView = snackbarView
                                    .findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {//status_code not equal 200
                            // A non-200 statusCode shows the server's message and keeps the user
                            // on the current question.
                            dialog.dismiss()
                            val snackbar = Snackbar.make(
                                question_textView_quiz_college,
                                response.body()!!.message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView: View = snackbar.getView()
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView
                                .findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    }//main not null
                    else {//main_null
                        // A missing body leaves the user on this screen with the generic text and
                        // the next button already tinted.
                        dialog.dismiss()
                        val snackbar =
                            Snackbar.make(
                                question_textView_quiz_college,
                                "Something went wrong...!!",
                                Snackbar.LENGTH_LONG
                            )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView: View = snackbar.getView()
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView
                            .findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // A failure leaves the current question displayed, so tapping next again sends a
                // new request.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    dialog.dismiss()
                    val snackbar =
                        Snackbar.make(
                            question_textView_quiz_college,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView: View = snackbar.getView()
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView
                        .findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }
            )
        }
    }

    /**
     * Fetches the current question for the stored user and fills the question text, answer labels
     * A to D, the count text and the stored question id. Called once from init; a new question
     * comes only from a new activity instance. Snackbars anchor to the question text.
     */
    private fun addingQuestionsquiz() {
        var dialog: CustomLoadingDialog = CustomLoadingDialog(this)
        dialog.show()
        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create<NetworkService>(NetworkService::class.java)
        // Sends only the user id; which question comes back is decided by the server.
        val respons = service.getaddquesCollegequestion(
            sharedPreferences.getString("userid", "")
        )

        if (respons != null) {
            respons.enqueue(object : Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    // The views are written only on the 200 path; every other path leaves the
                    // layout's default text and keeps the question id null.
                    if (response.body() != null) {
                        if (response.body()?.statusCode == 200) {
                            if (response.body() != null) {
                                // The dialog closes before the views are filled, and all these
                                // writes run on the main thread inside the callback.
                                dialog.dismiss()
                                    // A field missing from the body gives null, which the TextView
                                    // shows as empty text.
                                    question_textView_quiz_college.text = response.body()?.question
                                    answer_button1_quiz_college.text = response.body()?.answerA
                                    answer_button2_quiz_college.text = response.body()?.answerB
                                    answer_button3_quiz_college.text = response.body()?.answerC
                                    answer_button4_quiiz_college.text = response.body()?.answerD
                                    // Whatever string the server puts in q_n is shown as is; no
                                    // counting is done here.
                                    question_countView_quiz_college.text = response.body()?.q_n
                                    // Written last on success; the answer listeners read it when
                                    // tapped, so answers sent before this point carry null.
                                    quiz_ques_id_college = response.body()?.ques_id
                                } else {
                                dialog.dismiss()
                                val snackbar = Snackbar.make(
                                    question_textView_quiz_college,
                                    response.body()!!.message, Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val snackbarView: View = snackbar.getView()
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView = snackbarView
                                    .findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@CollegeFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {//status_code not equal 200
                            // A non-200 statusCode shows the server's reason, and the screen keeps
                            // its placeholder labels.
                            dialog.dismiss()
                            val snackbar = Snackbar.make(
                                question_textView_quiz_college,
                                response.body()!!.message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView: View = snackbar.getView()
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView
                                .findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    }//main not null
                    else {//main_null
                        // With no body there is no question, so only the generic text appears.
                        dialog.dismiss()
                        val snackbar =
                            Snackbar.make(
                                question_textView_quiz_college,
                                "Something went wrong...!!",
                                Snackbar.LENGTH_LONG
                            )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView: View = snackbar.getView()
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView
                            .findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // On failure the question is not retried automatically; leaving and reopening the
                // screen is what triggers another fetch.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    dialog.dismiss()
                    val snackbar =
                        Snackbar.make(
                            question_textView_quiz_college,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView: View = snackbar.getView()
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView
                        .findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }
            )
        }
    }


    /**
     * Binds every view field this class uses, so it must run after setContentView and before any
     * listener or callback.
     */
    private fun initializingAll() {
        answer_button1_quiz_college = findViewById(R.id.answer_button1_quiz_college)
        // The first answer button is made visible explicitly; the other four keep the visibility
        // set in the layout.
        answer_button1_quiz_college.setVisibility(View.VISIBLE)
        answer_button2_quiz_college = findViewById(R.id.answer_button2_quiz_college)
        answer_button3_quiz_college = findViewById(R.id.answer_button3_quiz_college)
        answer_button4_quiiz_college = findViewById(R.id.answer_button4_quiiz_college)
        answer_button5_quiiz_college = findViewById(R.id.answer_button5_quiiz_college)
        button6_quiz_college = findViewById(R.id.button6_quiz_college)
        question_textView_quiz_college = findViewById(R.id.question_textView_quiz_college)
        question_countView_quiz_college = findViewById(R.id.question_countView_quiz_college)
        // The lower layout is hidden so that only the button-based answer area is used on this
        // screen.
        writboxContainer = findViewById(R.id.lower_linearLayout2)
        writboxContainer.setVisibility(View.GONE)
        // The upper layout holding the answer buttons is forced visible, whatever the layout file
        // sets.
        optionsContainer = findViewById(R.id.upper_linearLayout2)
        optionsContainer.setVisibility(View.VISIBLE)
    }


    /**
     * Binds the wave header, applies fixed animation and shape settings, and fills its gradient
     * with one color drawn at random from bgList.
     */
    private fun implementingWaveHeader() {
        // Looked up here rather than in initializingAll, so this method can run first in init.
        waveHeader = findViewById(R.id.waveHeader)
        waveHeader.setColorAlpha(0.5f)
        waveHeader.setVelocity(5.0f)
        waveHeader.setProgress(1.0f)
        waveHeader.isRunning
        waveHeader.setGradientAngle(45)
        waveHeader.setWaveHeight(65)
        // Replaces the field's Random with a new one each time this runs, once per activity
        // instance.
        random = Random()
        // nextInt(bgList.size) returns every valid index into bgList.
        randIntBG = random.nextInt(bgList.size)
        // Color.parseColor throws IllegalArgumentException on a malformed string; catching it
        // leaves the header with its default colors instead of crashing the screen.
        try {
            // Start and close colors use the same entry, so the gradient is a single color at the
            // chosen index.
            waveHeader.setStartColor(Color.parseColor(bgList[randIntBG]))
            waveHeader.setCloseColor(Color.parseColor(bgList[randIntBG]))
        } catch (e: java.lang.Exception) {
            // The exception is only logged under a debug tag and never shown to the user.
            Log.d("DEBUG_TAG", "Exception: ", e)
        }
    }
}
