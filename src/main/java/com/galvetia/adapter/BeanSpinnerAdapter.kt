package com.galvetia.adapter

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Spinner adapter over a list of spinner beans. Each row is android.R.layout.simple_spinner_item
 * showing the bean's toString(), which the DataBean*Spinner classes define as their label field.
 * getItem returns the bean itself. The list is kept by reference, not copied.
 */
class BeanSpinnerAdapter<T>(context: Context, list: List<T>) :
    ArrayAdapter<T>(context, android.R.layout.simple_spinner_item, list)
