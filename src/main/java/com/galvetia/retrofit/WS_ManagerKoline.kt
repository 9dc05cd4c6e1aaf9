package com.galvetia.retrofit

import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.galvetia.devbariacollege.R
import com.galvetia.model.RegisterComplainResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The constructor builds one dialog and one service proxy per instance, so the dialog is tied to
 * the context passed in here.
 */
class WS_ManagerKoline(context: Context) {

    /**
     * Set in init and never cleared in this class; the null checks in the show and dismiss helpers
     * only guard the declared nullable type.
     */
    var pd: ProgressDialog? = null
    var context: Context = context
    /**
     * Created from ApiClient.client with "!!", so construction throws if that client is null.
     */
    private val apiInterface: NetworkService
    /**
     * One field shared by all upload methods; each method overwrites it before sending, and every
     * response handler reads it at arrival time.
     */
    var callBack: WebserviceCallBack? = null
    /**
     * Supplies the user id that every upload sends as its first text field.
     */
    private val mSharedPreferenceUtils: SharedPreferenceUtils = SharedPreferenceUtils(context)

    init {
        pd = ProgressDialog(context, R.style.MyAlertDialogStyle)

        pd!!.setMessage("Please wait..")
        // With cancelling off, the user cannot close the dialog with back or an outside tap; only
        // dismissProgressBar closes it, so every exit path below calls it.
        pd!!.setCancelable(false)
        apiInterface = ApiClient.client!!.create(NetworkService::class.java)
    }

    //region ------------------------ ShowHideProgress --------------------------------
    private fun showProgressBar() {
        if (pd != null) {
            // The isShowing check means calling this twice shows one dialog, not a second show on
            // top of the first.
            if (!pd!!.isShowing) {
                pd!!.show()
            }
        }
    }

    private fun dismissProgressBar() {
        if (pd != null) {
            // The isShowing check makes repeat dismissals harmless, which matters because some
            // failure paths can call this more than once.
            if (pd!!.isShowing) {
                pd!!.dismiss()
            }
        }
    }
    //endregion ShowHideProgress

