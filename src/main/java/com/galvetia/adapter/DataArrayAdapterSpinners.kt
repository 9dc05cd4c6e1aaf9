package com.galvetia.adapter

import com.galvetia.model.DataBeanAssignmentSubjectSpinner
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.DataBeanBonafideAtampSpinner
import com.galvetia.model.DataBeanBonafideMonthSpinner
import com.galvetia.model.DataBeanBonafidePassedGradeSpinner
import com.galvetia.model.DataBeanBonafideYearRangeSpinner
import com.galvetia.model.DataBeanBonafideYearSpinner
import com.galvetia.model.DataBeanBonaifideClassSpinner
import com.galvetia.model.DataBeanCatagorySpinner
import com.galvetia.model.DataBeanCollegeProfessorSpinner
import com.galvetia.model.DataBeanCollegeSyllabuysSpinner
import com.galvetia.model.DataBeanEduMonthSpinner
import com.galvetia.model.DataBeanEduResultSpinner
import com.galvetia.model.DataBeanEduYearSpinner
import com.galvetia.model.DataBeanGenderSpinner
import com.galvetia.model.DataBeanHandicapSpinner
import com.galvetia.model.DataBeanLeaveRequestSpinner
import com.galvetia.model.DataBeanLeavebalanceSpinner
import com.galvetia.model.DataBeanLeavedaysssssSpinner
import com.galvetia.model.DataBeanLeaveduringSpinner
import com.galvetia.model.DataBeanLeavetypeSpinner
import com.galvetia.model.DataBeanMaritalStatusSpinner
import com.galvetia.model.DataBeanMinoritySpinner
import com.galvetia.model.DataBeanQuizSpinner
import com.galvetia.model.DataBeanVideoDepartmentSpinner

// The screens' spinner adapters. They differ only in the bean they list, so each name is the one
// BeanSpinnerAdapter for that bean; names that list the same bean are the same adapter.
// Constructor at every call site: (Context, List<DataBean...>). The label shown is in brackets.

// Admission form
/** DataBeanCatagorySpinner (catagory_spiner) */
typealias DataArrayAdapterAdmissionCategorySpinner = BeanSpinnerAdapter<DataBeanCatagorySpinner>
/** DataBeanGenderSpinner (gender_spiner) */
typealias DataArrayAdapterAdmissionGenderCategorySpinner = BeanSpinnerAdapter<DataBeanGenderSpinner>
/** DataBeanHandicapSpinner (handicap_spiner) */
typealias DataArrayAdapterAdmissionHandicapSpinner = BeanSpinnerAdapter<DataBeanHandicapSpinner>
/** DataBeanMinoritySpinner (minority_spiner) */
typealias DataArrayAdapterAdmissionMinoritySpinner = BeanSpinnerAdapter<DataBeanMinoritySpinner>
/** DataBeanMaritalStatusSpinner (marital_spiner) */
typealias DataArrayAdapterAdmissionmatiralCategorySpinner = BeanSpinnerAdapter<DataBeanMaritalStatusSpinner>

// Admission education details
/** DataBeanEduYearSpinner (pass_year_spiner) */
typealias DataArrayAdapterAdmissionEduYearCategorySpinner = BeanSpinnerAdapter<DataBeanEduYearSpinner>
/** DataBeanEduMonthSpinner (pass_month_spiner) */
typealias DataArrayAdapterAdmissionEduMonthCategorySpinner = BeanSpinnerAdapter<DataBeanEduMonthSpinner>
/** DataBeanEduResultSpinner (result_spiner) */
typealias DataArrayAdapterAdmissionEduResultCategorySpinner = BeanSpinnerAdapter<DataBeanEduResultSpinner>

// Classes (classname)
/** DataBeanAttendanceClassSpinner (classname) */
typealias DataArrayAdapterAttendanceClassSpinner = BeanSpinnerAdapter<DataBeanAttendanceClassSpinner>
/** Same adapter as DataArrayAdapterAttendanceClassSpinner. */
typealias DataArrayAdapterSyllabusClassSpinner = BeanSpinnerAdapter<DataBeanAttendanceClassSpinner>

