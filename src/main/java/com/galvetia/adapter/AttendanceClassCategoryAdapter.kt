/*
 * Supplies class categories to an AdapterView such as a spinner, showing each item's classname in
 * a category_spiner row. Views are recycled with a holder: a new row stores its TextView in a
 * ListContent set as the view's tag, and a reused row reads that tag back instead of searching
 * again. The data list is set once at construction and never changed here.
 */
package com.galvetia.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galvetia.devbariacollege.R
import com.galvetia.model.AttendanceClassCategoryDataItem

class AttendanceClassCategoryAdapter(private val activity: AppCompatActivity,
                                     mCategoryData:List<AttendanceClassCategoryDataItem>) : BaseAdapter() {

    /**
     * Starts as an empty list, but init assigns the constructor's list, so every count and lookup
     * reads that list.
     */
    private var mCategoryData : List<com.galvetia.model.AttendanceClassCategoryDataItem> = ArrayList<AttendanceClassCategoryDataItem>()
    init {
        this.mCategoryData = mCategoryData
    }


    override fun getCount(): Int {
        return mCategoryData.size
    }
    override fun getItem(position: Int): Any {
        return mCategoryData[position]
    }
    /**
     * The position serves as the id, so ids follow order, not item identity.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView : View? = convertView
        val listContent: ListContent
        // Only a new row is inflated and searched; this branch also sets the tag that the else
        // branch reads back.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.category_spiner, null)
            listContent = ListContent()
            listContent.categroyName = convertView!!.findViewById<View>(R.id.categroyName) as TextView
            convertView.tag = listContent

        } else {
            listContent = convertView.tag as ListContent
        }
        // String concatenation makes the text a String, so a null classname shows as the word
        // null.
        listContent.categroyName!!.text ="" + mCategoryData.get(position).classname
        return convertView
    }
    private inner class ListContent {
        var categroyName: TextView? = null
    }
}
