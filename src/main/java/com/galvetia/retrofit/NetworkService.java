/*
 * Declares the requests the app sends to the college server; Retrofit builds an implementation
 * when NetworkClient's instance calls create, as ApiUtils does. Each method only builds a Call:
 * nothing goes out until the caller runs execute or enqueue, and a Call runs once, so a retry
 * needs clone(). Typed answers pass through the Gson converter into the model classes, whose
 * @SerializedName keys must match the server's JSON, while ResponseBody answers skip it. Several
 * flows chain calls by carrying ids from one answer into the next request, such as exam_id and
 * ques_id in the quiz and the feedback id.
 */
package com.galvetia.retrofit;

import com.galvetia.model.ModelResponceEventlist;
import com.galvetia.model.ModelResponceLeaveapprove;
import com.galvetia.model.ModelResponceMaterialList;
import com.galvetia.model.ModelResponceMultiplePhotogallery;
import com.galvetia.model.ModelResponceNotificationlist;
import com.galvetia.model.ModelResponcePhotogallery;
import com.galvetia.model.ModelResponcePostList;
import com.galvetia.model.ModelResponceQuestionPaper;
import com.galvetia.model.ModelResponceQuiz;
import com.galvetia.model.ModelResponceStudentComplain;
import com.galvetia.model.ModelResponceSyllabusList;
import com.galvetia.model.ModelResponseAdmissionUserDetails;
import com.galvetia.model.ModelResponseAssignmentList;
import com.galvetia.model.ModelResponseAttendanceView;
import com.galvetia.model.ModelResponseCheckLogin;
import com.galvetia.model.ModelResponseCheckuser;
import com.galvetia.model.ModelResponseLeaveApprovalList;
import com.galvetia.model.ModelResponseLeaveDetails;
import com.galvetia.model.ModelResponseLogin;
import com.galvetia.model.ModelResponseMessageList;
import com.galvetia.model.ModelResponseMyLeavelist;
import com.galvetia.model.ModelResponseQuizQuestions;
import com.galvetia.model.ModelResponseReportCardList;
import com.galvetia.model.ModelResponseStaffDailyDiaryList;
import com.galvetia.model.ModelResponseStaffMessageList;
import com.galvetia.model.ModelResponseStaffToDoList;
import com.galvetia.model.ModelResponseTimeTableList;
import com.galvetia.model.ModelResponseUpdateAttendanceView;
import com.galvetia.model.ModelResponseViewComplain;
import com.galvetia.model.ModelResponseViewProfile;
import com.galvetia.model.ModelResponsebonafidecertificate;
import com.galvetia.model.ModelResponsecollegefeedback;
import com.galvetia.model.ModelResponsegetcgpa;
import com.galvetia.model.RegisterComplainResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The college API. Each method is served at the path equal to its name, relative to the base URL.
 * Methods with text arguments post them as a url-encoded form, the one method without arguments is
 * a GET, uploads built as a whole multipart body are posted as they are, and the WS_ManagerKoline
 * uploads are multipart forms with text parts and "file[]" image parts. Written in Java so that its
 * platform types accept the callers' declarations, both {@code Call<X>} and {@code Call<X?>}.
 */
public interface NetworkService {

    /** Login, the checks behind the home screen, profile and notifications. */
    @FormUrlEncoded
    @POST("getLoginApi")
    Call<ModelResponseLogin> getLoginApi(
            @Field("username") String username,
            @Field("password") String password,
            @Field("device_token") String deviceToken,
            @Field("device_type") String deviceType,
            @Field("login_type") String loginType,
            @Field("classid") String classid);

    /**
     * With ResponseBody as the type, Retrofit skips the Gson converter and returns the whole body
     * buffered in memory, so the caller reads it, for example with string(), and parses its format
     * itself; the same holds for every other ResponseBody method here.
     */
    @FormUrlEncoded
    @POST("getLoginClassTypeList")
    Call<ResponseBody> getLoginClassTypeList(@Field("userid") String userid);

    /**
     * Shares ModelResponseCheckLogin with getStatusCheckprincipal; since data is a primitive int,
     * an answer without that key reads as 0.
     */
    @FormUrlEncoded
    @POST("getStatusCheckLogin")
    Call<ModelResponseCheckLogin> getStatusCheckLogin(@Field("userid") String userid);

    /**
     * Posts user_type beside userid; the answer is a list wrapper, unlike the two role checks
     * around it, which answer with a single integer.
     */
    @FormUrlEncoded
    @POST("getStatusCheckstudent")
    Call<ModelResponseCheckuser> getStatusCheckstudent(
            @Field("userid") String userid,
            @Field("user_type") String userType);

    /**
     * Same form and answer type as getStatusCheckLogin; only the path differs, so the server alone
     * decides what its 0 or 1 refers to.
     */
    @FormUrlEncoded
    @POST("getStatusCheckprincipal")
    Call<ModelResponseCheckLogin> getStatusCheckprincipal(@Field("userid") String userid);

    /**
     * The profile arrives flat, first_name and user_image mapped onto camelCase properties;
     * nothing here caches it, so each call fetches it again.
     */
    @FormUrlEncoded
    @POST("getViewProfile")
    Call<ModelResponseViewProfile> getViewProfile(@Field("userid") String userid);

    /**
     * Each text value travels as its own part named by the annotation, with the content type of
     * the RequestBody it was built from; the files list is appended as it is, each part keeping
     * its own name, and an empty list adds no file parts while the text parts are still sent.
     */
    @Multipart
    @POST("EditprofileUpdatedata")
    Call<RegisterComplainResponse> EditprofileUpdatedata(
            @Part("userid") RequestBody userid,
            @Part("first_name") RequestBody firstName,
            @Part("last_name") RequestBody lastName,
            @Part("gender") RequestBody gender,
            @Part("birthdate") RequestBody birthdate,
            @Part("phone") RequestBody phone,
            @Part("password") RequestBody password,
            @Part List<MultipartBody.Part> files);

    /**
     * Retrofit leaves body() null when the HTTP status is not 2xx, so the caller checks
     * isSuccessful before reading the list; the error text is then in errorBody().
     */
    @FormUrlEncoded
    @POST("getNotificationlist")
    Call<ModelResponceNotificationlist> getNotificationlist(@Field("userid") String userid);

