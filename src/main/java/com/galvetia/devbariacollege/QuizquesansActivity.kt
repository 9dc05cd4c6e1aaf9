/*
 * Runs one step of a server-driven multiple-choice quiz. On creation it fetches the current
 * question for the stored user id and exam id, fills the question label, the counter label and
 * four answer buttons, and keeps the returned question id in quiz_ques_id. Tapping an answer sends
 * that id with a fixed answer key and re-tints the buttons. The next button asks the service
 * whether the quiz goes on: status 1 restarts this activity for the next question, and status 0
 * opens QuizOverActivity. Each request shows its own loading dialog and reports problems in a
 * styled Snackbar.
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
import com.galvetia.model.ModelResponseQuizQuestions
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.scwang.wave.MultiWaveHeader

import java.util.Random

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the state of a single question. Moving on never reuses an instance: getquiznext starts a
 * new QuizquesansActivity and finishes this one, so every field here is rebuilt for each question.
 */
class QuizquesansActivity : AppCompatActivity() {

    /**
     * Opened in onCreate and read only for the "userid" key, which is the first argument of every
     * request this class sends.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Animated header, looked up and styled in implementingWaveHeader. Its start and close colours
     * are both taken from one random bgList entry.
     */
    lateinit var waveHeader: MultiWaveHeader
    /**
     * The id of the question on screen. It is null until addingQuestionsquiz gets a 200 response.
     * Each answer listener reads it at tap time, so a tap made before the question loads passes
     * null to the save call.
     */
    var quiz_ques_id: String? = null
    /**
     * Opened in onCreate and read only for the "exam_id" key. The question fetch, all four answer
     * saves and the next-question call all send it.
     */
    lateinit var prefManagerquiz: SharedPreferences

    /**
     * Container for a written-answer area. initializingAll hides it, so this screen only ever
     * shows the four-option layout.
     */
    lateinit var writboxContainer: LinearLayout
    /**
     * Container for the four option buttons. initializingAll makes it visible as the counterpart
     * of writboxContainer.
     */
    lateinit var optionsContainer: LinearLayout

    /**
     * Shows the question text from the fetch response. It is also the anchor view for Snackbars
     * raised by the fetch and next-question calls.
     */
    lateinit var question_textView_quiz: TextView
    /**
     * Shows the q_n field of the fetch response as given, with no local counting.
     */
    lateinit var question_countView_quiz: TextView
    /**
     * Option A. Its text comes from answerA, and a tap saves the key "answerA" for the current
     * question.
     */
    lateinit var answer_button1_quiz: Button
    lateinit var answer_button2_quiz: Button
    lateinit var answer_button3_quiz: Button
    /**
     * Option D. Its text comes from answerD, and a tap saves the key "answerD". The spelling of
     * this name matches its layout id in initializingAll.
     */
    lateinit var answer_button4_quiiz: Button
    /**
     * The next button. It ignores which answer was chosen and asks the service where to go next.
     */
    lateinit var button6_quiz: Button

    //for background randomly
    private var randIntBG = 0
    /**
     * Each entry must be a string that Color.parseColor accepts. There are 22 entries, and the
     * index drawn in implementingWaveHeader is bounded by bgList.size, so entries can be added or
     * removed without changing the draw.
     */
    private val bgList = arrayOf(
        "#CF9A41", "#EE9198", "#FFAD00", "#6C3C26", "#C7A338", "#7E412E", "#522B1A", "#2C112A", "#044660", "#08B3AB", "#000000", "#BB5769",
        "#00496A", "#776CB2", "#CCBCA5", "#31273B", "#CDD6D5", "#33444E", "#A33A47", "#050B2B", "#495B53", "#002540"
    )
    private var randIntBtn = 0
    /**
     * Initialised here and then replaced by a new Random in implementingWaveHeader before its only
     * use.
     */
    var random = Random()

