/*
 * Shows one professor-feedback question at a time and posts the user's chosen answer to the
 * server. onCreate opens two preference files and then calls init, which styles the wave header,
 * binds the views, requests the current question and attaches the click listeners. The question
 * response fills the question text, four answer labels, the counter and quiz_ques_id_professor.
 * Each answer handler later sends that id together with the stored user id and the "id" value from
 * the Managerprofeedback preferences. Every request shows its own CustomLoadingDialog and closes
 * it on each callback path before showing a toast or a styled snackbar, and the next button either
 * restarts this activity or opens QuizOverActivity, as the server decides.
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
import retrofit2.Retrofit

/**
 * Keeps no list of questions; each instance shows the single question returned by
 * addingQuestionsquiz, and moving on replaces the whole activity instead of refreshing these views
 * in place.
 */
class ProfessorFeedbackansActivity : AppCompatActivity() {
    /**
     * The five answer buttons map one to one onto getquizsaveansProfessorA through
     * getquizsaveansProfessorE. Every click handler retints all five of them, so they act as a
     * single-choice group.
     */
    lateinit var answer_button1_quiz_college_professor: Button
    lateinit var answer_button2_quiz_college_professor: Button
    lateinit var answer_button3_quiz_college_professor: Button
    lateinit var answer_button4_quiiz_college_professor: Button
    lateinit var answer_button5_quiiz_college_professor: Button

    //region initallising
    lateinit var question_textView_quiz_college_professor: TextView
    /**
     * Receives the q_n field of the question response as its text, so whatever counter format the
     * server sends is shown as is.
     */
    lateinit var question_countView_quiz_college_professor: TextView
    /**
     * Acts as the next button: its click asks the server for the following step, not a locally
     * stored question.
     */
    lateinit var button6_quiz_college_professor: Button

    //endregion
    lateinit var optionsContainer: LinearLayout
    /**
     * Bound to lower_linearLayout2 and hidden in initializingAll, so only the option buttons in
     * upper_linearLayout2 are visible on this screen.
     */
    lateinit var writboxContainer: LinearLayout
    /**
     * Source of the "id" value sent with every request made here; assigned in onCreate before init
     * runs, because the first request reads it at once.
     */
    lateinit var prefManagerproffeedback: SharedPreferences
    /**
     * Source of "userid" for every request; like prefManagerproffeedback it must be assigned
     * before init, or the lateinit access throws.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Bound and styled in implementingWaveHeader, which init calls first, before any view lookups
     * for the question.
     */
    lateinit var waveHeader:MultiWaveHeader
    /**
     * Index into bgList chosen once per activity instance; since the next button recreates the
     * activity, each question screen can get a different header colour.
     */
    private var randIntBG = 0
    private var randIntBtn = 0
    /**
     * Stays null until addingQuestionsquiz succeeds and then holds the ques_id of the shown
     * question; an answer tapped before that response arrives is sent with a null question id.
     */
    var quiz_ques_id_professor:String? = null
    /**
     * Holds 22 hex colour strings that are parsed only at use, inside the try block of
     * implementingWaveHeader, so a malformed entry is logged rather than crashing the screen.
     */
    private val bgList = arrayOf(
        "#CF9A41", "#EE9198", "#FFAD00", "#6C3C26", "#C7A338", "#7E412E", "#522B1A",
        "#2C112A", "#044660", "#08B3AB", "#000000", "#BB5769", "#00496A", "#776CB2", "#CCBCA5", "#31273B", "#CDD6D5", "#33444E", "#A33A47", "#050B2B", "#495B53", "#002540")
    /**
     * Replaced by a fresh Random in implementingWaveHeader before its only use there.
     */
    var random = Random()

