/*
 * Writes the picked date into the activity's date field in year-month-day order.
 */
package com.galvetia.devbariacollege

import android.app.DatePickerDialog
import android.widget.DatePicker

internal class DatePickerSetListener(val parent: DatePickerClickListener) : DatePickerDialog.OnDateSetListener{
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Adds 1 because the picker's month is zero-based; month 2, day 5 ends in "-3-5", with no
        // zero padding.
        parent.activity.et_abc_datepicker.setText("" + year + "-"
                + (month + 1) + "-" + dayOfMonth)
    }
}
