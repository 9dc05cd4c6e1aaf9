/*
 * Runs one screen of a syllabus feedback quiz: on creation it fetches the current question from
 * the server, shows its text, option texts and counter, and keeps the returned question id in
 * quiz_ques_id_syllabus. Each of five option buttons posts that id, the user id and syllabus id
 * read from two SharedPreferences stores, and its own answer label, then recolours the options.
 * The next button asks the server whether questions remain and, by the returned status, relaunches
 * this activity for the next one or opens QuizOverActivity. Every request shows its own loading
 * dialog and reports the outcome in a toast or a styled snackbar.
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
 * Keeps no question list of its own: the server decides which question each request returns, and
 * moving on replaces this instance with a new one, so a single instance displays at most one
 * question during its life.
 */
class SyllabusFeedbackansActivity : AppCompatActivity() {

    /**
     * Filled only by the success branch of addingQuestionsquiz; until that callback runs, or if it
     * fails, these show whatever text the layout gives them.
     */
    lateinit var question_textView_quiz_college_syllabus: TextView
    /**
     * Receives the server's q_n value as it comes, with no formatting or counting done on this
     * side.
     */
    lateinit var question_countView_quiz_college_syllabus: TextView
    /**
     * Buttons 1 to 4 take their labels from answerA to answerD of the question response; each of
     * the five, when clicked, sends its own fixed answer label to a matching service method.
     */
    lateinit var answer_button1_quiz_college_syllabus: Button
    lateinit var answer_button2_quiz_college_syllabus: Button
    lateinit var answer_button3_quiz_college_syllabus: Button
    lateinit var answer_button4_quiiz_college_syllabus: Button
    lateinit var answer_button5_quiiz_college_syllabus: Button
    /**
     * Sends no answer itself; it only asks the server for the next step and switches screens on
     * the returned status.
     */
    lateinit var button6_quiz_college_syllabus: Button


    /**
     * Only visibility is set on these two, in initializingAll: options shown, the write box
     * hidden, so this screen always offers the buttons rather than free text.
     */
    lateinit var optionsContainer: LinearLayout
    lateinit var writboxContainer: LinearLayout

    /**
     * Store for the logged-in user; only its "userid" key is read here, and it goes out as the
     * first argument of every request.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Separate store holding the syllabus selection; its "id" key is sent with every request so
     * the server knows which syllabus the feedback is about.
     */
    lateinit var sharedPreferencessyllabus: SharedPreferences

    /**
     * Bound and configured in implementingWaveHeader, which must run after setContentView because
     * it looks the view up by id.
     */
    lateinit var waveHeader: MultiWaveHeader
    /**
     * Index into bgList, set once per instance in implementingWaveHeader and used for both header
     * colours.
     */
    private var randIntBG: Int = 0
    private var randIntBtn: Int = 0

    /**
     * Twenty-two colour strings in #RRGGBB form, the format Color.parseColor accepts; one is
     * picked at random per screen for the wave header.
     */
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
     * Question id from the latest successful question load; null before that callback runs, so an
     * option tapped before the question arrives sends null as the question id.
     */
    var quiz_ques_id_syllabus: String? = null

    /**
     * Replaced by a fresh Random in implementingWaveHeader before any number is drawn, so this
     * initial instance is never the one that picks the colour.
     */
    var random: Random =Random()

