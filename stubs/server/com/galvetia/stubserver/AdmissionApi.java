// Stand-in college API server (see CollegeServer): the admission form.
// Table "admissions": one record per form, keyed by the record id the screens send as "userid"
// ("105" and so on), holding the owner's user id ("userid") and every step's fields under the
// keys getAdmissionuserdetails answers. Table "admission_options": the choice lists, one row per
// item, {spiner: list name, value}.
package com.galvetia.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AdmissionApi implements CollegeServer.Module {

    static final String[] PERSONAL = {"enrolment_no", "surname", "first_name", "father_name", "mother_name",
            "full_name", "father_full_name", "father_mobile", "father_occupation", "yearly_income", "subcast",
            "catagory", "birth_place", "birthdate", "non_creamy_certi_no", "gender_spiner", "marital_spiner",
            "catagory_spiner", "handicap_spiner", "minority_spiner"};
    static final String[] CONTACT = {"address1", "address2", "city", "taluka", "pincode", "dist", "state",
            "nationality", "mobile", "phone", "email", "adhar_no"};
    static final String[] SEMESTER = {"seat_no", "total_marks", "obtained_marks", "pass_year_spiner",
            "pass_month_spiner", "result_spiner"};
    static final String[] SEMESTER_SAVES = {"getSaveAdmissionEduSemoneApi", "getSaveAdmissionEduSemTwoApi",
            "getSaveAdmissionEduSemThreeApi", "getSaveAdmissionEduSemFourApi", "getSaveAdmissionEduSemFiveApi",
            "getSaveAdmissionEduSemSixApi", "getSaveAdmissionEduSemSevenApi", "getSaveAdmissionEduSemEightApi",
            "getSaveAdmissionEduSemNineApi"};

    @Override
    public void register(CollegeServer s) {
        s.on("getAdmissionuserdetails", r -> {
            Map<String, Object> form = s.store.first("admissions", "id", r.get("userid"));
            if (form == null) return CollegeServer.answer(404, "No data found");
            Map<String, Object> m = CollegeServer.ok("Success");
            synchronized (s.store) { m.putAll(form); }
            return m;
        });

        // The same lists for every form: each named array holds items keyed by its own name.
        s.on("getAdmissiongenderdetails", r -> {
            Map<String, Object> m = CollegeServer.ok("Success");
            for (Map<String, Object> option : s.store.rows("admission_options")) {
                String list = String.valueOf(option.get("spiner"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put(list, option.get("value"));
                @SuppressWarnings("unchecked")
                List<Object> items = (List<Object>) m.computeIfAbsent(list, k -> new ArrayList<>());
                items.add(item);
            }
            return m;
        });

        s.on("getSaveAdmissionApi", r -> save(s, r, "", PERSONAL, "Personal details saved"));
        s.on("getSaveAdmissionContactApi", r -> save(s, r, "", CONTACT, "Contact details saved"));
        for (int i = 0; i < SEMESTER_SAVES.length; i++) {
            String sem = "sem" + (i + 1) + "_";
            String message = "Semester " + (i + 1) + " details saved";
            s.on(SEMESTER_SAVES[i], r -> save(s, r, sem, SEMESTER, message));
        }

        // The last step names the user, not the form: it lands in the form the user owns. The
        // photos and then the signatures all come as "file[]" parts; the screen sends one of each.
        s.on("AddAdmissonOtherAlldata", r -> {
            Map<String, Object> form = s.store.first("admissions", "userid", r.get("userid"));
            if (form == null) form = s.store.insert("admissions", Map.of("userid", r.get("userid")));
            List<String> files = r.files.getOrDefault("file[]", List.of());
            synchronized (s.store) {
                form.put("bank_name", r.get("bank_name"));
                form.put("bank_ac_no", r.get("bank_account"));
                form.put("ifsc_code", r.get("bank_other"));
                form.put("photo", files.isEmpty() ? "" : files.get(0));
                form.put("signature", files.isEmpty() ? "" : files.get(files.size() - 1));
            }
            return CollegeServer.ok("Admission form submitted");
        });
    }

    /** Stores the step's fields (under prefix + name) in the form the request names. */
    static Map<String, Object> save(CollegeServer s, CollegeServer.Request r, String prefix, String[] fields, String message) {
        Map<String, Object> form = s.store.first("admissions", "id", r.get("userid"));
        if (form == null) return CollegeServer.fail("No admission form found");
        synchronized (s.store) {
            for (String f : fields) form.put(prefix + f, r.get(f));
        }
        return CollegeServer.ok(message);
    }
}