    /** Student lists (posts, messages, assignments, events, gallery, material...) and complaints. */
    @FormUrlEncoded
    @POST("getStudentpostList")
    Call<ModelResponcePostList> getStudentpostList(@Field("userid") String userid);

    /**
     * Student messages come as ModelResponseMessageList, a different type from the staff and
     * student message lists further down.
     */
    @FormUrlEncoded
    @POST("getMessageList")
    Call<ModelResponseMessageList> getMessageList(@Field("userid") String userid);

    /**
     * Shares ModelResponseAssignmentList with getViewAssignmentlist in the staff section, so a
     * change to that model affects both calls.
     */
    @FormUrlEncoded
    @POST("getAssignmentlist")
    Call<ModelResponseAssignmentList> getAssignmentlist(@Field("userid") String userid);

    /**
     * Shares ModelResponseTimeTableList with getviewTimetable; its items are
     * ModelResponseTimeTable beans.
     */
    @FormUrlEncoded
    @POST("getTimetable")
    Call<ModelResponseTimeTableList> getTimetable(@Field("userid") String userid);

    /**
     * ModelResponceQuiz is shared by name only: its data is one string rather than a list, so this
     * call yields a single value per user.
     */
    @FormUrlEncoded
    @POST("getvideoapi")
    Call<ModelResponceQuiz> getvideoapi(@Field("userid") String userid);

    /**
     * Only userid is posted; the client sends no class or date to narrow the list.
     */
    @FormUrlEncoded
    @POST("getEventList")
    Call<ModelResponceEventlist> getEventList(@Field("userid") String userid);

    /**
     * The path resolves against the base URL, which Retrofit requires to end in "/": a base ending
     * in api/ gives api/getPhotoGalleryList. With no arguments, nothing in this GET tells one user
     * from another.
     */
    @GET("getPhotoGalleryList")
    Call<ModelResponcePhotogallery> getPhotoGalleryList();

    /**
     * Selects one album by album_id alone; no userid is posted, unlike the other list calls of
     * this section.
     */
    @FormUrlEncoded
    @POST("getMultiplePhotoGalleryList")
    Call<ModelResponceMultiplePhotogallery> getMultiplePhotoGalleryList(@Field("album_id") String albumId);

    /**
     * getmyStudyMaterial in the staff section returns the same ModelResponceMaterialList for a
     * staff member's own uploads.
     */
    @FormUrlEncoded
    @POST("getStudyMaterial")
    Call<ModelResponceMaterialList> getStudyMaterial(@Field("userid") String userid);

    /**
     * Like its neighbours, the request holds only the userid form field.
     */
    @FormUrlEncoded
    @POST("getQuestionPaperList")
    Call<ModelResponceQuestionPaper> getQuestionPaperList(@Field("userid") String userid);

    /**
     * ModelResponceSyllabusList is a Java bean whose list comes from getData(); getmySyllabusList
     * answers with the same type.
     */
    @FormUrlEncoded
    @POST("getSyllabusList")
    Call<ModelResponceSyllabusList> getSyllabusList(@Field("userid") String userid);

    /**
     * Each report card item holds a test name and a document URL.
     */
    @FormUrlEncoded
    @POST("getreportcardList")
    Call<ModelResponseReportCardList> getreportcardList(@Field("userid") String userid);

    /**
     * Despite the get prefix this writes a complaint: title and description go as form fields and
     * the answer carries only statusCode and message. A null title or description is left out of
     * the form by Retrofit rather than sent empty.
     */
    @FormUrlEncoded
    @POST("getcomplain")
    Call<ModelResponceStudentComplain> getcomplain(
            @Field("userid") String userid,
            @Field("title") String title,
            @Field("description") String description);

    /**
     * Takes the same userid key as getcomplain and answers with ModelResponseViewComplain.
     */
    @FormUrlEncoded
    @POST("getViewcomplain")
    Call<ModelResponseViewComplain> getViewcomplain(@Field("userid") String userid);

    /** Quiz: subjects, start, questions, answers and next. */
    @FormUrlEncoded
    @POST("getsubject")
    Call<ResponseBody> getsubject(@Field("userid") String userid);

    /**
     * Posts userid and exam_id and answers with a ModelResponseQuizQuestions, whose exam_id and
     * ques_id are the values the answer calls below post back.
     */
    @FormUrlEncoded
    @POST("getstartquiz")
    Call<ModelResponseQuizQuestions> getstartquiz(
            @Field("userid") String userid,
            @Field("exam_id") String examId);

    /**
     * Same fields and answer type as getstartquiz; only the path differs, so swapping the two
     * calls still compiles and sends a valid form.
     */
    @FormUrlEncoded
    @POST("getaddquesquestion")
    Call<ModelResponseQuizQuestions> getaddquesquestion(
            @Field("userid") String userid,
            @Field("exam_id") String examId);

    /**
     * The answer calls A to D post identical fields and answer with another
     * ModelResponseQuizQuestions; the letter lives only in the path.
     */
    @FormUrlEncoded
    @POST("getquizsaveansA")
    Call<ModelResponseQuizQuestions> getquizsaveansA(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("exam_id") String examId,
            @Field("answer") String answer);

    /**
     * Identical to getquizsaveansA apart from the path letter.
     */
    @FormUrlEncoded
    @POST("getquizsaveansB")
    Call<ModelResponseQuizQuestions> getquizsaveansB(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("exam_id") String examId,
            @Field("answer") String answer);

    /**
     * Identical to getquizsaveansA apart from the path letter.
     */
    @FormUrlEncoded
    @POST("getquizsaveansC")
    Call<ModelResponseQuizQuestions> getquizsaveansC(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("exam_id") String examId,
            @Field("answer") String answer);

    /**
     * Identical to getquizsaveansA apart from the path letter.
     */
    @FormUrlEncoded
    @POST("getquizsaveansD")
    Call<ModelResponseQuizQuestions> getquizsaveansD(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("exam_id") String examId,
            @Field("answer") String answer);

