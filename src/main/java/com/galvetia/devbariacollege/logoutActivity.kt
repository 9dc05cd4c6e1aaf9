package com.galvetia.devbariacollege

import android.app.ActionBar
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.facebook.shimmer.ShimmerFrameLayout
import com.galvetia.helper.SQLiteHandler
import com.galvetia.helper.SessionManager

/**
 * Logout activity
 * will clear the session info and redirect to the login screen
 */
class logoutActivity : Activity() {

    private lateinit var supportActionBar: ActionBar
    private var btnLogout: Button? = null
    private var mShimmerViewContainer: ShimmerFrameLayout?= null
    private var txtName: TextView? = null
    private var txtEmail: TextView? = null

    // Session Manager Class
    private var session: SessionManager? = null
    // SQLite database handler
    private var db: SQLiteHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // SqLite database handler
        db = SQLiteHandler(applicationContext)

        // session manager
        session = SessionManager(applicationContext)

        // Logout runs straight away in onCreate, and no layout is ever set, so this screen is
        // never shown.
        logoutUser()
    }

    /**
     * Logging out the user. Sets the login flag to false and
     * clears the stored users from sqlite
     */
    private fun logoutUser() {
        // The login flag is cleared before the stored users are removed.
        session?.setLogin(false)
        db?.deleteUsers()
        // Launching the login activity
        val intent = Intent(this@logoutActivity, LoginActivity::class.java)
        startActivity(intent)
        // Finishing takes this screen off the back stack, so Back from login cannot return here.
        finish()
    }
}
