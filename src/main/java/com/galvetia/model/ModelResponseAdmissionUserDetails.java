/*
 * Holds one user's stored admission record as Gson reads it from a single flat JSON object, with
 * statusCode and message sitting beside the record keys rather than under a data key. Gson sets
 * the private fields by reflection through each @SerializedName key, and the getters only hand
 * them back, so no value is converted, trimmed or checked. A key absent from the JSON leaves its
 * String field null and statusCode 0. A JSON key with no matching annotation is ignored.
 */
package com.galvetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * Everything the admission form has saved for the user, at the top level: personal, class, the ten
 * semesters, contact and bank details. Read both as Kotlin properties and through getX() calls, so
 * it is a Java bean.
 */
public class ModelResponseAdmissionUserDetails {

    /**
     * A primitive int, so an absent or JSON-null statusCode stays 0 instead of failing; a caller
     * comparing it with a fixed code sees a mismatch, not an exception.
     */
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("message")
    private String message;
    /**
     * Like every field but statusCode this is a String, birthdate and yearly_income included, so
     * no date or number parsing happens here and a value in an unexpected format reaches the
     * caller unchanged.
     */
    @SerializedName("surname")
    private String surname;
    @SerializedName("enrolment_no")
    private String enrolment_no;
    @SerializedName("first_name")
    private String first_name;
    @SerializedName("father_name")
    private String father_name;
    @SerializedName("mother_name")
    private String mother_name;
    @SerializedName("father_full_name")
    private String father_full_name;
    @SerializedName("father_mobile")
    private String father_mobile;
    @SerializedName("father_occupation")
    private String father_occupation;
    @SerializedName("yearly_income")
    private String yearly_income;
    @SerializedName("subcast")
    private String subcast;
    /**
     * Gson matches the annotation string exactly, not the field name, so renaming the Java field
     * is harmless but editing catagory here stops the value being read. getSaveAdmissionApi posts
     * the same catagory key, plus a separate catagory_spiner that has no field in this record.
     */
    @SerializedName("catagory")
    private String catagory;
    @SerializedName("birth_place")
    private String birth_place;
    @SerializedName("birthdate")
    private String birthdate;
    @SerializedName("non_creamy_certi_no")
    private String non_creamy_certi_no;
    /**
     * class is a reserved word in Java, so the field is named _class and the annotation maps the
     * JSON key class onto it.
     */
    @SerializedName("class")
    private String _class;
    @SerializedName("semester")
    private String semester;
    /**
     * Semesters 1 to 10 each carry the same three keys, matching the seat_no, total_marks and
     * obtained_marks fields that the getSaveAdmissionEduSem...Api calls post. The marks stay text:
     * obtained "450" over total "600" must be parsed before dividing, giving 450 / 600 = 0.75, or
     * 75%, and Double.parseDouble throws on null or a blank string.
     */
    @SerializedName("sem1_seat_no")
    private String sem1_seat_no;
    @SerializedName("sem1_total_marks")
    private String sem1_total_marks;
    @SerializedName("sem1_obtained_marks")
    private String sem1_obtained_marks;
    @SerializedName("sem2_seat_no")
    private String sem2_seat_no;
    @SerializedName("sem2_total_marks")
    private String sem2_total_marks;
    @SerializedName("sem2_obtained_marks")
    private String sem2_obtained_marks;
    @SerializedName("sem3_seat_no")
    private String sem3_seat_no;
    @SerializedName("sem3_total_marks")
    private String sem3_total_marks;
    @SerializedName("sem3_obtained_marks")
    private String sem3_obtained_marks;
    @SerializedName("sem4_seat_no")
    private String sem4_seat_no;
    @SerializedName("sem4_total_marks")
    private String sem4_total_marks;
    @SerializedName("sem4_obtained_marks")
    private String sem4_obtained_marks;
    @SerializedName("sem5_seat_no")
    private String sem5_seat_no;
    @SerializedName("sem5_total_marks")
    private String sem5_total_marks;
    @SerializedName("sem5_obtained_marks")
    private String sem5_obtained_marks;
    @SerializedName("sem6_seat_no")
    private String sem6_seat_no;
    @SerializedName("sem6_total_marks")
    private String sem6_total_marks;
    @SerializedName("sem6_obtained_marks")
    private String sem6_obtained_marks;
    @SerializedName("sem7_seat_no")
    private String sem7_seat_no;
    @SerializedName("sem7_total_marks")
    private String sem7_total_marks;
    @SerializedName("sem7_obtained_marks")
    private String sem7_obtained_marks;
    @SerializedName("sem8_seat_no")
    private String sem8_seat_no;
    @SerializedName("sem8_total_marks")
    private String sem8_total_marks;
    @SerializedName("sem8_obtained_marks")
    private String sem8_obtained_marks;
    @SerializedName("sem9_seat_no")
    private String sem9_seat_no;
    @SerializedName("sem9_total_marks")
    private String sem9_total_marks;
    @SerializedName("sem9_obtained_marks")
    private String sem9_obtained_marks;
    /**
     * The numbering is not padded, so the tenth semester's keys and getters read sem10_... and
     * getSem10_..., not sem010.
     */
    @SerializedName("sem10_seat_no")
    private String sem10_seat_no;
    @SerializedName("sem10_total_marks")
    private String sem10_total_marks;
    @SerializedName("sem10_obtained_marks")
    private String sem10_obtained_marks;
    /**
     * These contact keys, address1 through adhar_no, have the same names as the fields
     * getSaveAdmissionContactApi posts, so one set of names serves both the save and this read.
     */
    @SerializedName("address1")
    private String address1;
    @SerializedName("address2")
    private String address2;
    @SerializedName("city")
    private String city;
    @SerializedName("taluka")
    private String taluka;
    /**
     * Kept as text, so leading zeros and any spaces the server sends survive; converting it to a
     * number would drop them.
     */
    @SerializedName("pincode")
    private String pincode;
    @SerializedName("dist")
    private String dist;
    @SerializedName("state")
    private String state;
    @SerializedName("nationality")
    private String nationality;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    @SerializedName("adhar_no")
    private String adhar_no;
    /**
     * The account number is read from bank_ac_no, while AddAdmissonOtherAlldata posts a part named
     * bank_account; each name belongs to its own endpoint, so neither should be renamed to match
     * the other.
     */
    @SerializedName("bank_name")
    private String bank_name;
    @SerializedName("bank_ac_no")
    private String bank_ac_no;
    @SerializedName("ifsc_code")
    private String ifsc_code;

