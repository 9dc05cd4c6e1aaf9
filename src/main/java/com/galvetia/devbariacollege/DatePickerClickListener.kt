/*
 * Opens a date picker preset to today and, on each click, attaches a new SubmitClickListener to
 * the submit button. Until the date field has been clicked once, this listener is not on the
 * button.
 */
package com.galvetia.devbariacollege

import android.app.DatePickerDialog
import android.view.View
import java.util.Calendar

internal class DatePickerClickListener(val activity: BonafideCertificateActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        val c = Calendar.getInstance()
        activity.mDay = c[Calendar.DAY_OF_MONTH]
        activity.mMonth = c[Calendar.MONTH]
        activity.mYear = c[Calendar.YEAR]

        // The month passed here is zero-based, as Calendar gives it.
        DatePickerDialog(activity, DatePickerSetListener(this),activity.mYear, activity.mMonth, activity.mDay).show()

        activity.btn_Bonafide_submit.setOnClickListener(SubmitClickListener(this))
    }
}
