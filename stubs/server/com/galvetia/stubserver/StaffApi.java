// Stand-in college API server (see CollegeServer): attendance, daily diary, to-do list, leave.
// Tables: attendance, diary, todos and leaves (filled by the app), leave_types and leave_balances
// (seeded: leave_component_id/leave_component; userid/leave_component_id/leave_balance).
// The leave form sends its spinners as positions: they index the lists served here for that user.
package com.galvetia.stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class StaffApi implements CollegeServer.Module {
    private Store store;

    @Override
    public void register(CollegeServer s) {
        store = s.store;

        // --- attendance ---
        s.on("getAttendanceClassTypeList", r -> CollegeServer.list(pick(store.rows("classes"), "classid", "classname")));
        s.on("addAttendance", r -> {
            Map<String, Object> cls = store.first("classes", "classid", r.get("classid"));
            if (cls == null) return CollegeServer.fail("Select a class");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("staffid", r.get("userid"));
            a.put("first_name", firstName(r.get("userid")));
            a.put("classid", r.get("classid"));
            a.put("class", cls.get("classname"));
            a.put("subject", r.get("subject"));
            a.put("present_stud", r.get("present_stud"));
            a.put("att_date", LocalDate.now().toString());
            a.put("status", "Pending");
            store.insert("attendance", a);
            return CollegeServer.ok("Attendance added successfully");
        });
        s.on("getattendanceview", r -> CollegeServer.list(pick(store.where("attendance", "staffid", r.get("userid")),
                "id", "first_name", "subject", "class", "present_stud", "att_date")));
        s.on("getattendancedetailsview", r -> {
            Map<String, Object> a = attendance(r);
            if (a == null) return CollegeServer.answer(404, "No data found");
            Map<String, Object> m = CollegeServer.ok("Success");
            m.putAll(pick(a, "first_name", "class", "att_date", "subject", "present_stud"));
            return m;
        });
        s.on("getattenapprove", r -> {
            Map<String, Object> a = attendance(r);
            if (a == null) return CollegeServer.answer(404, "No data found");
            synchronized (store) {
                a.put("present_stud", r.get("present_stud"));
                a.put("status", "Approved");
            }
            return CollegeServer.ok("Attendance approved");
        });
        s.on("getattenadelete", r -> {
            Map<String, Object> a = attendance(r);
            if (a == null) return CollegeServer.answer(404, "No data found");
            store.delete("attendance", "id", a.get("id"));
            return CollegeServer.ok("Attendance deleted");
        });

        // --- daily diary ---
        s.on("getSaveDairypdf", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("emp_id", r.get("userid"));
            for (String f : new String[] {"work_title", "description", "date", "from_time", "to_time"}) d.put(f, r.get(f));
            List<String> file = r.files.get("file");
            d.put("attachment", file == null ? "" : file.get(0));
            keyed("diary", d, "emp_timesheet_id");
            return CollegeServer.ok("Daily diary saved successfully");
        });
        s.on("getStaffDailyDiaryTimeshetList", r -> CollegeServer.list(pick(store.where("diary", "emp_id", r.get("userid")),
                "emp_timesheet_id", "work_title", "description", "date", "from_time", "to_time", "attachment")));

        // --- to-do list ---
        s.on("getAddToDo", r -> {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("from_id", r.get("userid"));
            t.put("content", r.get("content"));
            t.put("created_date", r.get("date"));
            store.insert("todos", t);
            return CollegeServer.ok("To-do added successfully");
        });
        s.on("getToDoList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : store.where("todos", "from_id", r.get("userid"))) {
                Map<String, Object> row = pick(t, "content", "from_id", "created_date");
                row.put("todo_id", t.get("id"));
                rows.add(row);
            }
            return CollegeServer.list(rows);
        });

        // --- leave: the form's lists ---
        s.on("getLeaveType", r -> CollegeServer.list(pick(store.rows("leave_types"), "leave_component_id", "leave_component")));
        s.on("getAvailableleavebalance", r -> CollegeServer.list(balances(r.get("userid"), r.get("leave_component_id"))));
        s.on("getLeavedays", r -> CollegeServer.list(days(r.get("userid"), r.get("leave_component_id"))));
        s.on("getduringleave", r -> CollegeServer.list(colleagues(r.get("userid"))));
        s.on("getleaveReuestTo", r -> CollegeServer.list(heads(r.get("userid"))));

        // --- leave: apply, list, decide ---
        s.on("getStaffSaveLeave", r -> {
            String uid = r.get("userid");
            Map<String, Object> type = at(store.rows("leave_types"), r.get("leave_type"));
            if (type == null) return CollegeServer.fail("Select leave type");
            String component = String.valueOf(type.get("leave_component_id"));
            Map<String, Object> days = at(days(uid, component), r.get("days"));
            Map<String, Object> during = at(colleagues(uid), r.get("resp_hand"));
            Map<String, Object> head = at(heads(uid), r.get("req_to"));
            if (days == null) return CollegeServer.fail("No leave balance");
            if (head == null) return CollegeServer.fail("Select whom to request");
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("emp_id", uid);
            l.put("first_name", firstName(uid));
            l.put("leave_component_id", component);
            l.put("leave_component", type.get("leave_component"));
            l.put("no_of_days", days.get("leave_days"));
            l.put("from_date", r.get("from_date"));
            l.put("to_date", r.get("to_date"));
            l.put("leave_reason", r.get("reason"));
            l.put("alter_contact", r.get("alt_contact"));
            l.put("take_care_employee", during == null ? "" : during.get("name"));
            l.put("head_id", head.get("emp_id"));
            l.put("head_status", "Pending");
            l.put("half_day", r.get("h_d_t"));
            l.put("remarks", "");
            keyed("leaves", l, "emp_leave_id");
            return CollegeServer.ok("Leave request sent successfully");
        });
        s.on("getMyLeavelist", r -> CollegeServer.list(pick(store.where("leaves", "emp_id", r.get("userid")),
                "no_of_days", "from_date", "to_date", "leave_reason", "alter_contact", "take_care_employee", "head_id", "head_status")));
        s.on("getleaveapprovealList", r -> CollegeServer.list(pick(store.select("leaves",
                l -> r.get("userid").equals(l.get("head_id")) && "Pending".equals(l.get("head_status"))),
                "first_name", "no_of_days", "from_date", "to_date", "leave_reason", "alter_contact", "emp_leave_id")));
        s.on("getleavedetails", r -> {
            Map<String, Object> l = store.first("leaves", "emp_leave_id", r.get("emp_leave_id"));
            if (l == null) return CollegeServer.answer(404, "No data found");
            Map<String, Object> m = CollegeServer.ok("Success");
            m.putAll(pick(l, "first_name", "no_of_days", "from_date", "to_date", "leave_reason", "alter_contact",
                    "take_care_employee", "head_id", "head_status", "leave_component"));
            return m;
        });
        s.on("getLeaveapprove", this::decide);
        s.on("getLeavereject", this::decide);
    }

    /** Approve or reject (the status sent): only the head the request went to, only while pending. */
    private Object decide(CollegeServer.Request r) {
        synchronized (store) {
            Map<String, Object> l = store.first("leaves", "emp_leave_id", r.get("emp_leave_id"));
            if (l == null || !r.get("userid").equals(l.get("head_id"))) return CollegeServer.answer(404, "No data found");
            if (!"Pending".equals(l.get("head_status"))) return CollegeServer.fail("Leave already " + l.get("head_status"));
            l.put("head_status", r.get("status"));
            l.put("remarks", r.get("remarks"));
            if ("Approve".equals(r.get("status"))) {
                for (Map<String, Object> b : store.select("leave_balances", b -> l.get("emp_id").equals(b.get("userid"))
                        && l.get("leave_component_id").equals(b.get("leave_component_id")))) {
                    b.put("leave_balance", String.valueOf(Integer.parseInt((String) b.get("leave_balance"))
                            - Integer.parseInt((String) l.get("no_of_days"))));
                }
            }
            return CollegeServer.ok("Leave " + r.get("status"));
        }
    }

    /** Stores the record, giving its id also under the table's own key name. */
    private void keyed(String table, Map<String, Object> record, String key) {
        synchronized (store) {
            Map<String, Object> stored = store.insert(table, record);
            stored.put(key, stored.get("id"));
        }
    }

    /** The record named by attendance_id, if it belongs to the staff member (staffid). */
    private Map<String, Object> attendance(CollegeServer.Request r) {
        Map<String, Object> a = store.first("attendance", "id", r.get("attendance_id"));
        return a != null && r.get("staffid").equals(a.get("staffid")) ? a : null;
    }

    private List<Map<String, Object>> balances(String uid, String component) {
        return pick(store.select("leave_balances", b -> uid.equals(b.get("userid")) && component.equals(b.get("leave_component_id"))),
                "leave_balance");
    }

    /** The numbers of days that can be asked for: 1 up to the balance. */
    private List<Map<String, Object>> days(String uid, String component) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : balances(uid, component)) {
            for (int d = 1; d <= Integer.parseInt((String) b.get("leave_balance")); d++) out.add(Map.of("leave_days", String.valueOf(d)));
        }
        return out;
    }

    /** Who can take over the duties: the other staff members and principals. */
    private List<Map<String, Object>> colleagues(String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : store.select("users", u -> !uid.equals(u.get("id")) && !"student".equals(u.get("role")))) {
            out.add(Map.of("emp_id", u.get("id"), "name", u.get("first_name") + " " + u.get("last_name")));
        }
        return out;
    }

    /** Whom a leave request can go to: the principals. */
    private List<Map<String, Object>> heads(String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : store.select("users", u -> !uid.equals(u.get("id")) && "principal".equals(u.get("role")))) {
            out.add(Map.of("emp_id", u.get("id"), "first_name", u.get("first_name")));
        }
        return out;
    }

    private String firstName(String uid) {
        Map<String, Object> u = store.first("users", "id", uid);
        return u == null ? "" : (String) u.get("first_name");
    }

    /** The list entry at the position sent, or null. */
    private static Map<String, Object> at(List<Map<String, Object>> rows, String position) {
        try {
            int i = Integer.parseInt(position);
            return i >= 0 && i < rows.size() ? rows.get(i) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, row.get(k));
        return m;
    }

    private static List<Map<String, Object>> pick(List<Map<String, Object>> rows, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) out.add(pick(r, keys));
        return out;
    }
}
