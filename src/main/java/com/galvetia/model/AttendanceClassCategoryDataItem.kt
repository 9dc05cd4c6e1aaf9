package com.galvetia.model

/**
 * The item of AttendanceClassCategoryAdapter: a class with classid and classname, the same bean the
 * class spinners use.
 */
typealias AttendanceClassCategoryDataItem = DataBeanAttendanceClassSpinner
