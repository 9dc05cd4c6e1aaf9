/*
 * Writes the picked date into the character certificate screen's date field as year-month-day
 * text.
 */
package com.galvetia.devbariacollege

import android.app.DatePickerDialog
import android.widget.DatePicker

class CharacterDateSetListener(val listener: CharacterDateClickListener) : DatePickerDialog.OnDateSetListener {


    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {

        // Month arrives zero-based, so picking the fifth day of the third month gives month 2 and
        // the text "year-3-5", with no zero padding.
        listener.activity.et_abc_datepicker_character.setText(year.toString() + '-' + (month+1) + '-'+ dayOfMonth)
    }
}
