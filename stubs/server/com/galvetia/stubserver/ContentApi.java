// Stand-in college API server (see CollegeServer): posts and messages.
// Posts (table "posts": a document or pictures that staff publish) are seen by every student;
// general messages ("staff_messages") by the staff; messages to a class ("student_messages") by
// the students whose users record has that classid.
package com.galvetia.stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ContentApi implements CollegeServer.Module {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a");

    @Override
    public void register(CollegeServer s) {
        Store db = s.store;

        // A post with one document (part "file").
        s.on("getSavepostpdf", r -> {
            String file = r.files.getOrDefault("file", List.of("")).get(0);
            db.insert("posts", post(r.get("userid"), r.get("title"), r.get("content"), file));
            return CollegeServer.ok("Post uploaded successfully");
        });

        // A post with pictures (parts "file[]"); the first is the one the rows show.
        s.on("AddpostimageAlldata", r -> {
            List<String> files = r.files.getOrDefault("file[]", List.of(""));
            Map<String, Object> p = post(r.get("userid"), r.get("post_title"), r.get("post_content"), files.get(0));
            p.put("images", files);
            db.insert("posts", p);
            return CollegeServer.ok("Post uploaded successfully");
        });

        s.on("getviewpostList", r -> CollegeServer.list(postRows(db, db.where("posts", "userid", r.get("userid")))));

        s.on("getStudentpostList", r -> CollegeServer.list(postRows(db, db.select("posts", p -> true))));

        s.on("getStaffSaveMessage", r -> {
            db.insert("staff_messages", message(r.get("userid"), null, r.get("title"), r.get("content")));
            return CollegeServer.ok("Message sent successfully");
        });

        s.on("getStaffMessageListitem", r -> CollegeServer.list(staffMessageRows(db, db.select("staff_messages", m -> true))));

        s.on("getStudentClassTypeList", r -> CollegeServer.list(db.select("classes", c -> true)));

        s.on("getStudentSaveMessage", r -> {
            db.insert("student_messages", message(r.get("userid"), r.get("classid"), r.get("title"), r.get("content")));
            return CollegeServer.ok("Message sent successfully");
        });

        s.on("getStudentMessageListitem", r ->
                CollegeServer.list(staffMessageRows(db, db.where("student_messages", "userid", r.get("userid")))));

        // The student's messages: those sent to the class of the user record.
        s.on("getMessageList", r -> {
            Map<String, Object> user = db.first("users", "id", r.get("userid"));
            List<Map<String, Object>> rows = new ArrayList<>();
            if (user != null) {
                for (Map<String, Object> m : newestFirst(db.where("student_messages", "classid", user.get("classid")))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("fromuser", name(db, m.get("userid")));
                    row.put("timestamp", m.get("timestamp"));
                    row.put("name", m.get("title"));
                    row.put("content", m.get("content"));
                    row.put("thumbnail", thumbnail(db, m.get("userid")));
                    rows.add(row);
                }
            }
            return CollegeServer.list(rows);
        });
    }

    private static Map<String, Object> post(String userid, String title, String content, String url) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("userid", userid);
        p.put("title", title);
        p.put("content", content);
        p.put("doc_url", url);
        p.put("timestamp", LocalDateTime.now().format(TIME));
        return p;
    }

    private static Map<String, Object> message(String userid, String classid, String title, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userid", userid);
        if (classid != null) m.put("classid", classid);
        m.put("title", title);
        m.put("content", content);
        m.put("timestamp", LocalDateTime.now().format(TIME));
        return m;
    }

    private static List<Map<String, Object>> postRows(Store db, List<Map<String, Object>> posts) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : newestFirst(posts)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("postid", Integer.parseInt(String.valueOf(p.get("id"))));
            row.put("title", p.get("title"));
            row.put("content", p.get("content"));
            row.put("fromuser", name(db, p.get("userid")));
            row.put("timestamp", p.get("timestamp"));
            row.put("thumbnail", thumbnail(db, p.get("userid")));
            row.put("postimageurl", p.get("doc_url"));
            row.put("totallikes", "0");
            row.put("totalviews", "0");
            row.put("thumb", p.get("doc_url"));
            row.put("docexist", "1");
            row.put("doc_url", p.get("doc_url"));
            rows.add(row);
        }
        return rows;
    }

    private static List<Map<String, Object>> staffMessageRows(Store db, List<Map<String, Object>> messages) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : newestFirst(messages)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", m.get("id"));
            row.put("title", m.get("title"));
            row.put("content", m.get("content"));
            row.put("fromuser", name(db, m.get("userid")));
            row.put("timestamp", m.get("timestamp"));
            row.put("thumbnail", thumbnail(db, m.get("userid")));
            rows.add(row);
        }
        return rows;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    /** The sender's full name, as the rows show it. */
    private static String name(Store db, Object userid) {
        Map<String, Object> u = db.first("users", "id", userid);
        return u == null ? "" : (u.get("first_name") + " " + u.get("last_name")).trim();
    }

    /** The sender's photo (user_image, set by the profile update), or "" when there is none. */
    private static String thumbnail(Store db, Object userid) {
        Map<String, Object> u = db.first("users", "id", userid);
        return u == null || u.get("user_image") == null ? "" : String.valueOf(u.get("user_image"));
    }
}
