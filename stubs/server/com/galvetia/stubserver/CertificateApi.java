// Stand-in college API server (see CollegeServer): complaints and the certificate applications.
// Complaints ("complaints": userid, title, descr, reply) are listed back to the user who made
// them. The certificate forms load their spinner lists from the seeded "certificate_*" tables and
// the name and subjects from the user's record; each application is stored as sent in
// "certificate_applications" with its kind, CGPA ones in "cgpa_applications".
package com.galvetia.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class CertificateApi implements CollegeServer.Module {
    private static final String[] FORM_FIELDS = {
        "full_name", "student_class", "during_year", "passed_sem", "month", "year", "attempt", "passed_grade", "subjects",
        "year1", "class1", "first_term1", "second_term1", "year2", "class2", "first_term2", "second_term2",
        "year3", "class3", "first_term3", "second_term3", "birthdate", "participated_in", "university", "team",
    };
    private static final String[] CGPA_FIELDS = {
        "passing_year", "total_internal", "obtain_internal", "total_external", "obtain_external", "total_marks", "obtain_marks", "trial",
    };

    @Override
    public void register(CollegeServer s) {
        Store db = s.store;

        s.on("getcomplain", r -> {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("userid", r.get("userid"));
            c.put("title", r.get("title"));
            c.put("descr", r.get("description"));
            c.put("reply", "");
            db.insert("complaints", c);
            return CollegeServer.ok("Complain submitted successfully");
        });

        s.on("getViewcomplain", r -> CollegeServer.list(db.where("complaints", "userid", r.get("userid"))));

        // The form's prefill: the user's full name and the subjects of the user's class.
        s.on("getbonafideadddata", r -> {
            Map<String, Object> user = db.first("users", "id", r.get("userid"));
            if (user == null) return CollegeServer.answer(404, "User not found");
            Map<String, Object> m = CollegeServer.ok("Success");
            m.put("name", user.get("first_name") + " " + user.get("last_name"));
            m.put("subject", db.where("subjects", "classid", user.get("classid")).stream()
                    .map(x -> String.valueOf(x.get("subject"))).collect(Collectors.joining(", ")));
            return m;
        });

        // One answer feeds the class, passed-semester and month spinners.
        s.on("getbonafideClassdata", r -> {
            Map<String, Object> m = CollegeServer.ok("Success");
            m.put("start_class", options(db, "certificate_classes", "stud_class"));
            m.put("month", options(db, "certificate_months", "month"));
            return m;
        });
        s.on("getbonafideYearRangesdata", r -> options(db, "year_range", "certificate_year_ranges", "year_ranges"));
        s.on("getbonafideYeardata", r -> options(db, "year", "certificate_years", "years"));
        s.on("getbonafideAttempdata", r -> options(db, "atemp", "certificate_attempts", "atemp"));
        s.on("getbonafideGradedata", r -> options(db, "Passedgrade", "certificate_grades", "Passedgrade"));

        s.on("getbonafidecerty", r -> apply(db, r, "bonafide", "Bonafide certificate"));
        s.on("getCharactercerty", r -> apply(db, r, "character", "Character certificate"));
        s.on("getnoobjectcerty", r -> apply(db, r, "noobject", "No objection certificate"));
        s.on("gettrailcerty", r -> apply(db, r, "trial", "Trial certificate"));

        // The class the CGPA certificate is for: status 1 with its name, or 0 when the user has none.
        s.on("getcgpapers", r -> {
            Map<String, Object> user = db.first("users", "id", r.get("userid"));
            Map<String, Object> cls = user == null ? null : db.first("classes", "classid", user.get("classid"));
            Map<String, Object> m = CollegeServer.ok(cls == null ? "No class found" : "Success");
            m.put("status", cls == null ? 0 : 1);
            m.put("data", cls == null ? "" : cls.get("classname"));
            return m;
        });

        s.on("getsavecgpa", r -> {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("userid", r.get("userid"));
            for (String f : CGPA_FIELDS) a.put(f, r.get(f));
            db.insert("cgpa_applications", a);
            Map<String, Object> m = CollegeServer.ok("CGPA to percentage request saved successfully");
            m.put("status", 1);
            return m;
        });
    }

    /** Stores an application of the given kind with every field that was sent. */
    private static Map<String, Object> apply(Store db, CollegeServer.Request r, String kind, String title) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("userid", r.get("userid"));
        a.put("kind", kind);
        for (String f : FORM_FIELDS) if (r.fields.containsKey(f)) a.put(f, r.get(f));
        db.insert("certificate_applications", a);
        return CollegeServer.ok(title + " request submitted successfully");
    }

    /** A spinner list answer: statusCode 200 and the options under the name the screen reads. */
    private static Map<String, Object> options(Store db, String name, String table, String key) {
        Map<String, Object> m = CollegeServer.ok("Success");
        m.put(name, options(db, table, key));
        return m;
    }

    private static List<Map<String, Object>> options(Store db, String table, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : db.select(table, x -> true)) out.add(Map.of(key, row.get(key)));
        return out;
    }
}
