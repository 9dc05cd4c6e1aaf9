// Stand-in for TedPermission 1.x (com.gun0912.tedpermission.TedPermission), which no Maven registry
// serves in this form. check() reports the real grant state to the PermissionListener: granted
// when every permission is held, else TedPermissionActivity (below) asks for the missing ones and
// reports the answer, after showing the denied message if anything was refused.
// From SDK 30 (R) the storage permissions no longer gate the app's own or picked files (and are
// never granted from SDK 33), so there they count as granted.
package com.gun0912.tedpermission

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class TedPermission(private val context: Context) {
    private var listener: PermissionListener? = null
    private var deniedMessage: String? = null
    private var permissions: Array<out String> = emptyArray()

    fun setPermissionListener(listener: PermissionListener): TedPermission {
        this.listener = listener
        return this
    }

    fun setDeniedMessage(deniedMessage: String): TedPermission {
        this.deniedMessage = deniedMessage
        return this
    }

    fun setPermissions(vararg permissions: String): TedPermission {
        this.permissions = permissions
        return this
    }

    fun check() {
        val missing = permissions.filterNot { isGranted(context, it) }
        if (missing.isEmpty()) {
            listener?.onPermissionGranted()
        } else {
            pending = this
            context.startActivity(Intent(context, TedPermissionActivity::class.java)
                .putExtra(TedPermissionActivity.EXTRA_PERMISSIONS, missing.toTypedArray()))
        }
    }

    internal fun report(activity: Activity, requested: Array<out String>) {
        val denied = ArrayList(requested.filterNot { isGranted(activity, it) })
        if (denied.isEmpty()) {
            activity.finish()
            listener?.onPermissionGranted()
        } else if (deniedMessage == null) {
            activity.finish()
            listener?.onPermissionDenied(denied)
        } else {
            AlertDialog.Builder(activity)
                .setMessage(deniedMessage)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener {
                    activity.finish()
                    listener?.onPermissionDenied(denied)
                }
                .show()
        }
    }

    companion object {
        /** The check whose answer TedPermissionActivity is waiting for. */
        internal var pending: TedPermission? = null

        private val STORAGE = setOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        internal fun isGranted(context: Context, permission: String): Boolean =
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permission in STORAGE) ||
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}

/** Window-less screen that shows the system permission dialog for TedPermission.check(). */
class TedPermissionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (TedPermission.pending == null) {
            finish()
        } else if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, intent.getStringArrayExtra(EXTRA_PERMISSIONS)!!, REQUEST_PERMISSIONS)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val check = TedPermission.pending ?: return finish()
        TedPermission.pending = null
        check.report(this, intent.getStringArrayExtra(EXTRA_PERMISSIONS)!!)
    }

    companion object {
        internal const val EXTRA_PERMISSIONS = "TedPermission.permissions"
        private const val REQUEST_PERMISSIONS = 10
    }
}