    fun EditProfileAlldata(first_name : String?, last_name : String?, gender : String?, birthdate : String?, phone : String?, password : String?,
                           imagePathArray: ArrayList<String>, webserviceCallBack: WebserviceCallBack?) {
        // The whole body sits in one try, so any exception before enqueue, such as a null argument
        // or missing user id, is printed and the dialog closed, with no request sent and no
        // callback called.
        try {
            callBack = webserviceCallBack

            showProgressBar()
            // Each path becomes one part: for ["/sdcard/a.jpg", "/sdcard/b.png"] this yields two
            // parts, both named "file[]", with filenames "a.jpg" and "b.png"; an empty list yields
            // no parts and the request is still sent.
            var parts: MutableList<MultipartBody.Part> = ArrayList()
            for (i in 0 until imagePathArray.size) {
                Log.d("WS_Manager", "requestUploadprofile: Profile image " + i + "  " + imagePathArray.get(i))
                val file = File(imagePathArray.get(i))

                // The body refers to the file rather than its bytes, so the file is read when
                // OkHttp writes the request, not at this line.
                val fbody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                val part: MultipartBody.Part = MultipartBody.Part.createFormData("file[]", file.name, fbody)
                parts.add(part)
            }

            // This throws if no user id is stored. The outer catch then prints the exception and
            // closes the dialog, so no request is sent and no callback runs.
            val user_id: String = mSharedPreferenceUtils.getUserID()!!
            val userId: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), user_id)
            // The new val shadows the parameter, but the right side still reads the String?
            // parameter because a val is not in scope in its own initializer; a null argument
            // throws here.
            val first_name: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), first_name!!)
            val last_name: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), last_name!!)
            val gender: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), gender!!)
            val birthdate: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), birthdate!!)
            val phone: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), phone!!)
            val password: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), password!!)

            // Arguments must stay in the order the service method declares them, since every text
            // body has the same type and a swap would still compile.
            val call: Call<RegisterComplainResponse> = apiInterface.EditprofileUpdatedata(userId, first_name, last_name,
                gender, birthdate, phone, password, parts)
            // enqueue returns at once and the method ends; the result arrives later on Retrofit's
            // callback executor.
            call.enqueue(object : Callback<RegisterComplainResponse> {
                override fun onResponse(call: Call<RegisterComplainResponse>, response: Response<RegisterComplainResponse>) {
                    try {
                        // Closing the dialog first means it is gone even if the steps below throw.
                        dismissProgressBar()
                        if (response.isSuccessful) {
                            // Throws if no callback was passed or a successful response has no
                            // body; the catch below then only prints the exception, and the caller
                            // hears nothing.
                            callBack!!.onResponse(response.body()!!)
                        } else {
                            // On a non-2xx status the caller's callback is not invoked, so only
                            // the toast signals the failure.
                            Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                        }

                    } catch (e: Exception) {
                        // The dialog was already closed above, so this call finds it not showing
                        // and does nothing.
                        dismissProgressBar()
                        e.printStackTrace()
                    }
                }

                // Runs for network errors or failures while writing the request; like the
                // non-success branch, it shows a toast and never calls callBack.
                override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                    Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    dismissProgressBar()
                }
            })
        } catch (e: Exception) {
            // Reached only for exceptions thrown before or during enqueue, never for anything that
            // happens in the callbacks.
            dismissProgressBar()
            e.printStackTrace()
        }
    }

    fun uploadpostImages(posttitle : String?, postcontent : String?, imagePathArray: ArrayList<String>,
                         webserviceCallBack: WebserviceCallBack?) {
        // Same flow as the profile edit, sending the user id, a title, content text and the image
        // parts.
        try {
            callBack = webserviceCallBack

            showProgressBar()
            var parts: MutableList<MultipartBody.Part> = ArrayList()
            for (i in 0 until imagePathArray.size) {
                Log.d("WS_Manager", "requestUploadalbum: album image " + i + "  " + imagePathArray.get(i))
                val file = File(imagePathArray.get(i))

                val fbody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                val part: MultipartBody.Part = MultipartBody.Part.createFormData("file[]", file.name, fbody)
                parts.add(part)
            }

            // Throws when no user id is stored, so no post is sent without one.
            val user_id: String = mSharedPreferenceUtils.getUserID()!!
            val userId: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), user_id)
            // A null title or content throws here, after the dialog is shown; the outer catch
            // closes it.
            val post_title: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), posttitle!!)
            val post_content: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), postcontent!!)

            // The user id, title and content are passed in that order before the list of image
            // parts.
            val call: Call<RegisterComplainResponse> = apiInterface.AddpostimageAlldata(userId, post_title, post_content, parts)
            call.enqueue(object : Callback<RegisterComplainResponse> {
                override fun onResponse(call: Call<RegisterComplainResponse>, response: Response<RegisterComplainResponse>) {
                    try {
                        dismissProgressBar()
                        if (response.isSuccessful) {
                            callBack!!.onResponse(response.body()!!)
                        } else {
                            Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                        }

                    } catch (e: Exception) {
                        dismissProgressBar()
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                    Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    dismissProgressBar()
                }
            })
        } catch (e: Exception) {
            dismissProgressBar()
            e.printStackTrace()
        }
    }

    fun uploadgalleryImages(posttitle : String?, imagePathArray: ArrayList<String>,
                         webserviceCallBack: WebserviceCallBack?) {
        // Same flow as the post upload, but with one text field besides the user id.
        try {
            callBack = webserviceCallBack

            showProgressBar()
            var parts: MutableList<MultipartBody.Part> = ArrayList()
            for (i in 0 until imagePathArray.size) {
                Log.d("WS_Manager", "requestUploadalbum: album image " + i + "  " + imagePathArray.get(i))
                val file = File(imagePathArray.get(i))

                val fbody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                val part: MultipartBody.Part = MultipartBody.Part.createFormData("file[]", file.name, fbody)
                parts.add(part)
            }

            val user_id: String = mSharedPreferenceUtils.getUserID()!!
            val userId: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), user_id)
            // The gallery title comes from the parameter named posttitle; a null value throws and
            // ends the method through the outer catch.
            val gallery_title: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), posttitle!!)

            // With an empty path list, the gallery request carries only the two text fields.
            val call: Call<RegisterComplainResponse> = apiInterface.AddGalleryAlldata(userId, gallery_title, parts)
            call.enqueue(object : Callback<RegisterComplainResponse> {
                override fun onResponse(call: Call<RegisterComplainResponse>, response: Response<RegisterComplainResponse>) {
                    try {
                        dismissProgressBar()
                        if (response.isSuccessful) {
                            callBack!!.onResponse(response.body()!!)
                        } else {
                            Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                        }

                    } catch (e: Exception) {
                        dismissProgressBar()
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                    Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    dismissProgressBar()
                }
            })
        } catch (e: Exception) {
            dismissProgressBar()
            e.printStackTrace()
        }
    }

    fun uploadeventImages(eventtitle : String?, eventcontent : String?, eventstart_date : String?,  eventstart_time : String?,
                          eventend_date : String?,  eventend_time : String?, eventclassid : String?,
                            imagePathArray: ArrayList<String>, webserviceCallBack: WebserviceCallBack?) {
        // Same flow, with seven event text fields; every one must be non-null or the method stops
        // before sending anything.
        try {
            callBack = webserviceCallBack

            showProgressBar()
            var parts: MutableList<MultipartBody.Part> = ArrayList()
            for (i in 0 until imagePathArray.size) {
                Log.d("WS_Manager", "requestUploadalbum: album image " + i + "  " + imagePathArray.get(i))
                val file = File(imagePathArray.get(i))

                val fbody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                val part: MultipartBody.Part = MultipartBody.Part.createFormData("file[]", file.name, fbody)
                parts.add(part)
            }

            val user_id: String = mSharedPreferenceUtils.getUserID()!!
            val userId: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), user_id)
            // Date and time strings are sent exactly as received, with no parsing or format check
            // here, so the server sees whatever format the caller used.
            val event_title: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), eventtitle!!)
            val event_content: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), eventcontent!!)
            val event_startdate: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), eventstart_date!!)
            val event_starttime: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), eventstart_time!!)
            val event_enddate: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), eventend_date!!)
            val event_endtime: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), eventend_time!!)
            val event_classid: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), eventclassid!!)

            // The start date, start time, end date, end time and class id must stay in this order
            // to match the service method's parameters.
            val call: Call<RegisterComplainResponse> = apiInterface.AddEventimageAlldata(userId, event_title, event_content, event_startdate,
                event_starttime, event_enddate, event_endtime, event_classid, parts)
            call.enqueue(object : Callback<RegisterComplainResponse> {
                override fun onResponse(call: Call<RegisterComplainResponse>, response: Response<RegisterComplainResponse>) {
                    try {
                        dismissProgressBar()
                        if (response.isSuccessful) {
                            callBack!!.onResponse(response.body()!!)
                        } else {
                            Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                        }

                    } catch (e: Exception) {
                        dismissProgressBar()
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                    Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    dismissProgressBar()
                }
            })
        } catch (e: Exception) {
            dismissProgressBar()
            e.printStackTrace()
        }
    }

    fun AdmissionOtherDetailsImages(bankname : String?, bankaccount : String?, bankother : String?,
                                    imagePathArray: ArrayList<String>, imagesignaturePathArray: ArrayList<String>, webserviceCallBack: WebserviceCallBack?) {
        // Builds two separate part lists from two path lists and sends both with three bank text
        // fields in one request.
        try {
            callBack = webserviceCallBack

            showProgressBar()
            // The first path list becomes the parts passed first to the service method.
            var parts: MutableList<MultipartBody.Part> = ArrayList()
            for (i in 0 until imagePathArray.size) {
                Log.d("WS_Manager", "requestUploadalbum: album image " + i + "  " + imagePathArray.get(i))
                val file = File(imagePathArray.get(i))

                val fbody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                val part: MultipartBody.Part = MultipartBody.Part.createFormData("file[]", file.name, fbody)
                parts.add(part)
            }

            // Signature parts get the same "file[]" name as the first list, so within this method
            // the two lists differ only in which argument they are passed as.
            var partsSign: MutableList<MultipartBody.Part> = ArrayList()
            for (i in 0 until imagesignaturePathArray.size) {
                // This log uses the same tag and message text as the first loop, so entries from
                // the two lists look the same except for the path.
                Log.d("WS_Manager", "requestUploadalbum: album image " + i + "  " + imagesignaturePathArray.get(i))
                val file = File(imagesignaturePathArray.get(i))

                val fbody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                val part: MultipartBody.Part = MultipartBody.Part.createFormData("file[]", file.name, fbody)
                partsSign.add(part)
            }

            val user_id: String = mSharedPreferenceUtils.getUserID()!!
            // A null bank name, account or other value throws in the lines below, and the request
            // is skipped.
            val user_idId: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), user_id)
            val bank_name: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), bankname!!)
            val bank_account: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), bankaccount!!)
            val bank_other: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), bankother!!)

            // parts is passed before partsSign; swapping them would still compile, since both are
            // lists of the same type.
            val call: Call<RegisterComplainResponse> = apiInterface.AddAdmissonOtherAlldata(user_idId, bank_name, bank_account,
                bank_other, parts, partsSign)
            call.enqueue(object : Callback<RegisterComplainResponse> {
                override fun onResponse(call: Call<RegisterComplainResponse>, response: Response<RegisterComplainResponse>) {
                    try {
                        dismissProgressBar()
                        if (response.isSuccessful) {
                            // As in the other handlers, a missing callback or empty body throws
                            // here and is only printed.
                            callBack!!.onResponse(response.body()!!)
                        } else {
                            Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                        }

                    } catch (e: Exception) {
                        dismissProgressBar()
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                    // The caller's callback is not called on failure, so a caller waiting on it
                    // receives nothing.
                    Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    dismissProgressBar()
                }
            })
        } catch (e: Exception) {
            // Closes the dialog left open by showProgressBar when building either part list or any
            // text body fails.
            dismissProgressBar()
            e.printStackTrace()
        }
    }


}