    /**
     * Posts no ques_id, only userid and exam_id. Retrofit sends the annotation string unchanged,
     * so the path getquiizfeedbacknext must keep this exact spelling.
     */
    @FormUrlEncoded
    @POST("getquiizfeedbacknext")
    Call<ModelResponseQuizQuestions> getquiizfeedbacknext(
            @Field("userid") String userid,
            @Field("exam_id") String examId);

    /** Feedback on the college, a professor or a syllabus: questions, answers and next. */
    @FormUrlEncoded
    @POST("getaddquesCollegequestion")
    Call<ModelResponsecollegefeedback> getaddquesCollegequestion(@Field("userid") String userid);

    /**
     * The college answer calls post no feedback_id, unlike the professor and syllabus calls below,
     * so userid and ques_id are all the request offers to place the answer.
     */
    @FormUrlEncoded
    @POST("getcollgesaveansA")
    Call<ModelResponsecollegefeedback> getcollgesaveansA(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("answer") String answer);

    /**
     * Same fields as getcollgesaveansA; only the path letter differs.
     */
    @FormUrlEncoded
    @POST("getcollgesaveansB")
    Call<ModelResponsecollegefeedback> getcollgesaveansB(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("answer") String answer);

    /**
     * Same fields as getcollgesaveansA; only the path letter differs.
     */
    @FormUrlEncoded
    @POST("getcollgesaveansC")
    Call<ModelResponsecollegefeedback> getcollgesaveansC(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("answer") String answer);

    /**
     * Same fields as getcollgesaveansA; only the path letter differs.
     */
    @FormUrlEncoded
    @POST("getcollgesaveansD")
    Call<ModelResponsecollegefeedback> getcollgesaveansD(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("answer") String answer);

    /**
     * A fifth answer path, E, with the same three fields as A to D.
     */
    @FormUrlEncoded
    @POST("getcollgesaveansE")
    Call<ModelResponsecollegefeedback> getcollgesaveansE(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("answer") String answer);

    /**
     * Takes only userid, posting neither a question id nor an answer.
     */
    @FormUrlEncoded
    @POST("getcollgfeedbacknext")
    Call<ModelResponsecollegefeedback> getcollgfeedbacknext(@Field("userid") String userid);

    /**
     * Answers raw; getcollgproffeedback needs a professor_id, which no typed answer in this
     * interface carries.
     */
    @FormUrlEncoded
    @POST("getProfessorFeedbackList")
    Call<ResponseBody> getProfessorFeedbackList(@Field("userid") String userid);

    /**
     * Starts professor feedback for one professor_id; the id of its ModelResponsecollegefeedback
     * answer is the value later posted as feedback_id.
     */
    @FormUrlEncoded
    @POST("getcollgproffeedback")
    Call<ModelResponsecollegefeedback> getcollgproffeedback(
            @Field("userid") String userid,
            @Field("professor_id") String professorId);

    /**
     * Posts userid and feedback_id, the same two fields as getproffeedbackquestionprof; only the
     * path tells them apart.
     */
    @FormUrlEncoded
    @POST("getcollgfeedbackquestionprof")
    Call<ModelResponsecollegefeedback> getcollgfeedbackquestionprof(
            @Field("userid") String userid,
            @Field("feedback_id") String feedbackId);

    /**
     * The professor answer calls add feedback_id to the college form, tying each answer to a
     * question and to one feedback id; A to E differ only by path.
     */
    @FormUrlEncoded
    @POST("getprofessorsaveansA")
    Call<ModelResponsecollegefeedback> getprofessorsaveansA(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("feedback_id") String feedbackId,
            @Field("answer") String answer);

    /**
     * Same four fields as getprofessorsaveansA under the B path.
     */
    @FormUrlEncoded
    @POST("getprofessorsaveansB")
    Call<ModelResponsecollegefeedback> getprofessorsaveansB(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("feedback_id") String feedbackId,
            @Field("answer") String answer);

    /**
     * Same four fields as getprofessorsaveansA under the C path.
     */
    @FormUrlEncoded
    @POST("getprofessorsaveansC")
    Call<ModelResponsecollegefeedback> getprofessorsaveansC(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("feedback_id") String feedbackId,
            @Field("answer") String answer);

    /**
     * Same four fields as getprofessorsaveansA under the D path.
     */
    @FormUrlEncoded
    @POST("getprofessorsaveansD")
    Call<ModelResponsecollegefeedback> getprofessorsaveansD(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("feedback_id") String feedbackId,
            @Field("answer") String answer);

    /**
     * Same four fields as getprofessorsaveansA under the E path.
     */
    @FormUrlEncoded
    @POST("getprofessorsaveansE")
    Call<ModelResponsecollegefeedback> getprofessorsaveansE(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("feedback_id") String feedbackId,
            @Field("answer") String answer);

    /**
     * Same two fields as getcollgfeedbackquestionprof; the path alone separates them.
     */
    @FormUrlEncoded
    @POST("getproffeedbackquestionprof")
    Call<ModelResponsecollegefeedback> getproffeedbackquestionprof(
            @Field("userid") String userid,
            @Field("feedback_id") String feedbackId);

    /**
     * Answers raw; getsyllabusproffeedback then needs a syllabus_id, which no typed answer here
     * carries.
     */
    @FormUrlEncoded
    @POST("getsubjectsyllabus")
    Call<ResponseBody> getsubjectsyllabus(@Field("userid") String userid);

    /**
     * Starts syllabus feedback for one syllabus_id; as with the professor start call, its answer's
     * id is what the following syllabus calls post as feedback_id.
     */
    @FormUrlEncoded
    @POST("getsyllabusproffeedback")
    Call<ModelResponsecollegefeedback> getsyllabusproffeedback(
            @Field("userid") String userid,
            @Field("syllabus_id") String syllabusId);

    /**
     * The path reads getsyllabuseedbackquestionprof exactly; respelling it in the annotation would
     * send the request to a different route.
     */
    @FormUrlEncoded
    @POST("getsyllabuseedbackquestionprof")
    Call<ModelResponsecollegefeedback> getsyllabuseedbackquestionprof(
            @Field("userid") String userid,
            @Field("feedback_id") String feedbackId);