// Subjects (subject)
/** DataBeanAssignmentSubjectSpinner (subject) */
typealias DataArrayAdapterAssignmentSubjectSpinner = BeanSpinnerAdapter<DataBeanAssignmentSubjectSpinner>
/** Same adapter as DataArrayAdapterAssignmentSubjectSpinner. */
typealias DataArrayAdapterMyAssignmentSubjectSpinner = BeanSpinnerAdapter<DataBeanAssignmentSubjectSpinner>
/** Same adapter as DataArrayAdapterAssignmentSubjectSpinner. */
typealias DataArrayAdapterSyllabusSubjectSpinner = BeanSpinnerAdapter<DataBeanAssignmentSubjectSpinner>

// Certificates
/** DataBeanBonaifideClassSpinner (stud_class) */
typealias DataArrayAdapterBonafideClassCategorySpinner = BeanSpinnerAdapter<DataBeanBonaifideClassSpinner>
/** DataBeanBonafideYearRangeSpinner (year_ranges) */
typealias DataArrayAdapterBonafideYearRangesCategorySpinner = BeanSpinnerAdapter<DataBeanBonafideYearRangeSpinner>
/** DataBeanBonafideMonthSpinner (month) */
typealias DataArrayAdapterBonafideMonthCategorySpinner = BeanSpinnerAdapter<DataBeanBonafideMonthSpinner>
/** DataBeanBonafideYearSpinner (years) */
typealias DataArrayAdapterBonafideYearCategorySpinner = BeanSpinnerAdapter<DataBeanBonafideYearSpinner>
/** DataBeanBonafideAtampSpinner (atemp) */
typealias DataArrayAdapterBonafideAttempCategorySpinner = BeanSpinnerAdapter<DataBeanBonafideAtampSpinner>
/** DataBeanBonafidePassedGradeSpinner (passedgrade) */
typealias DataArrayAdapterBonafideGradeCategorySpinner = BeanSpinnerAdapter<DataBeanBonafidePassedGradeSpinner>

// Staff leave
/** DataBeanLeavetypeSpinner (leave_component) */
typealias DataArrayAdapterLeaveTypeCategorySpinner = BeanSpinnerAdapter<DataBeanLeavetypeSpinner>
/** DataBeanLeavebalanceSpinner (leave_balance) */
typealias DataArrayAdapterLeavebalanceSpinner = BeanSpinnerAdapter<DataBeanLeavebalanceSpinner>
/** DataBeanLeavedaysssssSpinner (leave_days) */
typealias DataArrayAdapterLeaveDaysSpinner = BeanSpinnerAdapter<DataBeanLeavedaysssssSpinner>
/** DataBeanLeaveduringSpinner (name) */
typealias DataArrayAdapterLeaveDuringSpinner = BeanSpinnerAdapter<DataBeanLeaveduringSpinner>
/** DataBeanLeaveRequestSpinner (first_name) */
typealias DataArrayAdapterLeaveRequestSpinner = BeanSpinnerAdapter<DataBeanLeaveRequestSpinner>

// Feedback, quiz, video lectures
/** DataBeanCollegeProfessorSpinner (name) */
typealias DataArrayAdapterProfessorCollegeSpinner = BeanSpinnerAdapter<DataBeanCollegeProfessorSpinner>
/** DataBeanCollegeSyllabuysSpinner (subject) */
typealias DataArrayAdapterSyllabusCollegeSpinner = BeanSpinnerAdapter<DataBeanCollegeSyllabuysSpinner>
/** DataBeanQuizSpinner (subject) */
typealias DataArrayAdapterQuizSpinner = BeanSpinnerAdapter<DataBeanQuizSpinner>
/** DataBeanVideoDepartmentSpinner (name) */
typealias DataArrayAdapterVideoDepartmentSpinner = BeanSpinnerAdapter<DataBeanVideoDepartmentSpinner>