    /**
     * The preferences must be opened before init(), because init() sends the question fetch
     * straight away and that request reads both stores.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quizquesans)
        // The store name must match, character for character, the name used wherever "userid" is
        // written. Otherwise getString returns its "" default and the requests carry an empty user
        // id.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        // This separate store supplies "exam_id". If the key is absent, the "" default is what
        // every request sends.
        prefManagerquiz = getSharedPreferences("cabmeequiz", Context.MODE_PRIVATE)
        init()
    }

    /**
     * Fixed set-up order. The header is styled first, then every view field is assigned, then the
     * fetch is started, and the listeners are attached last. The fetch callback and the listeners
     * both use the lateinit view fields, so initializingAll must run before either of them.
     */
    private fun init() {
        implementingWaveHeader()
        initializingAll()
        // The fetch runs asynchronously. The listeners below are attached while it is still in
        // flight, so the buttons can be tapped before their text and quiz_ques_id arrive.
        addingQuestionsquiz()

        // The four answer listeners have the same shape: send the save for their own key, then
        // tint the tapped button with one colour and the other three with a second shared colour.
        // Tapping A and then C sends two separate saves and leaves only C with the chosen tint.
        answer_button1_quiz.setOnClickListener {
            // quiz_ques_id is read at the moment of the tap, not when the listener is attached. A
            // tap after the fetch completes therefore carries the loaded id.
            getquizsaveansA(quiz_ques_id)
            // The tint changes straight after the request is enqueued. It does not wait for the
            // response, so the highlight appears even if the save later fails.
            answer_button1_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button2_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
        }

        // Option B mirrors option A. It passes the same id to getquizsaveansB, which sends the key
        // "answerB", and gives the chosen tint to button 2.
        answer_button2_quiz.setOnClickListener {
            getquizsaveansB(quiz_ques_id)
            answer_button1_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button3_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
        }

        // Option C mirrors option A. It calls getquizsaveansC, which sends "answerC", and gives
        // the chosen tint to button 3.
        answer_button3_quiz.setOnClickListener {
            getquizsaveansC(quiz_ques_id)
            answer_button1_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button4_quiiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
        }
        // Option D mirrors option A. It calls getquizsaveansD, which sends "answerD", and gives
        // the chosen tint to the fourth button.
        answer_button4_quiiz.setOnClickListener {
            getquizsaveansD(quiz_ques_id)
            answer_button1_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
        }

        // Every tap sends a new next-question request with its own loading dialog. Nothing here
        // blocks repeated taps while an earlier request is pending.
        button6_quiz.setOnClickListener {
            getquiznext()
            // The tint is applied as soon as the request is enqueued. When status is 0 or 1 the
            // activity is finished anyway, so the tint only stays visible on the error paths.
            button6_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#2b0171"))
        }
    }

    /**
     * Fetches the question for the stored userid and exam_id and copies its fields onto the
     * screen. This is the only place that sets quiz_ques_id, and the answer methods later send
     * that value back.
     */
    private fun addingQuestionsquiz() {
        // A new dialog is created for each call. Every branch of both callbacks dismisses this
        // same instance, which the anonymous Callback captures.
        val customLoadingDialog = CustomLoadingDialog(this@QuizquesansActivity)
        customLoadingDialog.show()

        var retrofit = NetworkClient.getClient()
        // The !! makes getClient returning null a hard failure: a NullPointerException is thrown
        // here, before any dialog callback could dismiss the dialog shown above.
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)
        // Arguments are the user id and then the exam id, in that order. The answer methods use
        // the same two stored values around the question id.
        val call: Call<ModelResponseQuizQuestions?>? = service.getaddquesquestion(
                sharedPreferences.getString("userid", ""), prefManagerquiz.getString("exam_id", "")
        )