    /**
     * Syllabus answers mirror the professor ones, posting userid, ques_id, feedback_id and answer,
     * with A to E told apart only by path.
     */
    @FormUrlEncoded
    @POST("getSyllabussaveansA")
    Call<ModelResponsecollegefeedback> getSyllabussaveansA(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("feedback_id") String feedbackId,
            @Field("answer") String answer);

    /**
     * As getSyllabussaveansA, under the B path.
     */
    @FormUrlEncoded
    @POST("getSyllabussaveansB")
    Call<ModelResponsecollegefeedback> getSyllabussaveansB(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("feedback_id") String feedbackId,
            @Field("answer") String answer);

    /**
     * As getSyllabussaveansA, under the C path.
     */
    @FormUrlEncoded
    @POST("getSyllabussaveansC")
    Call<ModelResponsecollegefeedback> getSyllabussaveansC(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("feedback_id") String feedbackId,
            @Field("answer") String answer);

    /**
     * As getSyllabussaveansA, under the D path.
     */
    @FormUrlEncoded
    @POST("getSyllabussaveansD")
    Call<ModelResponsecollegefeedback> getSyllabussaveansD(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("feedback_id") String feedbackId,
            @Field("answer") String answer);

    /**
     * As getSyllabussaveansA, under the E path.
     */
    @FormUrlEncoded
    @POST("getSyllabussaveansE")
    Call<ModelResponsecollegefeedback> getSyllabussaveansE(
            @Field("userid") String userid,
            @Field("ques_id") String quesId,
            @Field("feedback_id") String feedbackId,
            @Field("answer") String answer);

    /**
     * Posts feedback_id besides userid, unlike getcollgfeedbacknext, which sends userid only.
     */
    @FormUrlEncoded
    @POST("getcollgfeedbacknextsyllab")
    Call<ModelResponsecollegefeedback> getcollgfeedbacknextsyllab(
            @Field("userid") String userid,
            @Field("feedback_id") String feedbackId);

    /** Certificates: bonafide, character, no objection, trial, and CGPA / percentage. */
    @FormUrlEncoded
    @POST("getbonafideadddata")
    Call<ModelResponsebonafidecertificate> getbonafideadddata(@Field("userid") String userid);

    /**
     * This and the option lists after it answer raw and post only userid, leaving the format to
     * the caller's parser.
     */
    @FormUrlEncoded
    @POST("getbonafideClassdata")
    Call<ResponseBody> getbonafideClassdata(@Field("userid") String userid);

    /**
     * Raw year ranges, with the same one-field form as its neighbours.
     */
    @FormUrlEncoded
    @POST("getbonafideYearRangesdata")
    Call<ResponseBody> getbonafideYearRangesdata(@Field("userid") String userid);

    /**
     * Raw year list, posted with userid only.
     */
    @FormUrlEncoded
    @POST("getbonafideYeardata")
    Call<ResponseBody> getbonafideYeardata(@Field("userid") String userid);

    /**
     * Raw attempt list, posted with userid only.
     */
    @FormUrlEncoded
    @POST("getbonafideAttempdata")
    Call<ResponseBody> getbonafideAttempdata(@Field("userid") String userid);

    /**
     * Raw grade list, posted with userid only.
     */
    @FormUrlEncoded
    @POST("getbonafideGradedata")
    Call<ResponseBody> getbonafideGradedata(@Field("userid") String userid);

    /**
     * Posts 26 form fields positionally, all String, so swapping two arguments still compiles and
     * sends values under the wrong keys; the parameter order is the only guard. A field a
     * certificate does not use can be passed as null, and Retrofit then leaves it out of the form.
     */
    @FormUrlEncoded
    @POST("getbonafidecerty")
    Call<ModelResponsebonafidecertificate> getbonafidecerty(
            @Field("userid") String userid,
            @Field("full_name") String fullName,
            @Field("student_class") String studentClass,
            @Field("during_year") String duringYear,
            @Field("passed_sem") String passedSem,
            @Field("month") String month,
            @Field("year") String year,
            @Field("attempt") String attempt,
            @Field("passed_grade") String passedGrade,
            @Field("subjects") String subjects,
            @Field("year1") String year1,
            @Field("class1") String class1,
            @Field("first_term1") String firstTerm1,
            @Field("second_term1") String secondTerm1,
            @Field("year2") String year2,
            @Field("class2") String class2,
            @Field("first_term2") String firstTerm2,
            @Field("second_term2") String secondTerm2,
            @Field("year3") String year3,
            @Field("class3") String class3,
            @Field("first_term3") String firstTerm3,
            @Field("second_term3") String secondTerm3,
            @Field("birthdate") String birthdate,
            @Field("participated_in") String participatedIn,
            @Field("university") String university,
            @Field("team") String team);

    /**
     * Same 26 fields in the same order as getbonafidecerty; only the path differs.
     */
    @FormUrlEncoded
    @POST("getCharactercerty")
    Call<ModelResponsebonafidecertificate> getCharactercerty(
            @Field("userid") String userid,
            @Field("full_name") String fullName,
            @Field("student_class") String studentClass,
            @Field("during_year") String duringYear,
            @Field("passed_sem") String passedSem,
            @Field("month") String month,
            @Field("year") String year,
            @Field("attempt") String attempt,
            @Field("passed_grade") String passedGrade,
            @Field("subjects") String subjects,
            @Field("year1") String year1,
            @Field("class1") String class1,
            @Field("first_term1") String firstTerm1,
            @Field("second_term1") String secondTerm1,
            @Field("year2") String year2,
            @Field("class2") String class2,
            @Field("first_term2") String firstTerm2,
            @Field("second_term2") String secondTerm2,
            @Field("year3") String year3,
            @Field("class3") String class3,
            @Field("first_term3") String firstTerm3,
            @Field("second_term3") String secondTerm3,
            @Field("birthdate") String birthdate,
            @Field("participated_in") String participatedIn,
            @Field("university") String university,
            @Field("team") String team);

