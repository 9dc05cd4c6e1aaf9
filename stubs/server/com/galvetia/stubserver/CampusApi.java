// Stand-in college API server (see CollegeServer): events, gallery, video lectures, question papers, report cards.
// Tables: gallery_albums, gallery_images, video_departments (seeded; each for one class), videos,
// events, question_papers and report_cards (seeded; their files are made and kept at start).
package com.galvetia.stubserver;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CampusApi implements CollegeServer.Module {

    @Override
    public void register(CollegeServer s) {
        Store db = s.store;
        try {
            for (String t : new String[] {"question_papers", "report_cards"}) {
                for (Map<String, Object> r : db.rows(t)) {
                    r.put("url", s.keep((String) r.get("file"), pdf(t.equals("report_cards") ? (String) r.get("test") : (String) r.get("name"))));
                }
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }

        // --- gallery ---
        s.on("AddGalleryAlldata", r -> {
            List<String> files = r.files.getOrDefault("file[]", List.of());
            Map<String, Object> album = db.insert("gallery_albums", Map.of("userid", r.get("userid"),
                    "title", r.get("gallery_title"), "url", files.isEmpty() ? "" : files.get(0), "timestamp", now()));
            for (String f : files) db.insert("gallery_images", Map.of("album_id", album.get("id"), "small", f));
            return CollegeServer.ok("Album uploaded successfully");
        });
        s.on("getPhotoGalleryList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : newestFirst(db.rows("gallery_albums"))) {
                rows.add(row("id", a.get("id"), "userid", a.get("userid"), "title", a.get("title"), "url", a.get("url"),
                        "fromuser", name(db, a.get("userid")), "timestamp", a.get("timestamp")));
            }
            return CollegeServer.list(rows);
        });
        s.on("getMultiplePhotoGalleryList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> i : db.where("gallery_images", "album_id", r.get("album_id"))) rows.add(row("small", i.get("small")));
            return CollegeServer.list(rows);
        });

        // --- video lectures: a student sees the latest lecture of their class's department ---
        s.on("getvideoDepartmentList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : db.rows("video_departments")) rows.add(row("id", d.get("id"), "name", d.get("name")));
            return CollegeServer.list(rows);
        });
        s.on("getSaveVideo", r -> {
            db.insert("videos", Map.of("userid", r.get("userid"), "department", r.get("department"),
                    "title", r.get("title"), "video_link", r.get("video_link"), "timestamp", now()));
            return CollegeServer.ok("Video lecture added successfully");
        });
        s.on("getvideoapi", r -> {
            Map<String, Object> user = db.first("users", "id", r.get("userid"));
            Map<String, Object> dept = user == null ? null : db.first("video_departments", "classid", user.get("classid"));
            List<Map<String, Object>> videos = dept == null ? List.of() : db.where("videos", "department", dept.get("name"));
            if (videos.isEmpty()) return CollegeServer.answer(404, "No video lecture found");
            Map<String, Object> m = CollegeServer.ok("Success");
            m.put("data", videos.get(videos.size() - 1).get("video_link"));
            return m;
        });

        // --- events: shown to the students of the event's class ---
        s.on("getEventClassTypeList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : db.rows("classes")) rows.add(row("classid", c.get("classid"), "classname", c.get("classname")));
            return CollegeServer.list(rows);
        });
        s.on("AddEventimageAlldata", r -> {
            List<String> files = r.files.getOrDefault("file[]", List.of());
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("userid", r.get("userid"));
            e.put("classid", r.get("event_classid"));
            e.put("title", r.get("event_title"));
            e.put("content", r.get("event_content"));
            e.put("event_start", (r.get("event_startdate") + " " + r.get("event_starttime")).trim());
            e.put("event_end", (r.get("event_enddate") + " " + r.get("event_endtime")).trim());
            e.put("images", files);
            e.put("document", files.isEmpty() ? "" : files.get(0));
            e.put("timestamp", now());
            db.insert("events", e);
            return CollegeServer.ok("Event added successfully");
        });
        s.on("getEventList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> e : newestFirst(db.where("events", "classid", classOf(db, r.get("userid"))))) {
                rows.add(row("fromuser", name(db, e.get("userid")), "thumbnail", image(db, e.get("userid")), "title", e.get("title"),
                        "content", e.get("content"), "timestamp", e.get("timestamp"), "event_start", e.get("event_start"),
                        "event_end", e.get("event_end"), "document", e.get("document")));
            }
            return CollegeServer.list(rows);
        });

        // --- question papers (of the student's class) and report cards (of the student) ---
        s.on("getQuestionPaperList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> q : newestFirst(db.where("question_papers", "classid", classOf(db, r.get("userid"))))) {
                rows.add(row("fromuser", name(db, q.get("userid")), "thumbnail", image(db, q.get("userid")), "name", q.get("name"),
                        "timestamp", q.get("timestamp"), "doc_url", q.get("url")));
            }
            return CollegeServer.list(rows);
        });
        s.on("getreportcardList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : db.where("report_cards", "userid", r.get("userid"))) rows.add(row("test", c.get("test"), "url", c.get("url")));
            return CollegeServer.list(rows);
        });
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> l = new ArrayList<>(rows);
        Collections.reverse(l);
        return l;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static Object classOf(Store db, String userid) {
        Map<String, Object> u = db.first("users", "id", userid);
        return u == null ? null : u.get("classid");
    }

    private static String name(Store db, Object userid) {
        Map<String, Object> u = db.first("users", "id", userid);
        return u == null ? "" : u.get("first_name") + " " + u.get("last_name");
    }

    private static Object image(Store db, Object userid) {
        Map<String, Object> u = db.first("users", "id", userid);
        return u == null ? "" : u.getOrDefault("user_image", "");
    }

    /** A one-page PDF that shows the text (a seeded paper or card). */
    private static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 72 720 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