    /**
     * setContentView must come before init, because init binds every view by id; the preference
     * stores must also be ready first, since the question request inside init reads them at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_syllabus_feedbackans)

        // getSharedPreferences matches the file name exactly, leading space included, so values
        // saved under a different spelling read back here as the "" defaults.
        sharedPreferences =
            getSharedPreferences(" logindata", Context.MODE_PRIVATE)


        // Opened with the same exact-name rule as the user store; a missing "id" key yields "" in
        // every request below.
        sharedPreferencessyllabus =
            getSharedPreferences(" logindatasyllabus", Context.MODE_PRIVATE)

        // Runs the whole setup synchronously; only the network parts finish later, through
        // Retrofit callbacks.
        init()

    }
    /**
     * Order matters: the header and views are set up first, then the question request starts, and
     * the click listeners are attached while that request is still in flight.
     */
    private fun init() {

        // Independent of the rest; it only needs the content view, which onCreate has already set.
        implementingWaveHeader()
        // Must precede everything below, because the lateinit views it assigns are used by the
        // question callback and by each listener; touching them earlier throws
        // UninitializedPropertyAccessException.
        initializingAll()

        // Returns as soon as the request is queued; the question text and quiz_ques_id_syllabus
        // arrive later in its callback.
        addingQuestionsquiz()
        // the chosen option turns grey, the others red
        answer_button1_quiz_college_syllabus.setOnClickListener {
            // The save request starts first, but the recolouring right after does not wait for it,
            // so the tap is shown as chosen even when the save later fails; tapping another option
            // sends a second save and repaints the set.
            getquizsaveansSyllabusA(quiz_ques_id_syllabus)
            answer_button1_quiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#989898")))
            answer_button2_quiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button3_quiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button4_quiiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button5_quiiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))

        }


        // Same pattern as option A, with button 2 shown as chosen and the B service method and
        // label used.
        answer_button2_quiz_college_syllabus.setOnClickListener {
            getquizsaveansSyllabusB(quiz_ques_id_syllabus)
            answer_button1_quiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button2_quiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#989898")))
            answer_button3_quiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button4_quiiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button5_quiiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))

        }
        // Same pattern for option C; only button 3 is painted as the chosen one.
        answer_button3_quiz_college_syllabus.setOnClickListener {
            getquizsaveansSyllabusC(quiz_ques_id_syllabus)
            answer_button1_quiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button2_quiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button3_quiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#989898")))
            answer_button4_quiiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button5_quiiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))

        }

        // Same pattern for option D, through the button whose field is spelled quiiz.
        answer_button4_quiiz_college_syllabus.setOnClickListener {
            getquizsaveansSyllabusD(quiz_ques_id_syllabus)
            answer_button1_quiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button2_quiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button3_quiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button4_quiiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#989898")))
            answer_button5_quiiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))

        }

        // Same pattern for option E; button 5 sends answerE through its own service method.
        answer_button5_quiiz_college_syllabus.setOnClickListener {
            getquizsaveansSyllabusE(quiz_ques_id_syllabus)
            answer_button1_quiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button2_quiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button3_quiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button4_quiiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button5_quiiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#989898")))
        }

        // The request decides what happens next; on success with status 1 or 0 this activity
        // finishes, so the tint below only stays visible while waiting or after a failure.
        button6_quiz_college_syllabus.setOnClickListener {
            getquiznextSyllabus()
            // Applied once and never reset on this screen, since a successful step replaces the
            // whole activity.
            button6_quiz_college_syllabus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#2b0171")))

        }

    }

    /**
     * Sends option A for the given question and reports the result; it changes no state of the
     * activity, so the screen stays on the same question after either outcome.
     */
    private fun getquizsaveansSyllabusA(quiz_ques_id_syllabus: String?) {
        // A new dialog per call, so quick repeated taps can stack several; each one is dismissed
        // in its own callback, in every branch of both onResponse and onFailure.
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val client = NetworkClient.client
        // NetworkClient.client must be non-null; the !! turns a null into a NullPointerException
        // thrown while the dialog above is already showing.
        var service: NetworkService = client!!.create(NetworkService::class.java)
        // Falls back to "" when no user id was stored, and that value is sent as is.
        val action = sharedPreferences.getString("userid", "")

        // Arguments in order: user id, question id (null if no question has loaded yet), syllabus
        // id from the second store, and the fixed label "answerA" naming the chosen option.
        val call1 = service.getSyllabussaveansA(action, quiz_ques_id_syllabus, sharedPreferencessyllabus.getString("id", ""),"answerA")
        // The ?. means a null Call sends nothing and no callback runs, so nothing here dismisses
        // the dialog shown above.
        call1?.enqueue(object : Callback<ModelResponsecollegefeedback> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback>,
                response: Response<ModelResponsecollegefeedback>
            ) {
                // Retrofit leaves body() null for non-2xx HTTP replies, so for example an HTTP 500
                // skips to the fixed "Something went wrong...!!" message at the end of this
                // method.
                if (response.body() != null) {
                    // statusCode is a field inside the JSON body, separate from the HTTP code: a
                    // body with statusCode 200 counts as a saved answer, and any other value is
                    // treated as a refusal carrying a message.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            // Shows the server's own message text, so the wording of the
                            // confirmation comes entirely from the response.
                            Toast.makeText(
                                this@SyllabusFeedbackansActivity,
                                response.body()!!.message,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            loadingDialog.dismiss()
                            // Snackbar.make searches upward from the given view for a parent to
                            // attach to, so button 1 only decides where the bar is placed, not
                            // what it says.
                            val snackbar = Snackbar.make(
                                answer_button1_quiz_college_syllabus as View, response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                            // The same white-on-black styling is applied in every snackbar branch
                            // of this activity: white action text, black background, white message
                            // text.
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            // snackbar_text is the Material library's id for the message TextView
                            // inside the snackbar layout; its colour can only be set by finding it
                            // this way.
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // Reached when the body parsed but statusCode is not 200; the user sees
                        // the server's message, for example a reason why the answer was not saved.
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            answer_button1_quiz_college_syllabus as View, response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // No usable body, for example after an HTTP error status, so there is no
                    // server message to show and the fixed text is used instead.
                    loadingDialog.dismiss()
                    val snackbar = Snackbar
                        .make(
                            answer_button1_quiz_college_syllabus as View, "Something went wrong...!!",
                            Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Retrofit calls this when no response could be obtained or converted, such as a
            // network error; the Throwable t is not shown, and the user gets the same fixed text
            // as for an empty body.
            override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                loadingDialog.dismiss()
                val snackbar = Snackbar
                    .make(
                        answer_button1_quiz_college_syllabus as View, "Something went wrong...!!",
                        Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView =
                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }
    /**
     * Twin of option A's save, differing only in the service method, the "answerB" label and
     * button 2 as the snackbar anchor; the screen stays on the same question afterwards.
     */
    private fun getquizsaveansSyllabusB(quiz_ques_id_syllabus: String?) {
        // Each call makes its own dialog, and each branch below dismisses exactly that one.
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val client = NetworkClient.client
        // Relies on NetworkClient.client being set; a null fails here through the !!.
        var service: NetworkService = client!!.create(NetworkService::class.java)
        val action = sharedPreferences.getString("userid", "")

        // Same argument order as option A, with "answerB" as the label that names the choice.
        val call1 = service.getSyllabussaveansB(action, quiz_ques_id_syllabus, sharedPreferencessyllabus.getString("id", ""),"answerB")
        // With a null Call nothing is sent and the dialog above stays up, since no callback will
        // run.
        call1?.enqueue(object : Callback<ModelResponsecollegefeedback> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback>,
                response: Response<ModelResponsecollegefeedback>
            ) {
                // A null body covers non-2xx HTTP replies under Retrofit and leads to the fixed
                // message in the last else.
                if (response.body() != null) {
                    // A JSON statusCode of 200 means the answer was accepted and ends in a toast;
                    // any other code ends in a snackbar with the server's message.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            Toast.makeText(
                                this@SyllabusFeedbackansActivity,
                                response.body()!!.message,
                                Toast.LENGTH_LONG
                            )
                                .show()
                        } else {
                            loadingDialog.dismiss()
                            // Anchored on button 2 only so the snackbar can locate a parent view;
                            // the text is the server's message.
                            val snackbar = Snackbar.make(
                                answer_button2_quiz_college_syllabus as View, response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // Parsed reply with statusCode other than 200: the message field explains
                        // the refusal and is shown unchanged.
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            answer_button2_quiz_college_syllabus as View, response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // Empty or unsuccessful HTTP reply: there is no message field to read, so
                    // fixed text is shown.
                    loadingDialog.dismiss()
                    val snackbar = Snackbar
                        .make(
                            answer_button2_quiz_college_syllabus as View, "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Network or conversion failure; handled exactly like an empty body apart from not
            // having looked at any response.
            override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                loadingDialog.dismiss()
                val snackbar = Snackbar
                    .make(
                        answer_button2_quiz_college_syllabus as View, "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView =
                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }
    /**
     * Saves option C the same way as the other options, with the C service method, the "answerC"
     * label and button 3 as the snackbar anchor.
     */
    private fun getquizsaveansSyllabusC(quiz_ques_id_syllabus: String?) {
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val client = NetworkClient.client
        // A null NetworkClient.client throws here through the !!, after the dialog is already on
        // screen.
        var service: NetworkService = client!!.create(NetworkService::class.java)
        val action = sharedPreferences.getString("userid", "")

        // Identical shape to the other saves: user id, current question id, syllabus id, then
        // "answerC".
        val call1 = service.getSyllabussaveansC(action, quiz_ques_id_syllabus, sharedPreferencessyllabus.getString("id", ""),"answerC")
        call1?.enqueue(object : Callback<ModelResponsecollegefeedback> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback>,
                response: Response<ModelResponsecollegefeedback>
            ) {
                // As in the other saves, Retrofit gives a null body on HTTP errors, which falls to
                // the final else.
                if (response.body() != null) {
                    // Only a JSON statusCode of exactly 200 leads to the success toast.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            Toast.makeText(
                                this@SyllabusFeedbackansActivity,
                                response.body()!!.message,
                                Toast.LENGTH_LONG
                            )
                                .show()
                        } else {
                            loadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                answer_button3_quiz_college_syllabus as View, response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // Server-side refusal with a readable message, shown in the styled
                        // snackbar.
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            answer_button3_quiz_college_syllabus as View, response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // No body to read, so the fixed text is used.
                    loadingDialog.dismiss()
                    val snackbar = Snackbar
                        .make(
                            answer_button3_quiz_college_syllabus as View, "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // No response at all, for example no connectivity; the user sees the fixed text and
            // can tap the option again to retry.
            override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                loadingDialog.dismiss()
                val snackbar = Snackbar
                    .make(
                        answer_button3_quiz_college_syllabus as View, "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView =
                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }
    /**
     * Saves option D with the D service method and the "answerD" label, anchoring messages on
     * button 4.
     */
    private fun getquizsaveansSyllabusD(quiz_ques_id_syllabus: String?) {
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val client = NetworkClient.client
        // Requires a non-null NetworkClient.client, like every request in this activity.
        var service: NetworkService = client!!.create(NetworkService::class.java)
        val action = sharedPreferences.getString("userid", "")

        // Sends "answerD" after user id, question id and syllabus id; the question id is whatever
        // the last successful load stored.
        val call1 = service.getSyllabussaveansD(action, quiz_ques_id_syllabus, sharedPreferencessyllabus.getString("id", ""),"answerD")
        call1?.enqueue(object : Callback<ModelResponsecollegefeedback> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback>,
                response: Response<ModelResponsecollegefeedback>
            ) {
                // A non-2xx HTTP reply yields a null body here and ends in the fixed message.
                if (response.body() != null) {
                    // The JSON statusCode, not the HTTP status, separates accepted from refused
                    // answers.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            Toast.makeText(
                                this@SyllabusFeedbackansActivity,
                                response.body()!!.message,
                                Toast.LENGTH_LONG
                            ).show()

                        }  else {
                            loadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                answer_button4_quiiz_college_syllabus as View, response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // statusCode other than 200: the server's message is shown in the
                        // snackbar.
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            answer_button4_quiiz_college_syllabus as View, response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // Null body: fixed text, since no message can be read.
                    loadingDialog.dismiss()
                    val snackbar = Snackbar
                        .make(
                            answer_button4_quiiz_college_syllabus as View, "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Transport or parsing failure ends with the same fixed text as a null body.
            override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                loadingDialog.dismiss()
                val snackbar = Snackbar
                    .make(
                        answer_button4_quiiz_college_syllabus as View, "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView =
                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }
    /**
     * Saves option E with the E service method and the "answerE" label, anchoring messages on
     * button 5.
     */
    private fun getquizsaveansSyllabusE(quiz_ques_id_syllabus: String?) {
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val client = NetworkClient.client
        // Throws through the !! if NetworkClient.client is null.
        var service: NetworkService = client!!.create(NetworkService::class.java)
        val action = sharedPreferences.getString("userid", "")

        // Same four arguments as the other saves, ending with "answerE".
        val call1 = service.getSyllabussaveansE(action, quiz_ques_id_syllabus, sharedPreferencessyllabus.getString("id", ""),"answerE")
        call1?.enqueue(object : Callback<ModelResponsecollegefeedback> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback>,
                response: Response<ModelResponsecollegefeedback>
            ) {
                // Non-2xx HTTP replies have a null body under Retrofit and go to the final else.
                if (response.body() != null) {
                    // statusCode 200 in the JSON body ends in a toast of the server's message.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            Toast.makeText(
                                this@SyllabusFeedbackansActivity,
                                response.body()!!.message,
                                Toast.LENGTH_LONG
                            ).show()


                        }  else {
                            loadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                answer_button5_quiiz_college_syllabus as View, response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // Any other statusCode shows the server's message in the snackbar.
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            answer_button5_quiiz_college_syllabus as View, response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // With no body, fixed text replaces the server message.
                    loadingDialog.dismiss()
                    val snackbar = Snackbar
                        .make(
                            answer_button5_quiiz_college_syllabus as View, "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Failure without a response; the user can tap the option again, which starts a fresh
            // request and dialog.
            override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                loadingDialog.dismiss()
                val snackbar = Snackbar
                    .make(
                        answer_button5_quiiz_college_syllabus as View, "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView =
                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Asks the server for the next step of the quiz and navigates on the answer; it sends no
     * answer itself, so any saves must have been made by the option buttons beforehand.
     */
    private fun getquiznextSyllabus() {
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val client = NetworkClient.client
        // Same precondition as the other requests: NetworkClient.client must be non-null or the !!
        // throws.
        var service: NetworkService = client!!.create(NetworkService::class.java)
        val action = sharedPreferences.getString("userid", "")

        // Only user id and syllabus id are sent, no question id, so which question comes next and
        // whether the quiz is over is decided on the server.
        val call1 = service.getcollgfeedbacknextsyllab(action, sharedPreferencessyllabus.getString("id", ""))
        // Unlike the saves, a null Call here throws through the !! instead of being skipped.
        call1!!.enqueue(object : Callback<ModelResponsecollegefeedback> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback>,
                response: Response<ModelResponsecollegefeedback>
            ) {
                // Retrofit's null body for an HTTP error leads to the fixed message; the activity
                // stays on the current question.
                if (response.body() != null) {
                    // A JSON statusCode of 200 means the server answered normally, and the status
                    // field then picks the next screen.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            // The dialog closes before the status check, so a status other than 1
                            // or 0 ends here with the dialog gone, no message and no navigation:
                            // for example status 2 leaves the user on the current question.
                            loadingDialog.dismiss()
                            // status 1: more questions left, 0: quiz finished
                            if (response.body()!!.status == 1) {
                                Toast.makeText(
                                    this@SyllabusFeedbackansActivity,
                                    "Next Question...",
                                    Toast.LENGTH_LONG
                                ).show()

                                // Starting this same activity anew runs onCreate again, which
                                // fetches whatever question the server now serves; finishing the
                                // current one keeps the back stack from growing by one screen per
                                // question.
                                val intent = Intent(this@SyllabusFeedbackansActivity, SyllabusFeedbackansActivity::class.java)
                                startActivity(intent)
                                finish()

                            } else if (response.body()!!.status == 0){
                                // finish() after starting QuizOverActivity removes the question
                                // screen, so the back button does not return to the finished quiz.
                                val intent = Intent(this@SyllabusFeedbackansActivity, QuizOverActivity::class.java)
                                startActivity(intent)
                                finish()

                            }
                        } else {
                            loadingDialog.dismiss()
                            // Messages from this method are anchored on button 6, the one that
                            // started the request.
                            val snackbar = Snackbar.make(
                                button6_quiz_college_syllabus as View, response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // Server reported a non-200 statusCode; its message is shown and the
                        // screen stays put, so the user can press next again.
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            button6_quiz_college_syllabus as View, response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // No body to read, for example an HTTP error; fixed text is shown and nothing
                    // navigates.
                    loadingDialog.dismiss()
                    val snackbar = Snackbar
                        .make(
                            button6_quiz_college_syllabus as View, "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // No response at all; like the other failures, the user stays on the current question
            // and may retry.
            override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                loadingDialog.dismiss()
                val snackbar = Snackbar
                    .make(
                        button6_quiz_college_syllabus as View, "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView =
                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Loads the question for the current user and syllabus, fills the text views and option
     * labels, and records the question id the option buttons send; it runs once per instance, from
     * init.
     */
    private fun addingQuestionsquiz() {

        val loadingDialog = CustomLoadingDialog(this)
        // The dialog covers the screen until the question arrives or a failure is reported, which
        // keeps the layout's default texts out of sight meanwhile.
        loadingDialog.show()
        val client = NetworkClient.client
        // Requires a non-null NetworkClient.client, as in every request here.
        var service: NetworkService = client!!.create(NetworkService::class.java)
        var action = sharedPreferences.getString("userid", "")

        // Sends only user id and syllabus id; the server picks the question, so relaunching the
        // activity is how the next one is obtained.
        val call = service.getsyllabuseedbackquestionprof(action, sharedPreferencessyllabus.getString("id", ""))
        // When the service returns no Call, nothing is sent, the dialog stays up and
        // quiz_ques_id_syllabus remains null.
        if (call != null) {
            call.enqueue(object : Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    // A null body, such as after an HTTP error, skips the fill-in and shows the
                    // fixed message.
                    if (response.body() != null) {
                        // Only a JSON statusCode of 200 fills the screen; other codes show the
                        // server's message and leave the question texts unset.
                        if (response.body()!!.statusCode == 200) {
                            if (response.body() != null) {
                                loadingDialog.dismiss()
                                // The response carries the question and four option strings; each
                                // is copied straight onto its view without checks.
                                question_textView_quiz_college_syllabus.setText(response.body()!!.question)
                                answer_button1_quiz_college_syllabus.setText(response.body()!!.answerA)
                                answer_button2_quiz_college_syllabus.setText(response.body()!!.answerB)
                                answer_button3_quiz_college_syllabus.setText(response.body()!!.answerC)
                                answer_button4_quiiz_college_syllabus.setText(response.body()!!.answerD)
                                // q_n is displayed as sent, so any "3 / 10" style formatting has
                                // to come from the server.
                                question_countView_quiz_college_syllabus.setText(response.body()!!.q_n)
                                // Set last, after the views are filled; until this line runs, any
                                // option tap sends null as the question id.
                                quiz_ques_id_syllabus = response.body()!!.ques_id
                            } else {
                                // The question and option views keep their layout texts on every
                                // failure branch from here down, and quiz_ques_id_syllabus stays
                                // null.
                                loadingDialog.dismiss()
                                val snackbar = Snackbar.make(
                                    question_textView_quiz_college_syllabus as View, response.body()!!.message,
                                    Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@SyllabusFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@SyllabusFeedbackansActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView =
                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@SyllabusFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {
                            // A readable body with a non-200 statusCode: the server's message
                            // explains why no question was returned.
                            loadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                question_textView_quiz_college_syllabus as View, response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@SyllabusFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // Empty or non-2xx HTTP reply: fixed text, and the screen keeps its layout
                        // defaults.
                        loadingDialog.dismiss()
                        val snackbar = Snackbar
                            .make(
                                question_textView_quiz_college_syllabus as View, "Something went wrong...!!",
                                Snackbar.LENGTH_LONG
                            )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // No response could be obtained; the screen has no question and no id, and nothing
                // here retries.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    loadingDialog.dismiss()
                    val snackbar = Snackbar
                        .make(
                            question_textView_quiz_college_syllabus as View, "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }


    }

    /**
     * Binds every lateinit view this activity uses and sets the initial visibility of the two
     * containers; it must run before the question load and before any listener is attached.
     */
    private fun initializingAll() {

        // The as Button cast throws ClassCastException if the id refers to a view that is not a
        // Button, and findViewById returning null would fail the cast as well.
        answer_button1_quiz_college_syllabus = findViewById<View>(R.id.answer_button1_quiz_college_syllabus) as Button
        // Button 1 is forced visible here; the other buttons keep whatever visibility the layout
        // gives them.
        answer_button1_quiz_college_syllabus.visibility = View.VISIBLE
        answer_button2_quiz_college_syllabus = findViewById<View>(R.id.answer_button2_quiz_college_syllabus) as Button
        answer_button3_quiz_college_syllabus = findViewById<View>(R.id.answer_button3_quiz_college_syllabus) as Button
        answer_button4_quiiz_college_syllabus = findViewById<View>(R.id.answer_button4_quiiz_college_syllabus) as Button
        answer_button5_quiiz_college_syllabus = findViewById<View>(R.id.answer_button5_quiiz_college_syllabus) as Button
        button6_quiz_college_syllabus = findViewById<View>(R.id.button6_quiz_college_syllabus) as Button

        question_textView_quiz_college_syllabus = findViewById<View>(R.id.question_textView_quiz_college_syllabus) as TextView
        question_countView_quiz_college_syllabus = findViewById<View>(R.id.question_countView_quiz_college_syllabus) as TextView


        // The lower layout is hidden so only the option buttons can be used to answer on this
        // screen.
        writboxContainer = findViewById<View>(R.id.lower_linearLayout2) as LinearLayout
        writboxContainer.visibility = View.GONE
        // The upper layout, holding the options, is made visible regardless of its layout default.
        optionsContainer = findViewById<View>(R.id.upper_linearLayout2) as LinearLayout
        optionsContainer.visibility = View.VISIBLE


    }

    /**
     * Sets up the animated wave header with fixed motion settings and a colour picked at random
     * from bgList, so each new question screen can show a different header colour.
     */
    private fun implementingWaveHeader() {

        waveHeader = findViewById(R.id.waveHeader)
        // Fixed settings: half-transparent colours, speed 5, full progress, a 45 degree gradient
        // and a wave height of 65, as the library's properties take them.
        waveHeader.colorAlpha = 0.5f
        waveHeader.velocity = 5F
        waveHeader.progress = 1F
        waveHeader.isRunning
        waveHeader.gradientAngle = 45
        waveHeader.waveHeight = 65

        // random background colour for the header
        random = Random()
        // Returns 0 to bgList.size - 1 inclusive, so the lookup below never goes past the end of bgList.
        randIntBG = random.nextInt(bgList.size)

        try {
            // Start and close colours are the same entry, so the gradient shows one flat colour:
            // with 22 entries, a draw of 9 gives bgList[9], "#08B3AB", for both ends.
            waveHeader.startColor = Color.parseColor(bgList[randIntBG])
            waveHeader.closeColor = Color.parseColor(bgList[randIntBG])
        } catch (e: Exception) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot read; this
            // catch logs it under the tag QUIZAPP and leaves the header with its previous colours
            // instead of crashing.
            Log.d("QUIZAPP", "Exception: ", e)
        }

    }

}