    /**
     * Same 26 fields in the same order as getbonafidecerty, sent to its own path.
     */
    @FormUrlEncoded
    @POST("getnoobjectcerty")
    Call<ModelResponsebonafidecertificate> getnoobjectcerty(
            @Field("userid") String userid,
            @Field("full_name") String fullName,
            @Field("student_class") String studentClass,
            @Field("during_year") String duringYear,
            @Field("passed_sem") String passedSem,
            @Field("month") String month,
            @Field("year") String year,
            @Field("attempt") String attempt,
            @Field("passed_grade") String passedGrade,
            @Field("subjects") String subjects,
            @Field("year1") String year1,
            @Field("class1") String class1,
            @Field("first_term1") String firstTerm1,
            @Field("second_term1") String secondTerm1,
            @Field("year2") String year2,
            @Field("class2") String class2,
            @Field("first_term2") String firstTerm2,
            @Field("second_term2") String secondTerm2,
            @Field("year3") String year3,
            @Field("class3") String class3,
            @Field("first_term3") String firstTerm3,
            @Field("second_term3") String secondTerm3,
            @Field("birthdate") String birthdate,
            @Field("participated_in") String participatedIn,
            @Field("university") String university,
            @Field("team") String team);

    /**
     * Takes just the first ten fields of the other certificate calls, userid through subjects, in
     * the same order.
     */
    @FormUrlEncoded
    @POST("gettrailcerty")
    Call<ModelResponsebonafidecertificate> gettrailcerty(
            @Field("userid") String userid,
            @Field("full_name") String fullName,
            @Field("student_class") String studentClass,
            @Field("during_year") String duringYear,
            @Field("passed_sem") String passedSem,
            @Field("month") String month,
            @Field("year") String year,
            @Field("attempt") String attempt,
            @Field("passed_grade") String passedGrade,
            @Field("subjects") String subjects);

    /**
     * Posts only userid; getsavecgpa answers with the same ModelResponsegetcgpa type.
     */
    @FormUrlEncoded
    @POST("getcgpapers")
    Call<ModelResponsegetcgpa> getcgpapers(@Field("userid") String userid);

    /**
     * Marks go as text exactly as passed and the client works out no total or ratio here, so
     * total_marks "600" and obtain_marks "450" reach the server as those two strings.
     */
    @FormUrlEncoded
    @POST("getsavecgpa")
    Call<ModelResponsegetcgpa> getsavecgpa(
            @Field("userid") String userid,
            @Field("passing_year") String passingYear,
            @Field("total_internal") String totalInternal,
            @Field("obtain_internal") String obtainInternal,
            @Field("total_external") String totalExternal,
            @Field("obtain_external") String obtainExternal,
            @Field("total_marks") String totalMarks,
            @Field("obtain_marks") String obtainMarks,
            @Field("trial") String trial);

    /** Admission form: the stored record, its option lists, and one save per step. */
    @FormUrlEncoded
    @POST("getAdmissionuserdetails")
    Call<ModelResponseAdmissionUserDetails> getAdmissionuserdetails(@Field("userid") String userid);

    /**
     * Raw option list for the admission form, posted with userid only.
     */
    @FormUrlEncoded
    @POST("getAdmissiongenderdetails")
    Call<ResponseBody> getAdmissiongenderdetails(@Field("userid") String userid);

    /**
     * Posts 21 fields; full_name and the five *_spiner values have no matching field in
     * ModelResponseAdmissionUserDetails, so getAdmissionuserdetails does not hand them back. The
     * answer reuses ModelResponseLogin, whose userid, first_name and device_token stay null unless
     * the server sends them.
     */
    @FormUrlEncoded
    @POST("getSaveAdmissionApi")
    Call<ModelResponseLogin> getSaveAdmissionApi(
            @Field("userid") String userid,
            @Field("enrolment_no") String enrolmentNo,
            @Field("surname") String surname,
            @Field("first_name") String firstName,
            @Field("father_name") String fatherName,
            @Field("mother_name") String motherName,
            @Field("full_name") String fullName,
            @Field("father_full_name") String fatherFullName,
            @Field("father_mobile") String fatherMobile,
            @Field("father_occupation") String fatherOccupation,
            @Field("yearly_income") String yearlyIncome,
            @Field("subcast") String subcast,
            @Field("catagory") String catagory,
            @Field("birth_place") String birthPlace,
            @Field("birthdate") String birthdate,
            @Field("non_creamy_certi_no") String nonCreamyCertiNo,
            @Field("gender_spiner") String genderSpiner,
            @Field("marital_spiner") String maritalSpiner,
            @Field("catagory_spiner") String catagorySpiner,
            @Field("handicap_spiner") String handicapSpiner,
            @Field("minority_spiner") String minoritySpiner);

    /**
     * Thirteen fields; apart from userid their keys equal the contact keys of
     * ModelResponseAdmissionUserDetails.
     */
    @FormUrlEncoded
    @POST("getSaveAdmissionContactApi")
    Call<ModelResponseLogin> getSaveAdmissionContactApi(
            @Field("userid") String userid,
            @Field("address1") String address1,
            @Field("address2") String address2,
            @Field("city") String city,
            @Field("taluka") String taluka,
            @Field("pincode") String pincode,
            @Field("dist") String dist,
            @Field("state") String state,
            @Field("nationality") String nationality,
            @Field("mobile") String mobile,
            @Field("phone") String phone,
            @Field("email") String email,
            @Field("adhar_no") String adharNo);

    /**
     * The semester saves post seven identical fields that carry no semester number, so the path
     * alone tells the semesters apart; calling the wrong method sends a valid form to another
     * semester's route.
     */
    @FormUrlEncoded
    @POST("getSaveAdmissionEduSemoneApi")
    Call<ModelResponseLogin> getSaveAdmissionEduSemoneApi(
            @Field("userid") String userid,
            @Field("seat_no") String seatNo,
            @Field("total_marks") String totalMarks,
            @Field("obtained_marks") String obtainedMarks,
            @Field("pass_year_spiner") String passYearSpiner,
            @Field("pass_month_spiner") String passMonthSpiner,
            @Field("result_spiner") String resultSpiner);

    /**
     * Second-semester route; fields as in getSaveAdmissionEduSemoneApi.
     */
    @FormUrlEncoded
    @POST("getSaveAdmissionEduSemTwoApi")
    Call<ModelResponseLogin> getSaveAdmissionEduSemTwoApi(
            @Field("userid") String userid,
            @Field("seat_no") String seatNo,
            @Field("total_marks") String totalMarks,
            @Field("obtained_marks") String obtainedMarks,
            @Field("pass_year_spiner") String passYearSpiner,
            @Field("pass_month_spiner") String passMonthSpiner,
            @Field("result_spiner") String resultSpiner);

