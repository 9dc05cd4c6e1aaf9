/*
 * Signs a user in and sends them on to HomeActivity. On creation it asks for runtime permissions
 * when they are missing, requests a class list for the spinner, and jumps straight to HomeActivity
 * if SessionManager already reports a login. The login button checks the network and the two text
 * fields, then posts the credentials, push token, platform tags and selected class id. A body
 * statusCode of 200 marks the session, stores user data in the private preferences opened in
 * onCreate, and opens HomeActivity. The spinner callback and the login request share the class
 * list and the selected class id through fields.
 */
package com.galvetia.devbariacollege

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.appizona.yehiahd.fastsave.FastSave
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.iid.FirebaseInstanceId
import com.galvetia.adapter.DataArrayAdapterSyllabusClassSpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.custem.SeestionHandel
import com.galvetia.helper.SQLiteHandler
import com.galvetia.helper.SessionManager
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.ModelResponseLogin
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.io.IOException
import java.util.ArrayList

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : AppCompatActivity() {
    // Spinner element
    lateinit var spinner_login_class: Spinner
    /**
     * Filled in server order by getLoginClassSpinner, and the spinner position indexes it
     * directly, so entries must be added before the adapter is set and must not be reordered.
     */
    var loginarrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null
    /**
     * Starts as the FastSave "id" value and is replaced by the classid of the chosen spinner item;
     * the login call sends it with toString(), so a null here would be sent as the text "null".
     */
    var loginclassassign_id:String? = null
    /**
     * Receives userid, first_name and the server's device token after a successful login.
     */
    lateinit var sharedPreferences:SharedPreferences
    var Loginetemail: EditText? = null
    var loginetpassword: EditText? = null
    var loginbutton: Button? = null
    private var db: SQLiteHandler? = null
    private var session: SessionManager? = null
    /**
     * Push token captured in onCreate; it may be null until the token is ready.
     */
    var deviesTokan:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // Opened before init(), because getLoginClassSpinner reads the stored "userid" from it.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)



        // The token is read here. If none is available yet, it stays null and the login call
        // reads it again, sending an empty string if it is still absent.
        deviesTokan = FirebaseInstanceId.getInstance().token
        // Runtime permission prompts exist only from API 23, so older devices skip the check.
        if (Build.VERSION.SDK_INT >= 23) {
            checkPermissionn()
        }
        // init() runs even when a saved session leads straight to HomeActivity, so the class-list
        // request is still sent in that case.
        init()
    }

    private fun checkPermissionn() {
        // The six results are added together. PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1,
        // so one denied permission makes the sum non-zero; for example, five granted and one
        // denied gives -1.
        if (ContextCompat.checkSelfPermission(this@LoginActivity, Manifest.permission.CAMERA)
            + ContextCompat.checkSelfPermission(this@LoginActivity, Manifest.permission.READ_CONTACTS)
            + ContextCompat.checkSelfPermission(this@LoginActivity, Manifest.permission.READ_PHONE_STATE)
            + ContextCompat.checkSelfPermission(this@LoginActivity, Manifest.permission.ACCESS_FINE_LOCATION)
            + ContextCompat.checkSelfPermission(this@LoginActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(this@LoginActivity,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            // If the system asks for a rationale for any of the six, a dialog explains first;
            // otherwise the request goes out directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this@LoginActivity,
                            Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this@LoginActivity,
                            Manifest.permission.READ_CONTACTS)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this@LoginActivity,
                            Manifest.permission.READ_PHONE_STATE) || ActivityCompat.shouldShowRequestPermissionRationale(this@LoginActivity,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this@LoginActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this@LoginActivity,
                            Manifest.permission.CALL_PHONE)) {
                val builder = AlertDialog.Builder(this@LoginActivity)
                builder.setMessage("Camera, Read Contacts and Write External Storage permissions are required to do the task.")
                builder.setTitle("Please grant those permissions")
                // Requests the same six permissions under MY_PERMISSIONS_REQUEST_CODE so
                // onRequestPermissionsResult can match the answer.
                builder.setPositiveButton("OK") { dialog, which ->
                    ActivityCompat.requestPermissions(this@LoginActivity,
                        arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
                                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE),
                            MY_PERMISSIONS_REQUEST_CODE)
                }
                // Cancel only closes the dialog and makes no request, so the permissions stay
                // unchanged until the next onCreate.
                builder.setNeutralButton("Cancel", null)

                val dialog = builder.create()
                dialog.show()
            } else
                ActivityCompat.requestPermissions(this@LoginActivity,
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
                                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE),
                        MY_PERMISSIONS_REQUEST_CODE)
        } else
            Toast.makeText(this@LoginActivity, "Permissions already granted", Toast.LENGTH_SHORT).show()

    }


    /**
     * It only reports the outcome with a toast; the call button checks CALL_PHONE again on each
     * tap instead of using this result.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // The sum of these results is 0 only when each summed entry is granted. An empty array
            // means the request was interrupted, so it is reported as denied.
            MY_PERMISSIONS_REQUEST_CODE -> if (grantResults.size > 0 && grantResults.sum() == PackageManager.PERMISSION_GRANTED)
                Toast.makeText(this@LoginActivity, "Permissions granted.", Toast.LENGTH_SHORT).show()
            else
                Toast.makeText(this@LoginActivity, "Permissions denied.", Toast.LENGTH_SHORT).show()
        }
    }


    companion object {
        /**
         * Links the request made in checkPermissionn to the matching branch in
         * onRequestPermissionsResult.
         */
        private val MY_PERMISSIONS_REQUEST_CODE = 123
    }
    private fun init(){
        Loginetemail = this@LoginActivity.findViewById(R.id.Loginetemail)
        loginetpassword = this@LoginActivity.findViewById(R.id.loginetpassword)
        loginbutton = this@LoginActivity.findViewById(R.id.loginbutton)
        spinner_login_class = this@LoginActivity.findViewById(R.id.spinner_login_class)
        // FastSave returns the given default when no "id" is stored, so the login then sends an
        // empty class id unless a spinner item is selected.
        loginclassassign_id = FastSave.getInstance().getString("id", "")
        // Creates a new list on each init; getLoginClassSpinner adds to it later from its
        // callback.
        loginarrayList = ArrayList()
        // The request is asynchronous, so the spinner has no adapter and the list stays empty
        // until the response arrives.
        getLoginClassSpinner()
        spinner_login_class.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(arg0: AdapterView<*>, arg1: View?, position: Int, id: Long) {
                // position is a valid index into loginarrayList because the adapter was built from
                // that same list.
                loginclassassign_id = loginarrayList!![position].classid
            }

        }

        val fabBtn = findViewById<Button>(R.id.btn_call)

        fabBtn.setOnClickListener(View.OnClickListener {
            // ACTION_CALL dials without asking the user and needs CALL_PHONE; without that
            // permission a tap does nothing.
            val callIntent = Intent(Intent.ACTION_CALL)
            callIntent.data = Uri.parse("tel:+91-5550-100100")

            // call only when the permission is already granted
            if (ActivityCompat.checkSelfPermission(this@LoginActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(callIntent)
            }
        })

        // SqLite database handler
        db = SQLiteHandler(applicationContext)

        // Session manager
        session = SessionManager(applicationContext)

        // Check if user is already logged in or not
        if (session!!.isLoggedIn()) {
            // User is already logged in. Take him to home activity
            val intent = Intent(this, HomeActivity::class.java)
            // finish() removes this screen from the back stack. The method still continues, so the
            // login listener below is attached anyway.
            startActivity(intent)
            finish()
        }
        if (loginbutton != null) {
            loginbutton!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                  validation()
                }

                // The checks run in order: network, then user name, then password. Only the first
                // failing check shows a Snackbar on its field, and the request is sent only when
                // every check passes.
                private fun validation(){
                        if (GeneralCode.isConnectingToInternet(this@LoginActivity)){
                            if(GeneralCode.isEmptyString(Loginetemail!!.text.toString())){
                                val snack = Snackbar.make(Loginetemail!!, "Please Enter Your User Name", Snackbar.LENGTH_LONG)
                                snack.setActionTextColor(ContextCompat.getColor(this@LoginActivity, R.color.white))
                                val sn = snack.view
                                sn.setBackgroundColor(ContextCompat.getColor(this@LoginActivity, R.color.black))
                                snack.show()
                            }else if(GeneralCode.isPasswordValid(loginetpassword!!.text.toString())){
                                val snack = Snackbar.make(loginetpassword!!, "Please Enter Your password...!!", Snackbar.LENGTH_LONG)
                                snack.setActionTextColor(ContextCompat.getColor(this@LoginActivity, R.color.white))
                                val sn = snack.view
                                sn.setBackgroundColor(ContextCompat.getColor(this@LoginActivity, R.color.black))
                                snack.show()
                            }else{
                                getLoginApi()
                            }
                        }else{
                            // With no connection GeneralCode.showDialog is called instead and no
                            // request is sent.
                            GeneralCode.showDialog(this@LoginActivity)
                        }
                }

                // API Section-------------------

                private fun getLoginApi(){
                    // Each branch of both callbacks dismisses this loader, so any new branch added
                    // there must dismiss it too.
                    val loader = CustomLoadingDialog(this@LoginActivity)
                    loader.show()
                    val retrofit = NetworkClient.getClient()
                    val network = retrofit!!.create(NetworkService::class.java)
                    // Arguments go in this order: user name, password, push token, the fixed
                    // "android" and "app" tags, then the class id.
                    val call = network.getLoginApi(Loginetemail!!.text.toString(), loginetpassword!!.text.toString(),
                            (deviesTokan ?: FirebaseInstanceId.getInstance().token).orEmpty(), "android", "app", loginclassassign_id.toString())
                    call.enqueue(object: Callback<ModelResponseLogin> {
                        override fun onResponse(call: Call<ModelResponseLogin>, response: Response<ModelResponseLogin>) {
                                // statusCode comes from the JSON body and is separate from the
                                // HTTP status. The else branch below shows the server's message.
                                if(response.body()?.statusCode==200){
                                    if (response.body()!=null){
                                        loader.dismiss()
                                        // This flag makes the next init() send the user straight
                                        // to HomeActivity.
                                        session!!.setLogin(true)
                                        //Creating a shared preference
                                        var editor = sharedPreferences.edit()
                                        editor.putString("userid", response.body()?.userid)
                                        editor.putString("first_name", response.body()?.first_name)
                                        // The key comes from SeestionHandel.getTOKEN(), and the
                                        // value stored is the token the server returns, not
                                        // deviesTokan.
                                        editor.putString(SeestionHandel.getTOKEN(), response.body()?.device_token)
                                        // apply() writes to disk in the background but updates the
                                        // in-memory preferences at once, so HomeActivity can read
                                        // the new values right away.
                                        editor.apply()
                                        Toast.makeText(this@LoginActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                                        val homeIntent = Intent(this@LoginActivity,HomeActivity::class.java)
                                        startActivity(homeIntent)
                                        finish()
                                    }else{
                                        loader.dismiss()
                                        val snack = Snackbar.make(loginetpassword!!, response.body()!!.message, Snackbar.LENGTH_LONG)
                                        snack.setActionTextColor(ContextCompat.getColor(this@LoginActivity, R.color.white))
                                        val sn = snack.view
                                        sn.setBackgroundColor(ContextCompat.getColor(this@LoginActivity, R.color.black))
                                        // R.id.snackbar_text is the Snackbar's message view; it is
                                        // coloured white to show on the black background.
                                        var tv = sn.findViewById<TextView>(R.id.snackbar_text)
                                        tv.setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.white))
                                        snack.show()
                                    }
                                }else{
                                   loader.dismiss()
                                    // Uses a fixed text when the body is missing. Retrofit leaves
                                    // body() null for non-2xx HTTP statuses, so those responses
                                    // end up here.
                                    val snack = Snackbar.make(loginetpassword!!, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                                    snack.setActionTextColor(ContextCompat.getColor(this@LoginActivity, R.color.white))
                                    val sn = snack.view
                                    sn.setBackgroundColor(ContextCompat.getColor(this@LoginActivity, R.color.black))
                                    var tv = sn.findViewById<TextView>(R.id.snackbar_text)
                                    tv.setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.white))
                                    snack.show()
                                }

                        }

                        // Network errors and body conversion errors arrive here; the throwable
                        // itself is not shown to the user.
                        override fun onFailure(call: Call<ModelResponseLogin>, t: Throwable) {
                            loader.dismiss()
                            val snack = Snackbar.make(loginetpassword!!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                            snack.setActionTextColor(ContextCompat.getColor(this@LoginActivity, R.color.md_white_1000))
                            val sn = snack.view
                            sn.setBackgroundColor(ContextCompat.getColor(this@LoginActivity, R.color.md_black_1000))
                            var tv = sn.findViewById<TextView>(R.id.snackbar_text)
                            tv.setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.md_white_1000))
                            snack.show()
                        }

                    })

                }
            })
        }

    }

    // This Api Get Login Class data--------------------------------------

    private fun getLoginClassSpinner(){
        // Initializing a new HTTP request
        val retrofit = NetworkClient.getClient()
        val network = retrofit!!.create(NetworkService::class.java)
        // Sends the userid saved by an earlier successful login, or an empty string if none is
        // stored.
        val call = network.getLoginClassTypeList(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The HTTP status is checked first, then the statusCode field inside the JSON
                // body, which is compared as a string.
                when (response.code()) {
                    200 -> {
                        try {
                            // string() reads and consumes the response body, so the body can be
                            // read only once.
                            val json2 = response.body()!!.string()
                            var obj2 = JSONObject(json2)
                            if (obj2.has("statusCode")) {
                                // getString converts a numeric 200 into "200", so this check
                                // passes whether the JSON value is a number or a string.
                                if (obj2.getString("statusCode").equals("200")) {
                                    val jsonArray = obj2.getJSONArray("data")
                                    // Each entry needs both classid and classname. A missing key
                                    // makes getString throw JSONException, which stops the loop
                                    // after the earlier entries were added and leaves the adapter
                                    // unset.
                                    val count = jsonArray.length()
                                    for (i in 0 until count) {
                                        val jsonObject = jsonArray.getJSONObject(i)
                                        val s = DataBeanAttendanceClassSpinner()
                                        s.classid = jsonObject.getString("classid")
                                        s.classname = jsonObject.getString("classname")
                                        loginarrayList!!.add(s)
                                    }
                                    // Built from the list filled above, so spinner index i is
                                    // index i in loginarrayList.
                                    val spinnerArrayAdapter = DataArrayAdapterSyllabusClassSpinner(this@LoginActivity.applicationContext, loginarrayList!!)
                                    // Spinner element
                                    spinner_login_class.adapter = spinnerArrayAdapter
                                }
                            }
                        } catch (e: JSONException) {
                            // Parse and read errors are only logged, and the spinner is left
                            // without an adapter.
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    else -> {
                        // Any HTTP status other than 200 only shows a toast, and the list stays
                        // empty.
                        Toast.makeText(this@LoginActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Cancels the failed call and shows the same toast as a non-200 status.
                call.cancel()
                Toast.makeText(this@LoginActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

}
