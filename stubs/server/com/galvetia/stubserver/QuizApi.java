// Stand-in college API server (see CollegeServer): quiz and the three feedback forms.
// Quiz: the exams of the student's class ("quiz_exams": exam_id, classid, subject) and their
// questions ("quiz_questions": exam_id, question, answerA..D); each picked option is kept in
// "quiz_answers" (userid, exam_id, ques_id, answer). Feedback: the questions of each form
// ("feedback_questions": form college|professor|syllabus, question, answerA..D); a student's
// feedback on the college, on one professor ("professors": id, classid, name) or on one subject
// ("subjects") is a "feedbacks" record (userid, form, target) whose id the app sends back, and its
// answers are kept in "feedback_answers" (userid, feedback_id, ques_id, answer).
// The question shown is the first one the user has not answered; "next" answers status 1 while
// such questions remain and 0 when all are answered.
package com.galvetia.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class QuizApi implements CollegeServer.Module {

    @Override
    public void register(CollegeServer s) {
        Store db = s.store;

        // Quiz.
        s.on("getsubject", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> e : db.where("quiz_exams", "classid", classOf(db, r))) {
                rows.add(Map.of("exam_id", e.get("exam_id"), "subject", e.get("subject")));
            }
            return CollegeServer.list(rows);
        });
        s.on("getstartquiz", r -> with(quiz(db, r), q -> {
            Map<String, Object> m = q.status("Quiz started", "You have already given this quiz");
            m.put("exam_id", q.value);
            return m;
        }));
        s.on("getaddquesquestion", r -> with(quiz(db, r), Sheet::question));
        for (String x : new String[] {"A", "B", "C", "D"}) {
            s.on("getquizsaveans" + x, r -> with(quiz(db, r), q -> q.save(r)));
        }
        s.on("getquiizfeedbacknext", r -> with(quiz(db, r), q -> q.status("Next question", "Quiz over")));

        // College feedback: one per student, begun by its first question.
        s.on("getaddquesCollegequestion", r -> feedback(db, r.get("userid"), "college", "").question());
        for (String x : new String[] {"A", "B", "C", "D", "E"}) {
            s.on("getcollgesaveans" + x, r -> feedback(db, r.get("userid"), "college", "").save(r));
        }
        s.on("getcollgfeedbacknext", r -> feedback(db, r.get("userid"), "college", "").status("Next question", "Feedback completed"));

        // Professor feedback: one per student and professor of the student's class.
        s.on("getProfessorFeedbackList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : db.where("professors", "classid", classOf(db, r))) {
                rows.add(Map.of("id", p.get("id"), "name", p.get("name")));
            }
            return CollegeServer.list(rows);
        });
        s.on("getcollgproffeedback", r -> db.first("professors", "id", r.get("professor_id")) == null
                ? CollegeServer.fail("Please select professor")
                : start(feedback(db, r.get("userid"), "professor", r.get("professor_id"))));
        s.on("getcollgfeedbackquestionprof", r -> with(begun(db, r), Sheet::question));
        for (String x : new String[] {"A", "B", "C", "D", "E"}) {
            s.on("getprofessorsaveans" + x, r -> with(begun(db, r), f -> f.save(r)));
        }
        s.on("getproffeedbackquestionprof", r -> with(begun(db, r), f -> f.status("Next question", "Feedback completed")));

        // Syllabus feedback: one per student and subject of the student's class.
        s.on("getsubjectsyllabus", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> sub : db.where("subjects", "classid", classOf(db, r))) {
                rows.add(Map.of("id", sub.get("id"), "subject", sub.get("subject")));
            }
            return CollegeServer.list(rows);
        });
        s.on("getsyllabusproffeedback", r -> db.first("subjects", "id", r.get("syllabus_id")) == null
                ? CollegeServer.fail("Please select subject")
                : start(feedback(db, r.get("userid"), "syllabus", r.get("syllabus_id"))));
        s.on("getsyllabuseedbackquestionprof", r -> with(begun(db, r), Sheet::question));
        for (String x : new String[] {"A", "B", "C", "D", "E"}) {
            s.on("getSyllabussaveans" + x, r -> with(begun(db, r), f -> f.save(r)));
        }
        s.on("getcollgfeedbacknextsyllab", r -> with(begun(db, r), f -> f.status("Next question", "Feedback completed")));
    }

    private static Object classOf(Store db, CollegeServer.Request r) {
        Map<String, Object> user = db.first("users", "id", r.get("userid"));
        return user == null ? null : user.get("classid");
    }

    /** The user's answer sheet of the exam sent, or null when there is no such exam. */
    private static Sheet quiz(Store db, CollegeServer.Request r) {
        String exam = r.get("exam_id");
        if (db.first("quiz_exams", "exam_id", exam) == null) return null;
        return new Sheet(db, db.where("quiz_questions", "exam_id", exam), "quiz_answers", "exam_id", exam, r.get("userid"));
    }

    /** The user's feedback of this form on this target, begun now if it was not yet. */
    private static Sheet feedback(Store db, String userid, String form, String target) {
        List<Map<String, Object>> found = db.select("feedbacks",
                f -> userid.equals(f.get("userid")) && form.equals(f.get("form")) && target.equals(f.get("target")));
        Map<String, Object> f = found.isEmpty()
                ? db.insert("feedbacks", Map.of("userid", userid, "form", form, "target", target)) : found.get(0);
        return sheet(db, f);
    }

    /** The user's feedback whose id was sent, or null. */
    private static Sheet begun(Store db, CollegeServer.Request r) {
        List<Map<String, Object>> found = db.select("feedbacks",
                f -> r.get("feedback_id").equals(f.get("id")) && r.get("userid").equals(f.get("userid")));
        return found.isEmpty() ? null : sheet(db, found.get(0));
    }

    private static Sheet sheet(Store db, Map<String, Object> f) {
        return new Sheet(db, db.where("feedback_questions", "form", f.get("form")), "feedback_answers",
                "feedback_id", (String) f.get("id"), (String) f.get("userid"));
    }

    /** Status 1 and the feedback id while questions remain, else status 0. */
    private static Map<String, Object> start(Sheet f) {
        Map<String, Object> m = f.status("Feedback started", "You have already given this feedback");
        m.put("id", f.value);
        return m;
    }

    private static Object with(Sheet sheet, Function<Sheet, Object> f) {
        return sheet == null ? CollegeServer.fail("Not found") : f.apply(sheet);
    }

    /** One user's questions of one exam or feedback, and the answers kept for them under key = value. */
    private static final class Sheet {
        final Store db;
        final List<Map<String, Object>> questions;
        final String answers, key, value, userid;

        Sheet(Store db, List<Map<String, Object>> questions, String answers, String key, String value, String userid) {
            this.db = db;
            this.questions = questions;
            this.answers = answers;
            this.key = key;
            this.value = value;
            this.userid = userid;
        }

        List<Map<String, Object>> answered(Object quesId) {
            return db.select(answers, a -> value.equals(a.get(key)) && userid.equals(a.get("userid"))
                    && (quesId == null || quesId.equals(a.get("ques_id"))));
        }

        /** The questions not answered yet, in order. */
        List<Map<String, Object>> left() {
            List<Object> done = new ArrayList<>();
            for (Map<String, Object> a : answered(null)) done.add(a.get("ques_id"));
            List<Map<String, Object>> left = new ArrayList<>(questions);
            left.removeIf(q -> done.contains(q.get("id")));
            return left;
        }

        /** The first question not answered yet, with its number ("2/5"). */
        Object question() {
            List<Map<String, Object>> left = left();
            if (left.isEmpty()) return CollegeServer.answer(404, "No more questions");
            Map<String, Object> q = left.get(0);
            Map<String, Object> m = CollegeServer.ok("Success");
            for (String k : new String[] {"question", "answerA", "answerB", "answerC", "answerD"}) m.put(k, q.get(k));
            m.put("q_n", (questions.indexOf(q) + 1) + "/" + questions.size());
            m.put("ques_id", q.get("id"));
            return m;
        }

        /** Keeps the option picked for the question, replacing an earlier pick. */
        Object save(CollegeServer.Request r) {
            String ques = r.get("ques_id");
            if (questions.stream().noneMatch(q -> ques.equals(q.get("id")))) return CollegeServer.fail("Question not found");
            List<Map<String, Object>> earlier = answered(ques);
            if (earlier.isEmpty()) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("userid", userid);
                a.put(key, value);
                a.put("ques_id", ques);
                a.put("answer", r.get("answer"));
                db.insert(answers, a);
            } else {
                earlier.get(0).put("answer", r.get("answer"));
            }
            return CollegeServer.ok("Answer saved");
        }

        /** Status 1 while questions remain unanswered, 0 when all are answered. */
        Map<String, Object> status(String more, String done) {
            boolean left = !left().isEmpty();
            Map<String, Object> m = CollegeServer.ok(left ? more : done);
            m.put("status", left ? 1 : 0);
            return m;
        }
    }
}