    /**
     * Third-semester route; fields as in getSaveAdmissionEduSemoneApi.
     */
    @FormUrlEncoded
    @POST("getSaveAdmissionEduSemThreeApi")
    Call<ModelResponseLogin> getSaveAdmissionEduSemThreeApi(
            @Field("userid") String userid,
            @Field("seat_no") String seatNo,
            @Field("total_marks") String totalMarks,
            @Field("obtained_marks") String obtainedMarks,
            @Field("pass_year_spiner") String passYearSpiner,
            @Field("pass_month_spiner") String passMonthSpiner,
            @Field("result_spiner") String resultSpiner);

    /**
     * Fourth-semester route; fields as in getSaveAdmissionEduSemoneApi.
     */
    @FormUrlEncoded
    @POST("getSaveAdmissionEduSemFourApi")
    Call<ModelResponseLogin> getSaveAdmissionEduSemFourApi(
            @Field("userid") String userid,
            @Field("seat_no") String seatNo,
            @Field("total_marks") String totalMarks,
            @Field("obtained_marks") String obtainedMarks,
            @Field("pass_year_spiner") String passYearSpiner,
            @Field("pass_month_spiner") String passMonthSpiner,
            @Field("result_spiner") String resultSpiner);

    /**
     * Fifth-semester route; fields as in getSaveAdmissionEduSemoneApi.
     */
    @FormUrlEncoded
    @POST("getSaveAdmissionEduSemFiveApi")
    Call<ModelResponseLogin> getSaveAdmissionEduSemFiveApi(
            @Field("userid") String userid,
            @Field("seat_no") String seatNo,
            @Field("total_marks") String totalMarks,
            @Field("obtained_marks") String obtainedMarks,
            @Field("pass_year_spiner") String passYearSpiner,
            @Field("pass_month_spiner") String passMonthSpiner,
            @Field("result_spiner") String resultSpiner);

    /**
     * Sixth-semester route; fields as in getSaveAdmissionEduSemoneApi.
     */
    @FormUrlEncoded
    @POST("getSaveAdmissionEduSemSixApi")
    Call<ModelResponseLogin> getSaveAdmissionEduSemSixApi(
            @Field("userid") String userid,
            @Field("seat_no") String seatNo,
            @Field("total_marks") String totalMarks,
            @Field("obtained_marks") String obtainedMarks,
            @Field("pass_year_spiner") String passYearSpiner,
            @Field("pass_month_spiner") String passMonthSpiner,
            @Field("result_spiner") String resultSpiner);

    /**
     * Seventh-semester route; fields as in getSaveAdmissionEduSemoneApi.
     */
    @FormUrlEncoded
    @POST("getSaveAdmissionEduSemSevenApi")
    Call<ModelResponseLogin> getSaveAdmissionEduSemSevenApi(
            @Field("userid") String userid,
            @Field("seat_no") String seatNo,
            @Field("total_marks") String totalMarks,
            @Field("obtained_marks") String obtainedMarks,
            @Field("pass_year_spiner") String passYearSpiner,
            @Field("pass_month_spiner") String passMonthSpiner,
            @Field("result_spiner") String resultSpiner);

    /**
     * Eighth-semester route; fields as in getSaveAdmissionEduSemoneApi.
     */
    @FormUrlEncoded
    @POST("getSaveAdmissionEduSemEightApi")
    Call<ModelResponseLogin> getSaveAdmissionEduSemEightApi(
            @Field("userid") String userid,
            @Field("seat_no") String seatNo,
            @Field("total_marks") String totalMarks,
            @Field("obtained_marks") String obtainedMarks,
            @Field("pass_year_spiner") String passYearSpiner,
            @Field("pass_month_spiner") String passMonthSpiner,
            @Field("result_spiner") String resultSpiner);

    /**
     * Ninth-semester route; fields as in getSaveAdmissionEduSemoneApi.
     */
    @FormUrlEncoded
    @POST("getSaveAdmissionEduSemNineApi")
    Call<ModelResponseLogin> getSaveAdmissionEduSemNineApi(
            @Field("userid") String userid,
            @Field("seat_no") String seatNo,
            @Field("total_marks") String totalMarks,
            @Field("obtained_marks") String obtainedMarks,
            @Field("pass_year_spiner") String passYearSpiner,
            @Field("pass_month_spiner") String passMonthSpiner,
            @Field("result_spiner") String resultSpiner);

    /**
     * Two part lists follow the text parts, files first and then signatures; Retrofit names
     * neither list, so the server can tell a file from a signature only by the name each
     * MultipartBody.Part was built with.
     */
    @Multipart
    @POST("AddAdmissonOtherAlldata")
    Call<RegisterComplainResponse> AddAdmissonOtherAlldata(
            @Part("userid") RequestBody userid,
            @Part("bank_name") RequestBody bankName,
            @Part("bank_account") RequestBody bankAccount,
            @Part("bank_other") RequestBody bankOther,
            @Part List<MultipartBody.Part> files,
            @Part List<MultipartBody.Part> signatures);

    /** Staff posts and messages to staff and to students. */
    @POST("getSavepostpdf")
    Call<RegisterComplainResponse> getSavepostpdf(@Body RequestBody body);

    /**
     * Three text parts, then the image parts; the text values are RequestBody, so plain strings
     * must be wrapped with a content type before the call.
     */
    @Multipart
    @POST("AddpostimageAlldata")
    Call<RegisterComplainResponse> AddpostimageAlldata(
            @Part("userid") RequestBody userid,
            @Part("post_title") RequestBody postTitle,
            @Part("post_content") RequestBody postContent,
            @Part List<MultipartBody.Part> files);

    /**
     * A staff member's own posts, in the same ModelResponcePostList as getStudentpostList.
     */
    @FormUrlEncoded
    @POST("getviewpostList")
    Call<ModelResponcePostList> getviewpostList(@Field("userid") String userid);

