/*
 * Fills the character certificate activity's mDay, mMonth and mYear fields with today's date and
 * opens a date picker that starts on that date.
 */
package com.galvetia.devbariacollege

import android.app.DatePickerDialog
import android.view.View

import java.util.Calendar

class CharacterDateClickListener(val activity: CharacterCertificateActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val c = Calendar.getInstance()
        activity.mDay = c.get(Calendar.DAY_OF_MONTH)
        activity.mMonth = c.get(Calendar.MONTH)
        activity.mYear = c.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, and DatePickerDialog expects the same, so no adjustment is
        // needed here.
        DatePickerDialog(activity, CharacterDateSetListener(this), activity.mYear, activity.mMonth, activity.mDay).show()
    }
}
