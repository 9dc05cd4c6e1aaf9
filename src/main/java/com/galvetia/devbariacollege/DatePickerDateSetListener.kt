package com.galvetia.devbariacollege

import android.app.DatePickerDialog
import android.widget.DatePicker

// Writes the picked date as year-month-day into the from-date field.
internal class DatePickerDateSetListener(private val owner: DatePickerOnClickListener) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear is zero-based, so month index 2 is written as 3. There is no zero padding,
        // so single-digit parts stay one digit.
        owner.activity.et_abc_datepicker_noobject.setText(year.toString() + "-" + (monthOfYear + 1) + "-" + dayOfMonth)
    }
}