    /**
     * The whole body is built by the caller and sent unchanged with its own content type; Retrofit
     * adds no fields, so userid and every other value must already be inside it.
     */
    @POST("getStaffSaveMessage")
    Call<RegisterComplainResponse> getStaffSaveMessage(@Body RequestBody body);

    /**
     * Shares ModelResponseStaffMessageList with getStudentMessageListitem; which messages come
     * back depends on the path alone.
     */
    @FormUrlEncoded
    @POST("getStaffMessageListitem")
    Call<ModelResponseStaffMessageList> getStaffMessageListitem(@Field("userid") String userid);

    /**
     * Raw class list, posted with userid only.
     */
    @FormUrlEncoded
    @POST("getStudentClassTypeList")
    Call<ResponseBody> getStudentClassTypeList(@Field("userid") String userid);

    /**
     * A caller-built body, like getStaffSaveMessage, sent to the student route.
     */
    @POST("getStudentSaveMessage")
    Call<RegisterComplainResponse> getStudentSaveMessage(@Body RequestBody body);

    /**
     * Same form and answer type as getStaffMessageListitem under its own path.
     */
    @FormUrlEncoded
    @POST("getStudentMessageListitem")
    Call<ModelResponseStaffMessageList> getStudentMessageListitem(@Field("userid") String userid);

    /** Staff attendance: classes, add, list, details, update and delete. */
    @FormUrlEncoded
    @POST("getAttendanceClassTypeList")
    Call<ResponseBody> getAttendanceClassTypeList(@Field("userid") String userid);

    /**
     * Attendance is added from a caller-built body; the answer maps only message.
     */
    @POST("addAttendance")
    Call<RegisterComplainResponse> addAttendance(@Body RequestBody body);

    /**
     * Posts the userid key, while the attendance calls after it post a staffid key instead.
     */
    @FormUrlEncoded
    @POST("getattendanceview")
    Call<ModelResponseAttendanceView> getattendanceview(@Field("userid") String userid);

    /**
     * Fetches one record by attendance_id; its fields arrive flat in
     * ModelResponseUpdateAttendanceView, beside statusCode and message.
     */
    @FormUrlEncoded
    @POST("getattendancedetailsview")
    Call<ModelResponseUpdateAttendanceView> getattendancedetailsview(
            @Field("staffid") String staffid,
            @Field("attendance_id") String attendanceId);

    /**
     * Posts a new present_stud value for one record; the answer type is shared with
     * getattenadelete and the leave approve and reject calls, and carries only statusCode and
     * message.
     */
    @FormUrlEncoded
    @POST("getattenapprove")
    Call<ModelResponceLeaveapprove> getattenapprove(
            @Field("staffid") String staffid,
            @Field("present_stud") String presentStud,
            @Field("attendance_id") String attendanceId);

    /**
     * Needs both staffid and attendance_id; a null for either is dropped from the form rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("getattenadelete")
    Call<ModelResponceLeaveapprove> getattenadelete(
            @Field("staffid") String staffid,
            @Field("attendance_id") String attendanceId);

    /** Staff uploads with their class and subject lists: assignments, material, syllabus, video, gallery. */
    @FormUrlEncoded
    @POST("getAssignmentClassTypeList")
    Call<ResponseBody> getAssignmentClassTypeList(@Field("userid") String userid);

    /**
     * Takes a classid instead of userid, so it can run only once a class id is at hand; the answer
     * is raw like the class list before it.
     */
    @FormUrlEncoded
    @POST("getAssignmentSubjectTypeList")
    Call<ResponseBody> getAssignmentSubjectTypeList(@Field("classid") String classid);

    /**
     * Assignment upload as a caller-built body; message is the only value mapped from the answer.
     */
    @POST("getSaveAssignmentpdf")
    Call<RegisterComplainResponse> getSaveAssignmentpdf(@Body RequestBody body);

    /**
     * Returns ModelResponseAssignmentList, the type the student call getAssignmentlist uses too.
     */
    @FormUrlEncoded
    @POST("getViewAssignmentlist")
    Call<ModelResponseAssignmentList> getViewAssignmentlist(@Field("userid") String userid);

    /**
     * Raw class list for material uploads, posted with userid.
     */
    @FormUrlEncoded
    @POST("getMaterialClassTypeList")
    Call<ResponseBody> getMaterialClassTypeList(@Field("userid") String userid);

    /**
     * Posts classid rather than userid, like the assignment subject list.
     */
    @FormUrlEncoded
    @POST("getMaterialSubjectTypeList")
    Call<ResponseBody> getMaterialSubjectTypeList(@Field("classid") String classid);

    /**
     * Material upload as a caller-built body, sent unchanged.
     */
    @POST("getSaveMaterialpdf")
    Call<RegisterComplainResponse> getSaveMaterialpdf(@Body RequestBody body);

    /**
     * A staff member's own material, in the type getStudyMaterial also returns.
     */
    @FormUrlEncoded
    @POST("getmyStudyMaterial")
    Call<ModelResponceMaterialList> getmyStudyMaterial(@Field("userid") String userid);

    /**
     * Raw class list for syllabus uploads, posted with userid.
     */
    @FormUrlEncoded
    @POST("getSyllabusClassTypeList")
    Call<ResponseBody> getSyllabusClassTypeList(@Field("userid") String userid);

    /**
     * Posts classid, so a class id has to be known first.
     */
    @FormUrlEncoded
    @POST("getSyllabusSubjectTypeList")
    Call<ResponseBody> getSyllabusSubjectTypeList(@Field("classid") String classid);

    /**
     * Syllabus upload as a caller-built body, sent unchanged.
     */
    @POST("getSaveSyllabuspdf")
    Call<RegisterComplainResponse> getSaveSyllabuspdf(@Body RequestBody body);

    /**
     * Answers with the ModelResponceSyllabusList bean shared with getSyllabusList.
     */
    @FormUrlEncoded
    @POST("getmySyllabusList")
    Call<ModelResponceSyllabusList> getmySyllabusList(@Field("userid") String userid);

    /**
     * Raw department list, posted with userid only.
     */
    @FormUrlEncoded
    @POST("getvideoDepartmentList")
    Call<ResponseBody> getvideoDepartmentList(@Field("userid") String userid);

