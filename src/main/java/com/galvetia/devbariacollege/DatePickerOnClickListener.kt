/*
 * On click, stores today's day, month and year in the activity's mDay, mMonth and mYear fields,
 * then shows a date dialog preset to them; DatePickerDateSetListener writes the chosen date.
 */
package com.galvetia.devbariacollege

import android.app.DatePickerDialog
import android.view.View
import java.util.Calendar

// Opens a date picker preset to today's date.
internal class DatePickerOnClickListener(val activity: NoObjectCertificateActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val c = Calendar.getInstance()
        activity.mDay = c[Calendar.DAY_OF_MONTH]
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so January is 0; the set
        // listener adds 1 when it builds the text.
        activity.mMonth = c[Calendar.MONTH]
        activity.mYear = c[Calendar.YEAR]

        val datePickerDialog = DatePickerDialog(activity, DatePickerDateSetListener(this), activity.mYear, activity.mMonth, activity.mDay)

        datePickerDialog.show()
    }
}