    /**
     * Sets up the layout and both preference stores, then hands everything else to init; no state
     * is restored from savedInstanceState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_professor_feedbackans)
        // The preference name is used exactly as written, with its leading space; any other
        // spelling opens a different store, where getString returns its "" default for userid.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        // Holds the "id" entry that every request in this class sends as its third or second
        // argument.
        prefManagerproffeedback = getSharedPreferences("Managerprofeedback", Context.MODE_PRIVATE)

        // Must run after both getSharedPreferences calls, since addingQuestionsquiz reads both
        // preference fields synchronously before it enqueues its request.
        init()

    }

    /**
     * Fixes the setup order: header styling, view binding, the question request, then listeners.
     * Every listener and the question callback dereference lateinit view fields, which would throw
     * UninitializedPropertyAccessException if initializingAll ran later.
     */
    private fun init() {
        // Runs first; it touches only waveHeader and the colour fields, so it does not depend on
        // the other setup steps.
        implementingWaveHeader()

        // Has to precede addingQuestionsquiz and the setOnClickListener calls below, because both
        // use the button and text view fields it assigns.
        initializingAll()
        // Only enqueues the request and returns; the question text and quiz_ques_id_professor are
        // filled later in the callback, after init has finished attaching listeners.
        addingQuestionsquiz()

        // The save request is started first and the tints are changed straight after, without
        // waiting for the reply, so the highlight shows the latest tap even when the save later
        // fails.
        answer_button1_quiz_college_professor.setOnClickListener {
            getquizsaveansProfessorA(quiz_ques_id_professor)
            // Every handler sets all five tints, so an earlier choice is always overwritten:
            // tapping button 1 gives it #989898 and buttons 2 to 5 get #FF1744, and a later tap on
            // button 3 swaps those roles.
            answer_button1_quiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button2_quiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button5_quiiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))

        }
        // Same pattern as button 1, but it sends the "answerB" choice and marks button 2 with
        // #989898.
        answer_button2_quiz_college_professor.setOnClickListener {
            getquizsaveansProfessorB(quiz_ques_id_professor)

            answer_button1_quiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button3_quiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button5_quiiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))


        }
        // Same pattern, sending "answerC" and marking button 3.
        answer_button3_quiz_college_professor.setOnClickListener {
            getquizsaveansProfessorC(quiz_ques_id_professor)

            answer_button1_quiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button4_quiiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button5_quiiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))

        }
        // Same pattern, sending "answerD" and marking button 4.
        answer_button4_quiiz_college_professor.setOnClickListener {
            getquizsaveansProfessorD(quiz_ques_id_professor)

            answer_button1_quiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button5_quiiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))

        }
        // Same pattern, sending "answerE" and marking button 5.
        answer_button5_quiiz_college_professor.setOnClickListener {
            getquizsaveansProfessorE(quiz_ques_id_professor)

            answer_button1_quiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button5_quiiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))

        }
        // Requests the next step for the current user and feedback id; no answer is required by
        // this screen before the call is made, and the server's status field decides what follows.
        button6_quiz_college_professor.setOnClickListener {
            getquiznextProfessor()
            // Applied right after the request is enqueued; if the reply restarts this activity,
            // the new instance begins with the tint defined in the layout again.
            button6_quiz_college_professor.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#2b0171"))

        }

    }

    /**
     * Saves choice A for the given question id. The other four save methods differ only in the
     * service method called, the literal choice string and the button that anchors the snackbar.
     */
    private fun getquizsaveansProfessorA(quiz_ques_id_professor: String?) {

        // A new dialog is created per call, so two quick taps show two dialogs, and each one is
        // closed only by the callback of its own request.
        val customLoadingDialog = CustomLoadingDialog(this@ProfessorFeedbackansActivity)
        customLoadingDialog.show()

        // The !! throws NullPointerException if getClient returns null, before any request is
        // built.
        val retrofit: Retrofit = NetworkClient.getClient()!!
        // Retrofit builds an implementation of the NetworkService interface here; the endpoint
        // path and parameter names come from that interface's annotations.
        val service: NetworkService = retrofit.create(NetworkService::class.java)
        // Falls back to "" when no userid is stored, and that empty string is then sent as the
        // user id.
        val userid = sharedPreferences.getString("userid","")
        // Arguments go in this order: user id, question id, the "id" from Managerprofeedback, and
        // the literal "answerA" naming the chosen option.
        val call =
            service.getprofessorsaveansA(userid,quiz_ques_id_professor, prefManagerproffeedback.getString("id",""),"answerA")
        // enqueue runs the request asynchronously, and Retrofit reports the outcome through
        // exactly one of onResponse or onFailure, so each branch below has to dismiss the dialog
        // itself.
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                // Retrofit gives a null body for non-2xx HTTP replies and for empty bodies, so
                // both of those cases reach the generic message in the outer else branch.
                if (response.body()!=null){
                    // statusCode is read from the JSON body and is separate from the HTTP status;
                    // an HTTP 200 reply whose body carries another statusCode goes to the snackbar
                    // branch with the server's message.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            // Each branch starts by dismissing the dialog, which keeps every
                            // request paired with exactly one dismiss whichever path the reply
                            // takes.
                            customLoadingDialog.dismiss()
                            // On success the server's own message is shown; no local state
                            // changes, and the question id stays the same, so tapping another
                            // option sends a second save for the same question.
                            Toast.makeText(this@ProfessorFeedbackansActivity,response.body()!!.message,Toast.LENGTH_LONG).show()

                        } else {
                            customLoadingDialog.dismiss()
                            // The snackbar is anchored to the answer button; Snackbar.make walks
                            // up from that view to find a parent to attach to.
                            val snackbar =
                                Snackbar.make(answer_button1_quiz_college_professor, response.body()!!.message, Snackbar.LENGTH_LONG)
                            // Only the action text colour is set, and no action is added, so this
                            // call has no visible effect on its own.
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            // The snackbar's root view is recoloured directly because Snackbar has
                            // no setter for its background colour.
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            // snackbar_text is the message TextView inside the Material snackbar
                            // layout; the cast assumes that layout keeps a TextView under this id.
                            val textView =
                                snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()

                        }
                    } else {
                        // A body with a statusCode other than 200 still carries a message, and
                        // that text is shown as it is.
                        customLoadingDialog.dismiss()
                        val snackbar =
                            Snackbar.make(answer_button1_quiz_college_professor, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }else{
                    // Reached for HTTP errors and empty bodies, where there is no server message
                    // to show, so a fixed text is used.
                    customLoadingDialog.dismiss()
                    val snackbar =
                        Snackbar.make(answer_button1_quiz_college_professor, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Called for transport problems such as no connection or a timeout, and also when the
            // body cannot be converted to ModelResponsecollegefeedback.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar =
                    Snackbar.make(answer_button1_quiz_college_professor, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }


        })
    }
    /**
     * Saves choice B; the request and reply handling follow getquizsaveansProfessorA step for
     * step.
     */
    private fun getquizsaveansProfessorB(quiz_ques_id_professor: String?) {

        val customLoadingDialog = CustomLoadingDialog(this@ProfessorFeedbackansActivity)
        customLoadingDialog.show()

        val retrofit: Retrofit = NetworkClient.getClient()!!
        val service: NetworkService = retrofit.create(NetworkService::class.java)
        val userid = sharedPreferences.getString("userid","")
        // Sends the literal "answerB" as the fourth argument, through the getprofessorsaveansB
        // service method.
        val call =
            service.getprofessorsaveansB(userid,quiz_ques_id_professor, prefManagerproffeedback.getString("id",""),"answerB")
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                // A null body means an HTTP error or an empty reply, which falls through to the
                // fixed message.
                if (response.body()!=null){
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            // Shows the server's success message; the selected tint was already
                            // applied by the click handler.
                            Toast.makeText(this@ProfessorFeedbackansActivity,response.body()!!.message,Toast.LENGTH_LONG).show()

                        } else {
                            customLoadingDialog.dismiss()
                            // Snackbars in this method are anchored to answer button 2, the button
                            // that was tapped.
                            val snackbar =
                                Snackbar.make(answer_button2_quiz_college_professor, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()

                        }
                    } else {
                        // A non-200 statusCode shows the server's own explanation.
                        customLoadingDialog.dismiss()
                        val snackbar =
                            Snackbar.make(answer_button2_quiz_college_professor, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }else{
                    customLoadingDialog.dismiss()
                    val snackbar =
                        Snackbar.make(answer_button2_quiz_college_professor, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Network and conversion failures end here, after the dialog is dismissed.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar =
                    Snackbar.make(answer_button2_quiz_college_professor, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }


        })
    }
    /**
     * Saves choice C; it mirrors getquizsaveansProfessorA apart from the service method, the
     * choice string and the anchor button.
     */
    private fun getquizsaveansProfessorC(quiz_ques_id_professor: String?) {

        val customLoadingDialog = CustomLoadingDialog(this@ProfessorFeedbackansActivity)
        customLoadingDialog.show()

        val retrofit: Retrofit = NetworkClient.getClient()!!
        val service: NetworkService = retrofit.create(NetworkService::class.java)
        val userid = sharedPreferences.getString("userid","")
        // Sends the literal "answerC" through getprofessorsaveansC along with the same user and
        // feedback identifiers.
        val call =
            service.getprofessorsaveansC(userid,quiz_ques_id_professor, prefManagerproffeedback.getString("id",""),"answerC")
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                // A null body means an HTTP error or an empty reply, shown with the fixed text.
                if (response.body()!=null){
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            // Shows the server message on a statusCode of 200.
                            Toast.makeText(this@ProfessorFeedbackansActivity,response.body()!!.message,Toast.LENGTH_LONG).show()

                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar =
                                Snackbar.make(answer_button3_quiz_college_professor, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()

                        }
                    } else {
                        // A non-200 statusCode shows the server's message anchored to button 3.
                        customLoadingDialog.dismiss()
                        val snackbar =
                            Snackbar.make(answer_button3_quiz_college_professor, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }else{
                    customLoadingDialog.dismiss()
                    val snackbar =
                        Snackbar.make(answer_button3_quiz_college_professor, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Transport or conversion failure: the dialog is closed and the fixed message is
            // shown.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar =
                    Snackbar.make(answer_button3_quiz_college_professor, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }


        })
    }
    /**
     * Saves choice D; it follows the same request and reply flow as the other save methods.
     */
    private fun getquizsaveansProfessorD(quiz_ques_id_professor: String?) {

        val customLoadingDialog = CustomLoadingDialog(this@ProfessorFeedbackansActivity)
        customLoadingDialog.show()

        val retrofit: Retrofit = NetworkClient.getClient()!!
        val service: NetworkService = retrofit.create(NetworkService::class.java)
        val userid = sharedPreferences.getString("userid","")
        // Sends the literal "answerD" through getprofessorsaveansD.
        val call =
            service.getprofessorsaveansD(userid,quiz_ques_id_professor, prefManagerproffeedback.getString("id",""),"answerD")
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                // A null body means an HTTP error or an empty reply, which leads to the fixed
                // message.
                if (response.body()!=null){
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            // Shows the server's message when statusCode is 200.
                            Toast.makeText(this@ProfessorFeedbackansActivity,response.body()!!.message,Toast.LENGTH_LONG).show()

                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar =
                                Snackbar.make(answer_button4_quiiz_college_professor, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()

                        }
                    } else {
                        // A non-200 statusCode shows the server's message anchored to button 4.
                        customLoadingDialog.dismiss()
                        val snackbar =
                            Snackbar.make(answer_button4_quiiz_college_professor, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }else{
                    customLoadingDialog.dismiss()
                    val snackbar =
                        Snackbar.make(answer_button4_quiiz_college_professor, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Transport or conversion failure: the dialog is closed and the fixed message is
            // shown.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar =
                    Snackbar.make(answer_button4_quiiz_college_professor, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }


        })
    }
    /**
     * Saves choice E, the fifth button's option, with the same flow as the other four save
     * methods.
     */
    private fun getquizsaveansProfessorE(quiz_ques_id_professor: String?) {

        val customLoadingDialog = CustomLoadingDialog(this@ProfessorFeedbackansActivity)
        customLoadingDialog.show()

        val retrofit: Retrofit = NetworkClient.getClient()!!
        val service: NetworkService = retrofit.create(NetworkService::class.java)
        val userid = sharedPreferences.getString("userid","")
        // Sends the literal "answerE" through getprofessorsaveansE.
        val call =
            service.getprofessorsaveansE(userid,quiz_ques_id_professor, prefManagerproffeedback.getString("id",""),"answerE")
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                // A null body means an HTTP error or an empty reply, which leads to the fixed
                // message.
                if (response.body()!=null){
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            // Shows the server's message when statusCode is 200.
                            Toast.makeText(this@ProfessorFeedbackansActivity,response.body()!!.message,Toast.LENGTH_LONG).show()

                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar =
                                Snackbar.make(answer_button5_quiiz_college_professor, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()

                        }
                    } else {
                        // A non-200 statusCode shows the server's message anchored to button 5.
                        customLoadingDialog.dismiss()
                        val snackbar =
                            Snackbar.make(answer_button5_quiiz_college_professor, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }else{
                    customLoadingDialog.dismiss()
                    val snackbar =
                        Snackbar.make(answer_button5_quiiz_college_professor, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Transport or conversion failure: the dialog is closed and the fixed message is
            // shown.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar =
                    Snackbar.make(answer_button5_quiiz_college_professor, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }


        })
    }



    /**
     * Asks the server what comes after the current question. Only the user id and the feedback id
     * are sent, so the server has to track progress itself, for example from the answers already
     * saved.
     */
    private fun getquiznextProfessor() {
        val customLoadingDialog = CustomLoadingDialog(this@ProfessorFeedbackansActivity)
        customLoadingDialog.show()

        val retrofit: Retrofit = NetworkClient.getClient()!!
        val service: NetworkService = retrofit.create(NetworkService::class.java)
        val userid = sharedPreferences.getString("userid","")
        // Uses a different service method from addingQuestionsquiz, and its reply is read only for
        // status and message, never for question fields.
        val call =
            service.getproffeedbackquestionprof(userid, prefManagerproffeedback.getString("id",""))
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                // Same null-body rule as the save methods: an HTTP error or empty reply shows the
                // fixed message, and the screen stays as it is.
                if (response.body()!=null) {
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            // status decides where the flow goes after the next-question request.
                            // 1 opens this screen anew, 0 opens QuizOverActivity, and any other
                            // value only closes the dialog, so the user stays on this question.
                            if (response.body()!!.status == 1) {
                                // The toast is queued before finish and stays visible while the
                                // new instance of this activity loads its question.
                                Toast.makeText(
                                    this@ProfessorFeedbackansActivity,
                                    "Next Question...",
                                    Toast.LENGTH_LONG
                                ).show()
                                // An explicit Intent to this same class creates a fresh instance,
                                // whose onCreate runs init again and so fetches and shows the new
                                // current question.
                                val i = Intent(
                                    this@ProfessorFeedbackansActivity,
                                    ProfessorFeedbackansActivity::class.java
                                )
                                startActivity(i)
                                // finish removes the old instance, so pressing back does not walk
                                // through earlier questions and the stack holds one copy of this
                                // screen.
                                finish()

                            }else if(response.body()!!.status == 0){
                                // Status 0 ends the quiz; QuizOverActivity is opened and this
                                // screen is closed, so back does not return to the last question.
                                val i = Intent(
                                    this@ProfessorFeedbackansActivity,
                                    QuizOverActivity::class.java
                                )
                                startActivity(i)
                                finish()
                            }


                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar =
                                Snackbar.make(
                                    question_textView_quiz_college_professor,
                                    response.body()!!.message,
                                    Snackbar.LENGTH_LONG
                                )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()

                        }
                    } else {
                        // A non-200 statusCode keeps the user on the current question and shows
                        // the server's message under the question text.
                        customLoadingDialog.dismiss()
                        val snackbar =
                            Snackbar.make(
                                question_textView_quiz_college_professor,
                                response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }else{
                    // An HTTP error or an empty reply leaves the current question in place with
                    // the fixed message.
                    customLoadingDialog.dismiss()
                    val snackbar =
                        Snackbar.make(question_textView_quiz_college_professor, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Transport or conversion failure: the user stays on this question and can press next
            // again.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar =
                    Snackbar.make(question_textView_quiz_college_professor, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }


        })
    }


    /**
     * Loads the question to show and is called once from init; the result fills the views bound in
     * initializingAll and sets quiz_ques_id_professor, which the save methods read when an answer
     * is tapped.
     */
    private fun addingQuestionsquiz() {
        val customLoadingDialog = CustomLoadingDialog(this@ProfessorFeedbackansActivity)
        customLoadingDialog.show()

        val retrofit: Retrofit = NetworkClient.getClient()!!
        val service: NetworkService = retrofit.create(NetworkService::class.java)
        val userid = sharedPreferences.getString("userid","")
        // Sends only the user id and the feedback id; the server chooses which question comes
        // back, and its q_n field gives the counter text.
        val call =
            service.getcollgfeedbackquestionprof(userid, prefManagerproffeedback.getString("id",""))
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                // With a null body none of the views are filled, so the layout's default texts
                // stay on screen and quiz_ques_id_professor remains null.
                if (response.body()!=null){
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            // The dialog is closed before the views are filled, on the same path
                            // as every other branch.
                            customLoadingDialog.dismiss()


                            // Buttons 1 to 4 take their labels from answerA to answerD of the same
                            // response.
                            question_textView_quiz_college_professor.text = response.body()!!.question
                            answer_button1_quiz_college_professor.text = response.body()!!.answerA
                            answer_button2_quiz_college_professor.text = response.body()!!.answerB
                            answer_button3_quiz_college_professor.text = response.body()!!.answerC
                            answer_button4_quiiz_college_professor.text = response.body()!!.answerD
                            // q_n is shown without any formatting, so the counter text is whatever
                            // the server sends.
                            question_countView_quiz_college_professor.text = response.body()!!.q_n
                            // From here on, every answer tap sends this id; until this line runs
                            // it is still null.
                            quiz_ques_id_professor = response.body()!!.ques_id

                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar =
                                Snackbar.make(question_textView_quiz_college_professor, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()

                        }
                    } else {
                        // A non-200 statusCode shows the server's message, and the question views
                        // keep their layout defaults.
                        customLoadingDialog.dismiss()
                        val snackbar =
                            Snackbar.make(question_textView_quiz_college_professor, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }else{
                    // An HTTP error or an empty reply leaves the question views unfilled and shows
                    // the fixed message.
                    customLoadingDialog.dismiss()
                    val snackbar =
                        Snackbar.make(question_textView_quiz_college_professor, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Transport or conversion failure: no question is shown and quiz_ques_id_professor
            // stays null.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar =
                    Snackbar.make(question_textView_quiz_college_professor, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@ProfessorFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }


        })
    }


    /**
     * Binds every view field used by the listeners and callbacks, and sets which container is
     * visible; init calls it before the question request and before any listener is attached.
     */
    private fun initializingAll() {
        answer_button1_quiz_college_professor = findViewById(R.id.answer_button1_quiz_college_professor)
        // Forces the first answer button visible whatever the layout declares; the other four keep
        // their layout visibility.
        answer_button1_quiz_college_professor.visibility = View.VISIBLE
        answer_button2_quiz_college_professor = findViewById(R.id.answer_button2_quiz_college_professor)
        answer_button3_quiz_college_professor = findViewById(R.id.answer_button3_quiz_college_professor)
        answer_button4_quiiz_college_professor = findViewById(R.id.answer_button4_quiiz_college_professor)
        answer_button5_quiiz_college_professor = findViewById(R.id.answer_button5_quiiz_college_professor)
        button6_quiz_college_professor = findViewById(R.id.button6_quiz_college_professor)
        question_textView_quiz_college_professor =
            findViewById(R.id.question_textView_quiz_college_professor)
        question_countView_quiz_college_professor =
            findViewById(R.id.question_countView_quiz_college_professor)
        writboxContainer = findViewById(R.id.lower_linearLayout2)
        // GONE removes the lower container from layout entirely, so it takes no space below the
        // options.
        writboxContainer.visibility = View.GONE
        optionsContainer = findViewById(R.id.upper_linearLayout2)
        // Makes sure the upper container, which holds the option buttons, is shown.
        optionsContainer.visibility = View.VISIBLE

    }

    /**
     * Styles the animated header and picks its colour at random from bgList; findViewById here
     * needs setContentView to have run already, which onCreate ensures.
     */
    private fun implementingWaveHeader() {
        //setting up multiwaveheader
        waveHeader = findViewById(R.id.waveHeader)
        // Draws the waves at half opacity over whatever lies behind the header.
        waveHeader.setColorAlpha(0.5f)

        //You can change the animation speed by this factor
        waveHeader.setVelocity(5.0f)
        // A progress of 1.0f shows the waves at their full extent.
        waveHeader.setProgress(1.0f)

        waveHeader.isRunning

        // Sets the gradient direction to 45 degrees, although the start and close colours set
        // below are the same.
        waveHeader.setGradientAngle(45)

        // Sets the wave amplitude that the header draws.
        waveHeader.setWaveHeight(65)


        //Generates a random no to set the background colour

        random = Random()

        // nextInt(bgList.size) returns 0 to the last index of bgList, so every entry can be chosen
        // and the index always stays inside the array.
        randIntBG = random.nextInt(bgList.size)

        try {
            // Start and close get the same entry, so the gradient is one flat colour; for example,
            // randIntBG 3 gives bgList[3], "#6C3C26", for both ends.
            waveHeader.setStartColor(Color.parseColor(bgList[randIntBG]))
            waveHeader.setCloseColor(Color.parseColor(bgList[randIntBG]))
        } catch (e: Exception) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse; the
            // error is only logged and the header keeps its earlier colours.
            Log.d("SAIF", "Exception: ", e)
        }
    }
}