        // Only a non-null Call is enqueued. The response is handled in the callbacks below, never
        // on this method's return.
        if (call != null) {
            call.enqueue(object : Callback<ModelResponseQuizQuestions?> {
                override fun onResponse(call: Call<ModelResponseQuizQuestions?>, response: Response<ModelResponseQuizQuestions?>) {
                    // Three outcomes are told apart. With no body, a generic message is shown.
                    // With a body whose statusCode is not 200, the body's own message is shown.
                    // With a 200 body, the screen is filled in. Retrofit's body() is null for
                    // non-2xx HTTP replies, so an HTTP error status lands in the outer else.
                    if (response.body() != null) {
                        // statusCode is a field of the parsed body, separate from the HTTP status.
                        // An HTTP 200 reply whose JSON says, for example, 404 goes to the Snackbar
                        // branch and shows that body's message.
                        if (response?.body()!!.statusCode == 200) {
                            if (response.body() != null) {
                                // The dialog is dismissed before the views are filled, so the old
                                // or empty texts may show for a moment while the new ones are set.
                                customLoadingDialog.dismiss()
                                // Each text is assigned as received. A null field from the body
                                // leaves that button or label with no text.
                                question_textView_quiz.text = response?.body()!!.question
                                answer_button1_quiz.text = response?.body()!!.answerA
                                answer_button2_quiz.text = response?.body()!!.answerB
                                answer_button3_quiz.text = response?.body()!!.answerC
                                answer_button4_quiiz.text = response?.body()!!.answerD
                                question_countView_quiz.text = response?.body()!!.q_n
                                // Saving the id here makes answer taps meaningful. Until this line
                                // runs, getquizsaveansA to D receive null.
                                quiz_ques_id = response?.body()!!.ques_id

                            } else {
                                customLoadingDialog.dismiss()
                                val snackbar = Snackbar
                                    .make(
                                        question_textView_quiz, response?.body()!!.message,
                                        Snackbar.LENGTH_LONG
                                    )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(

                                        this@QuizquesansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val sbView = snackbar.view
                                sbView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@QuizquesansActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView =
                                    sbView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@QuizquesansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {
                            customLoadingDialog.dismiss()
                            // Snackbar.make walks up from the given view to find a parent to show
                            // in. Any view in this layout works as the anchor, so the fetch uses
                            // the question label.
                            val snackbar = Snackbar
                                .make(question_textView_quiz, response?.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            // The Snackbar's background is set to md_black_1000, and its built-in
                            // message view, found by the Material library id snackbar_text, is set
                            // to md_white_1000. This same colour pairing is repeated in every
                            // Snackbar in this class.
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // No body is reached for HTTP error codes or an empty reply. There is no
                        // server message to show then, so a fixed text is used instead.
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar
                            .make(question_textView_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // Called when no HTTP reply could be used, for example a network error or a body
                // that fails to convert. The throwable is not logged, and the user sees only the
                // fixed text.
                override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar
                        .make(question_textView_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Sends answer key "answerA" for the given question. A 200 body is reported in a Toast with
     * the server's message; any other outcome is reported in a Snackbar anchored on button 1.
     * Nothing in the UI changes from the response, because the tint is set by the caller.
     */
    private fun getquizsaveansA(quiz_ques_id: String?) {
        val customLoadingDialog = CustomLoadingDialog(this@QuizquesansActivity)
        customLoadingDialog.show()

        var retrofit = NetworkClient.getClient()
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)
        // Argument order is user id, question id, exam id, then the answer key. The key is a fixed
        // literal, so the caller alone decides which option is recorded.
        val call: Call<ModelResponseQuizQuestions?>? = service.getquizsaveansA(
            sharedPreferences.getString("userid", ""), quiz_ques_id, prefManagerquiz.getString("exam_id", ""), "answerA"
        )

        if (call != null) {
            call.enqueue(object : Callback<ModelResponseQuizQuestions?> {
                override fun onResponse(call: Call<ModelResponseQuizQuestions?>, response: Response<ModelResponseQuizQuestions?>) {
                    // Same three-way split as the question fetch: no body, a non-200 statusCode in
                    // the body, or a 200 body.
                    if (response.body() != null) {
                        if (response?.body()!!.statusCode == 200) {
                            if (response.body() != null) {
                                customLoadingDialog.dismiss()

                                // A successful save only shows the server's message. The
                                // response's question fields are not read, and quiz_ques_id is
                                // left unchanged.
                                Toast.makeText(this@QuizquesansActivity, response?.body()!!.message, Toast.LENGTH_LONG).show()

                            } else {
                                customLoadingDialog.dismiss()
                                val snackbar = Snackbar
                                    .make(answer_button1_quiz, response?.body()!!.message, Snackbar.LENGTH_LONG)
                                snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                                val sbView = snackbar.view
                                sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                                snackbar.show()
                            }
                        } else {
                            // A non-200 body still carries a message, and it is shown in a
                            // Snackbar anchored to the button that was tapped.
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar
                                .make(answer_button1_quiz, response?.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // A missing body means there is nothing to report from the server, so the
                        // fixed text is shown.
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar
                            .make(answer_button1_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // A transport or conversion failure dismisses the dialog and shows the fixed text.
                // The answer may not have been recorded, and the tint set by the listener is not
                // reverted.
                override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar
                        .make(answer_button1_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Same flow as getquizsaveansA, except that it calls the service's getquizsaveansB, sends
     * "answerB" and anchors its Snackbars on button 2.
     */
    private fun getquizsaveansB(quiz_ques_id: String?) {
        val customLoadingDialog = CustomLoadingDialog(this@QuizquesansActivity)
        customLoadingDialog.show()

        var retrofit = NetworkClient.getClient()
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)
        // The question id comes from the parameter, which the listener filled from quiz_ques_id at
        // tap time. The exam id is read again from preferences on every call.
        val call: Call<ModelResponseQuizQuestions?>? = service.getquizsaveansB(
            sharedPreferences.getString("userid", ""), quiz_ques_id, prefManagerquiz.getString("exam_id", ""), "answerB"
        )

        if (call != null) {
            call.enqueue(object : Callback<ModelResponseQuizQuestions?> {
                override fun onResponse(call: Call<ModelResponseQuizQuestions?>, response: Response<ModelResponseQuizQuestions?>) {
                    // No body, a non-200 body and a 200 body are handled exactly as in the A
                    // variant.
                    if (response.body() != null) {
                        if (response?.body()!!.statusCode == 200) {
                            if (response.body() != null) {
                                customLoadingDialog.dismiss()

                                // Success is reported only through a Toast carrying the server's
                                // message text.
                                Toast.makeText(this@QuizquesansActivity, response?.body()!!.message, Toast.LENGTH_LONG).show()

                            } else {
                                customLoadingDialog.dismiss()
                                val snackbar = Snackbar
                                    .make(answer_button2_quiz, response?.body()!!.message, Snackbar.LENGTH_LONG)
                                snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                                val sbView = snackbar.view
                                sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                                snackbar.show()
                            }
                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar
                                .make(answer_button2_quiz, response?.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar
                            .make(answer_button2_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // On failure the dialog is dismissed and the fixed text is shown. The user can tap
                // again to resend the same key.
                override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar
                        .make(answer_button2_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Same flow as getquizsaveansA, except that it calls getquizsaveansC, sends "answerC" and
     * anchors its Snackbars on button 3.
     */
    private fun getquizsaveansC(quiz_ques_id: String?) {
        val customLoadingDialog = CustomLoadingDialog(this@QuizquesansActivity)
        customLoadingDialog.show()

        var retrofit = NetworkClient.getClient()
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)
        // The literal "answerC" is the value recorded for this option, regardless of the text
        // shown on the button.
        val call: Call<ModelResponseQuizQuestions?>? = service.getquizsaveansC(
            sharedPreferences.getString("userid", ""), quiz_ques_id, prefManagerquiz.getString("exam_id", ""), "answerC"
        )

        if (call != null) {
            call.enqueue(object : Callback<ModelResponseQuizQuestions?> {
                override fun onResponse(call: Call<ModelResponseQuizQuestions?>, response: Response<ModelResponseQuizQuestions?>) {
                    // Same handling as the other answer saves: a Toast on a 200 body, the body's
                    // message on any other statusCode, and fixed text with no body.
                    if (response.body() != null) {
                        if (response?.body()!!.statusCode == 200) {
                            if (response.body() != null) {
                                customLoadingDialog.dismiss()

                                Toast.makeText(this@QuizquesansActivity, response?.body()!!.message, Toast.LENGTH_LONG).show()

                            } else {
                                customLoadingDialog.dismiss()
                                val snackbar = Snackbar
                                    .make(answer_button3_quiz, response?.body()!!.message, Snackbar.LENGTH_LONG)
                                snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                                val sbView = snackbar.view
                                sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                                snackbar.show()
                            }
                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar
                                .make(answer_button3_quiz, response?.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar
                            .make(answer_button3_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // On failure the dialog is dismissed and the fixed text is shown on button 3.
                override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar
                        .make(answer_button3_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Same flow as getquizsaveansA, except that it calls getquizsaveansD, sends "answerD" and
     * anchors its Snackbars on the fourth button.
     */
    private fun getquizsaveansD(quiz_ques_id: String?) {
        val customLoadingDialog = CustomLoadingDialog(this@QuizquesansActivity)
        customLoadingDialog.show()

        var retrofit = NetworkClient.getClient()
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)
        // The literal "answerD" is the value recorded for this option. The other three methods
        // differ from this one only in this key, the service method and the anchor view.
        val call: Call<ModelResponseQuizQuestions?>? = service.getquizsaveansD(
            sharedPreferences.getString("userid", ""), quiz_ques_id, prefManagerquiz.getString("exam_id", ""), "answerD"
        )

        if (call != null) {
            call.enqueue(object : Callback<ModelResponseQuizQuestions?> {
                override fun onResponse(call: Call<ModelResponseQuizQuestions?>, response: Response<ModelResponseQuizQuestions?>) {
                    // Branching matches the other answer saves: no body, a non-200 body, or a 200
                    // body.
                    if (response.body() != null) {
                        if (response?.body()!!.statusCode == 200) {
                            if (response.body() != null) {
                                customLoadingDialog.dismiss()

                                Toast.makeText(this@QuizquesansActivity, response?.body()!!.message, Toast.LENGTH_LONG).show()

                            } else {
                                customLoadingDialog.dismiss()
                                val snackbar = Snackbar
                                    .make(answer_button4_quiiz, response?.body()!!.message, Snackbar.LENGTH_LONG)
                                snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                                val sbView = snackbar.view
                                sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                                snackbar.show()
                            }
                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar
                                .make(answer_button4_quiiz, response?.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar
                            .make(answer_button4_quiiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // On failure the dialog is dismissed and the fixed text is shown on the fourth
                // button.
                override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar
                        .make(answer_button4_quiiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Asks the service whether the exam continues, sending only the user id and exam id. The
     * current answer is not sent here, because it was saved by the earlier answer tap. The body's
     * status field then picks the next screen.
     */
    private fun getquiznext() {
        val customLoadingDialog = CustomLoadingDialog(this@QuizquesansActivity)
        customLoadingDialog.show()

        var retrofit = NetworkClient.getClient()
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)
        // Returns the same response model as the question fetch, but only statusCode, status and
        // message are read from it here.
        val call: Call<ModelResponseQuizQuestions?>? = service.getquiizfeedbacknext(
            sharedPreferences.getString("userid", ""), prefManagerquiz.getString("exam_id", "")
        )

        if (call != null) {
            call.enqueue(object : Callback<ModelResponseQuizQuestions?> {
                override fun onResponse(call: Call<ModelResponseQuizQuestions?>, response: Response<ModelResponseQuizQuestions?>) {
                    if (response.body() != null) {
                        // Inside a 200 body, status picks the route. For example, a statusCode of
                        // 200 with a status of 1 leads to the next question, and a statusCode of
                        // 200 with a status of 0 leads to the end screen.
                        if (response?.body()!!.statusCode == 200) {
                            if (response.body() != null) {
                                // The dialog is dismissed before routing, so it is closed even if
                                // status matches neither 1 nor 0. In that case the user stays on
                                // this question with no message.
                                customLoadingDialog.dismiss()
                                // Status 1 starts a new instance of this same activity. Its
                                // onCreate runs addingQuestionsquiz again with the same userid and
                                // exam_id, and whichever question that response returns is shown.
                                if (response?.body()!!.status == 1) {
                                    Toast.makeText(this@QuizquesansActivity, "Next Question...", Toast.LENGTH_LONG).show()
                                    val intent = Intent(this@QuizquesansActivity, QuizquesansActivity::class.java)
                                    startActivity(intent)
                                    // Finishing after startActivity removes this question from the
                                    // back stack, so Back does not return to an answered question.
                                    this@QuizquesansActivity.finish()
                                } else if (response?.body()!!.status == 0) {

                                    // Status 0 ends the quiz. QuizOverActivity is started with no
                                    // extras, and this screen is finished so it cannot be reached
                                    // with Back.
                                    val intent = Intent(this@QuizquesansActivity, QuizOverActivity::class.java)
                                    startActivity(intent)
                                    this@QuizquesansActivity.finish()
                                }

                            } else {
                                customLoadingDialog.dismiss()
                                val snackbar = Snackbar
                                    .make(question_textView_quiz, response?.body()!!.message, Snackbar.LENGTH_LONG)
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@QuizquesansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val sbView = snackbar.view
                                sbView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@QuizquesansActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView =
                                    sbView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@QuizquesansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {
                            // A non-200 statusCode shows the body's message on the question label,
                            // and the user stays on the current question.
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar
                                .make(question_textView_quiz, response?.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // No body, which includes HTTP error replies, shows the fixed text and
                        // leaves the current question on screen.
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar
                            .make(question_textView_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // On failure the dialog is dismissed and the fixed text is shown. No navigation
                // happens, so Next can be tapped again.
                override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar
                        .make(question_textView_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Assigns every lateinit view field that the listeners and callbacks use, so it must run
     * before any of them. Each id must exist in activity_quizquesans, or findViewById returns null
     * and the assignment to the non-null type throws.
     */
    private fun initializingAll() {

        answer_button1_quiz = findViewById(R.id.answer_button1_quiz)
        // Forces option A visible from code. The other three buttons keep whatever visibility the
        // layout gives them.
        answer_button1_quiz.setVisibility(View.VISIBLE)
        answer_button2_quiz = findViewById(R.id.answer_button2_quiz)
        answer_button3_quiz = findViewById(R.id.answer_button3_quiz)
        answer_button4_quiiz = findViewById(R.id.answer_button4_quiiz)
        button6_quiz = findViewById(R.id.button6_quiz)
        question_textView_quiz = findViewById(R.id.question_textView_quiz)
        question_countView_quiz = findViewById(R.id.question_countView_quiz)

        // The lower layout is hidden and the upper one shown, so only the four-option form is
        // visible on this screen.
        writboxContainer = findViewById(R.id.lower_linearLayout2)
        writboxContainer.setVisibility(View.GONE)
        optionsContainer = findViewById(R.id.upper_linearLayout2)
        optionsContainer.setVisibility(View.VISIBLE)

    }


    /**
     * Styles the header and paints it with one colour picked at random from bgList. It is called
     * first in init, before initializingAll, and needs only its own view.
     */
    private fun implementingWaveHeader() {
        waveHeader = findViewById<MultiWaveHeader>(R.id.waveHeader)
        // The header is set to alpha 0.5, velocity 5, progress 1.0, gradient angle 45 and wave
        // height 65. These values are passed to the library as given.
        waveHeader.setColorAlpha(0.5f)
        waveHeader.setVelocity(5f)
        waveHeader.setProgress(1.0f)
        waveHeader.isRunning()
        waveHeader.setGradientAngle(45)
        waveHeader.setWaveHeight(65)
        // A new generator replaces the one made at field initialisation, so the colour pick below
        // uses this instance.
        random = Random()

        // nextInt(bgList.size) returns 0 to bgList.size - 1, which is always a valid index into bgList.
        randIntBG = random.nextInt(bgList.size)
        // Color.parseColor throws IllegalArgumentException for a string it cannot read. Catching
        // it means a bad bgList entry only logs the error and leaves the header's default colours
        // in place.
        try {
            // Start and close colours use the same index, so the gradient is a single colour. For
            // example, randIntBG = 3 gives "#6C3C26" for both.
            waveHeader.setStartColor(Color.parseColor(bgList[randIntBG]))
            waveHeader.setCloseColor(Color.parseColor(bgList[randIntBG]))
        } catch (e: Exception) {
            // The exception is logged at debug level under the tag "TAREN" with its stack trace.
            // The activity carries on normally after this.
            Log.d("TAREN", "Exception: ", e)
        }
    }
}
