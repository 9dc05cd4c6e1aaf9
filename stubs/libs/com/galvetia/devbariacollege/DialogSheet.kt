// Stand-in for the DialogSheet library (com.marcoscg:dialogsheet), which no Maven registry serves
// here. The callers use it without an import, so it lives in the app's package. A thin wrapper
// over the platform AlertDialog with the calls the app makes: title, message, two buttons, show().
package com.galvetia.devbariacollege

import android.app.AlertDialog
import android.content.Context
import android.view.View

class DialogSheet(context: Context) {
    private val builder = AlertDialog.Builder(context)

    interface OnPositiveClickListener {
        fun onClick(v: View?)
    }

    fun setTitle(titleRes: Int): DialogSheet {
        builder.setTitle(titleRes)
        return this
    }

    fun setMessage(messageRes: Int): DialogSheet {
        builder.setMessage(messageRes)
        return this
    }

    fun setMessage(message: String): DialogSheet {
        builder.setMessage(message)
        return this
    }

    fun setPositiveButton(textRes: Int, listener: OnPositiveClickListener): DialogSheet {
        builder.setPositiveButton(textRes) { dialog, which -> listener.onClick((dialog as AlertDialog).getButton(which)) }
        return this
    }

    fun setNegativeButton(textRes: Int, listener: View.OnClickListener?): DialogSheet {
        builder.setNegativeButton(textRes) { dialog, which -> listener?.onClick((dialog as AlertDialog).getButton(which)) }
        return this
    }

    fun show() {
        builder.show()
    }
}