    /**
     * Gson writes the fields directly and never calls these getters, so logic added to a getter
     * changes what callers see but not what is parsed.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getSurname() {
        return surname;
    }

    public String getEnrolment_no() {
        return enrolment_no;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getFather_name() {
        return father_name;
    }

    public String getMother_name() {
        return mother_name;
    }

    public String getFather_full_name() {
        return father_full_name;
    }

    public String getFather_mobile() {
        return father_mobile;
    }

    public String getFather_occupation() {
        return father_occupation;
    }

    public String getYearly_income() {
        return yearly_income;
    }

    public String getSubcast() {
        return subcast;
    }

    public String getCatagory() {
        return catagory;
    }

    public String getBirth_place() {
        return birth_place;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getNon_creamy_certi_no() {
        return non_creamy_certi_no;
    }

    /**
     * Returns what the JSON key class held, or null when the answer had no such key.
     */
    public String get_class() {
        return _class;
    }

    public String getSemester() {
        return semester;
    }

    public String getSem1_seat_no() {
        return sem1_seat_no;
    }

    public String getSem1_total_marks() {
        return sem1_total_marks;
    }

    public String getSem1_obtained_marks() {
        return sem1_obtained_marks;
    }

    public String getSem2_seat_no() {
        return sem2_seat_no;
    }

    public String getSem2_total_marks() {
        return sem2_total_marks;
    }

    public String getSem2_obtained_marks() {
        return sem2_obtained_marks;
    }

    public String getSem3_seat_no() {
        return sem3_seat_no;
    }

    public String getSem3_total_marks() {
        return sem3_total_marks;
    }

    public String getSem3_obtained_marks() {
        return sem3_obtained_marks;
    }

    public String getSem4_seat_no() {
        return sem4_seat_no;
    }

    public String getSem4_total_marks() {
        return sem4_total_marks;
    }

    public String getSem4_obtained_marks() {
        return sem4_obtained_marks;
    }

    public String getSem5_seat_no() {
        return sem5_seat_no;
    }

    public String getSem5_total_marks() {
        return sem5_total_marks;
    }

    public String getSem5_obtained_marks() {
        return sem5_obtained_marks;
    }

    public String getSem6_seat_no() {
        return sem6_seat_no;
    }

    public String getSem6_total_marks() {
        return sem6_total_marks;
    }

    public String getSem6_obtained_marks() {
        return sem6_obtained_marks;
    }

    public String getSem7_seat_no() {
        return sem7_seat_no;
    }

    public String getSem7_total_marks() {
        return sem7_total_marks;
    }

    public String getSem7_obtained_marks() {
        return sem7_obtained_marks;
    }

    public String getSem8_seat_no() {
        return sem8_seat_no;
    }

    public String getSem8_total_marks() {
        return sem8_total_marks;
    }

    public String getSem8_obtained_marks() {
        return sem8_obtained_marks;
    }

    public String getSem9_seat_no() {
        return sem9_seat_no;
    }

    public String getSem9_total_marks() {
        return sem9_total_marks;
    }

    public String getSem9_obtained_marks() {
        return sem9_obtained_marks;
    }

    public String getSem10_seat_no() {
        return sem10_seat_no;
    }

    public String getSem10_total_marks() {
        return sem10_total_marks;
    }

    public String getSem10_obtained_marks() {
        return sem10_obtained_marks;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getTaluka() {
        return taluka;
    }

    public String getPincode() {
        return pincode;
    }

    public String getDist() {
        return dist;
    }

    public String getState() {
        return state;
    }

    public String getNationality() {
        return nationality;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAdhar_no() {
        return adhar_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_ac_no() {
        return bank_ac_no;
    }

    public String getIfsc_code() {
        return ifsc_code;
    }
}
