// Stand-in college API server (see CollegeServer): assignments, study material, syllabus, time tables.
// Staff pick a class ("classes") and one of its subjects ("subjects": classid, subject) and upload
// a document (part "file"); the records ("assignments", "study_material", "syllabus",
// "timetables") keep the class, and the students whose users record has that classid see them.
package com.galvetia.stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CourseApi implements CollegeServer.Module {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a");

    @Override
    public void register(CollegeServer s) {
        Store db = s.store;

        for (String m : new String[] {"getAssignmentClassTypeList", "getMaterialClassTypeList",
                "getSyllabusClassTypeList", "getTimeTableClassTypeList"}) {
            s.on(m, r -> CollegeServer.list(db.select("classes", c -> true)));
        }
        for (String m : new String[] {"getAssignmentSubjectTypeList", "getMaterialSubjectTypeList",
                "getSyllabusSubjectTypeList"}) {
            s.on(m, r -> {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> sub : db.where("subjects", "classid", r.get("classid"))) {
                    rows.add(Map.of("subject", sub.get("subject")));
                }
                return CollegeServer.list(rows);
            });
        }

        s.on("getSaveAssignmentpdf", r -> save(db, r, "assignments", "Assignment uploaded successfully"));
        s.on("getSaveMaterialpdf", r -> save(db, r, "study_material", "Study material uploaded successfully"));
        s.on("getSaveSyllabuspdf", r -> save(db, r, "syllabus", "Syllabus uploaded successfully"));
        s.on("getSaveTimeTablespdf", r -> save(db, r, "timetables", "Time table uploaded successfully"));

        s.on("getViewAssignmentlist", r -> mine(db, r, "assignments"));
        s.on("getAssignmentlist", r -> forClass(db, r, "assignments"));
        s.on("getmyStudyMaterial", r -> mine(db, r, "study_material"));
        s.on("getStudyMaterial", r -> forClass(db, r, "study_material"));
        s.on("getmySyllabusList", r -> mine(db, r, "syllabus"));
        s.on("getSyllabusList", r -> forClass(db, r, "syllabus"));
        s.on("getviewTimetable", r -> mine(db, r, "timetables"));
        s.on("getTimetable", r -> forClass(db, r, "timetables"));
    }

    /** Stores what the staff member sent, with the uploaded document's URL. */
    private static Map<String, Object> save(Store db, CollegeServer.Request r, String table, String done) {
        List<String> file = r.files.get("file");
        if (file == null) return CollegeServer.fail("Please select a document");
        Map<String, Object> rec = new LinkedHashMap<>(r.fields);
        rec.put("url", file.get(0));
        rec.put("timestamp", LocalDateTime.now().format(TIME));
        db.insert(table, rec);
        return CollegeServer.ok(done);
    }

    /** The records the (staff) user uploaded. */
    private static Map<String, Object> mine(Store db, CollegeServer.Request r, String table) {
        return CollegeServer.list(rows(db, table, db.where(table, "userid", r.get("userid"))));
    }

    /** The records for the class of the (student) user. */
    private static Map<String, Object> forClass(Store db, CollegeServer.Request r, String table) {
        Map<String, Object> user = db.first("users", "id", r.get("userid"));
        return CollegeServer.list(user == null ? List.of() : rows(db, table, db.where(table, "classid", user.get("classid"))));
    }

    /** Newest first, as each kind of row is read (the document's URL under the kind's own name). */
    private static List<Map<String, Object>> rows(Store db, String table, List<Map<String, Object>> records) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> rec : records) {
            Map<String, Object> u = db.first("users", "id", rec.get("userid"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("fromuser", u == null ? "" : (u.get("first_name") + " " + u.get("last_name")).trim());
            row.put("timestamp", rec.get("timestamp"));
            row.put("name", rec.get("title"));
            row.put("thumbnail", u == null || u.get("user_image") == null ? "" : u.get("user_image"));
            switch (table) {
                case "study_material":
                    row.put("id", rec.get("id"));
                    row.put("material_url", rec.get("url"));
                    row.put("docexist", "1");
                    break;
                case "syllabus":
                    row.put("content", rec.get("title"));
                    row.put("document", rec.get("url"));
                    break;
                case "timetables":
                    Map<String, Object> c = db.first("classes", "classid", rec.get("classid"));
                    row.put("classa", c == null ? "" : c.get("classname"));
                    row.put("timetable_start", rec.get("timetable_start"));
                    row.put("timetable_end", rec.get("timetable_end"));
                    // fall through: the time table's document is doc_url too
                default:
                    row.put("doc_url", rec.get("url"));
            }
            rows.add(row);
        }
        Collections.reverse(rows);
        return rows;
    }
}