    /**
     * Video entry as a caller-built body; the answer maps only message.
     */
    @POST("getSaveVideo")
    Call<RegisterComplainResponse> getSaveVideo(@Body RequestBody body);

    /**
     * One title part and the image parts, with no class or album id in the request.
     */
    @Multipart
    @POST("AddGalleryAlldata")
    Call<RegisterComplainResponse> AddGalleryAlldata(
            @Part("userid") RequestBody userid,
            @Part("gallery_title") RequestBody galleryTitle,
            @Part List<MultipartBody.Part> files);

    /** Staff daily diary, to-do list, time table and events. */
    @POST("getSaveDairypdf")
    Call<RegisterComplainResponse> getSaveDairypdf(@Body RequestBody body);

    /**
     * Diary entries arrive in ModelResponseStaffDailyDiaryList for the posted userid.
     */
    @FormUrlEncoded
    @POST("getStaffDailyDiaryTimeshetList")
    Call<ModelResponseStaffDailyDiaryList> getStaffDailyDiaryTimeshetList(@Field("userid") String userid);

    /**
     * To-do entry from a caller-built body, sent unchanged.
     */
    @POST("getAddToDo")
    Call<RegisterComplainResponse> getAddToDo(@Body RequestBody body);

    /**
     * The posted userid's to-do entries, as ModelResponseStaffToDoList.
     */
    @FormUrlEncoded
    @POST("getToDoList")
    Call<ModelResponseStaffToDoList> getToDoList(@Field("userid") String userid);

    /**
     * Raw class list for time table uploads.
     */
    @FormUrlEncoded
    @POST("getTimeTableClassTypeList")
    Call<ResponseBody> getTimeTableClassTypeList(@Field("userid") String userid);

    /**
     * Time table upload as a caller-built body.
     */
    @POST("getSaveTimeTablespdf")
    Call<RegisterComplainResponse> getSaveTimeTablespdf(@Body RequestBody body);

    /**
     * Answers with the same ModelResponseTimeTableList as getTimetable.
     */
    @FormUrlEncoded
    @POST("getviewTimetable")
    Call<ModelResponseTimeTableList> getviewTimetable(@Field("userid") String userid);

    /**
     * Raw class list for events, posted with userid.
     */
    @FormUrlEncoded
    @POST("getEventClassTypeList")
    Call<ResponseBody> getEventClassTypeList(@Field("userid") String userid);

    /**
     * Dates and times go as four separate text parts in whatever format the caller writes; no
     * parsing or ordering check happens here, so an end before the start is sent as it is.
     */
    @Multipart
    @POST("AddEventimageAlldata")
    Call<RegisterComplainResponse> AddEventimageAlldata(
            @Part("userid") RequestBody userid,
            @Part("event_title") RequestBody eventTitle,
            @Part("event_content") RequestBody eventContent,
            @Part("event_startdate") RequestBody eventStartdate,
            @Part("event_starttime") RequestBody eventStarttime,
            @Part("event_enddate") RequestBody eventEnddate,
            @Part("event_endtime") RequestBody eventEndtime,
            @Part("event_classid") RequestBody eventClassid,
            @Part List<MultipartBody.Part> files);

    /** Staff leave: option lists, apply, own leaves, and approval by the principal. */
    @FormUrlEncoded
    @POST("getLeaveType")
    Call<ResponseBody> getLeaveType(@Field("userid") String userid);

    /**
     * This and getLeavedays post userid with a leave_component_id and answer raw; only the path
     * separates the two.
     */
    @FormUrlEncoded
    @POST("getAvailableleavebalance")
    Call<ResponseBody> getAvailableleavebalance(
            @Field("userid") String userid,
            @Field("leave_component_id") String leaveComponentId);

    /**
     * Same two fields as getAvailableleavebalance, under its own path.
     */
    @FormUrlEncoded
    @POST("getLeavedays")
    Call<ResponseBody> getLeavedays(
            @Field("userid") String userid,
            @Field("leave_component_id") String leaveComponentId);

    /**
     * Raw answer, posted with userid only.
     */
    @FormUrlEncoded
    @POST("getduringleave")
    Call<ResponseBody> getduringleave(@Field("userid") String userid);

    /**
     * Raw answer, posted with userid only.
     */
    @FormUrlEncoded
    @POST("getleaveReuestTo")
    Call<ResponseBody> getleaveReuestTo(@Field("userid") String userid);

    /**
     * Leave request as a caller-built body; the answer maps only message.
     */
    @POST("getStaffSaveLeave")
    Call<RegisterComplainResponse> getStaffSaveLeave(@Body RequestBody body);

    /**
     * The posted userid's own leave requests, as ModelResponseMyLeavelist.
     */
    @FormUrlEncoded
    @POST("getMyLeavelist")
    Call<ModelResponseMyLeavelist> getMyLeavelist(@Field("userid") String userid);

    /**
     * Requests awaiting the posted userid, as ModelResponseLeaveApprovalList.
     */
    @FormUrlEncoded
    @POST("getleaveapprovealList")
    Call<ModelResponseLeaveApprovalList> getleaveapprovealList(@Field("userid") String userid);

    /**
     * Selects one request by emp_leave_id, the same key the approve and reject calls below post.
     */
    @FormUrlEncoded
    @POST("getleavedetails")
    Call<ModelResponseLeaveDetails> getleavedetails(
            @Field("userid") String userid,
            @Field("emp_leave_id") String empLeaveId);

    /**
     * Approve and reject post the same four fields, status included; the path names the action and
     * status is posted in both.
     */
    @FormUrlEncoded
    @POST("getLeaveapprove")
    Call<ModelResponceLeaveapprove> getLeaveapprove(
            @Field("userid") String userid,
            @Field("status") String status,
            @Field("remarks") String remarks,
            @Field("emp_leave_id") String empLeaveId);

    /**
     * Same fields as getLeaveapprove; a null remarks value is left out of the form by Retrofit.
     */
    @FormUrlEncoded
    @POST("getLeavereject")
    Call<ModelResponceLeaveapprove> getLeavereject(
            @Field("userid") String userid,
            @Field("status") String status,
            @Field("remarks") String remarks,
            @Field("emp_leave_id") String empLeaveId);
}
