/*
 * Runs the activity's validation when the submit button is clicked.
 */
package com.galvetia.devbariacollege

import android.view.View

internal class SubmitClickListener(private val parent : DatePickerClickListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        parent.activity.validation()
    }
}
