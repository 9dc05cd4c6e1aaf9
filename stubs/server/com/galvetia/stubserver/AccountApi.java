// Stand-in college API server (see CollegeServer): log in, the user's role, classes.
// Login checks the user name, the password and the class ("users": username, password, classid)
// and keeps the device token sent; the role ("users".role student|staff|principal) answers the
// status checks: staff area for staff and principal, leave approval for the principal only.
package com.galvetia.stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

class AccountApi implements CollegeServer.Module {
    @Override
    public void register(CollegeServer s) {
        Store db = s.store;

        s.on("getLoginClassTypeList", r -> CollegeServer.list(db.rows("classes")));

        s.on("getLoginApi", r -> {
            Map<String, Object> u = db.first("users", "username", r.get("username"));
            if (u == null || !r.get("password").equals(u.get("password"))) {
                return CollegeServer.fail("Invalid user name or password");
            }
            if (!r.get("classid").equals(String.valueOf(u.get("classid")))) {
                return CollegeServer.fail("You are not registered in this class");
            }
            u.put("device_token", r.get("device_token"));
            Map<String, Object> m = CollegeServer.ok("Login successful");
            m.put("userid", u.get("id"));
            m.put("first_name", u.get("first_name"));
            m.put("device_token", u.get("device_token"));
            return m;
        });

        s.on("getStatusCheckLogin", r -> role(db, r, u -> "student".equals(u.get("role")) ? 0 : 1));
        s.on("getStatusCheckprincipal", r -> role(db, r, u -> "principal".equals(u.get("role")) ? 1 : 0));

        s.on("getStatusCheckstudent", r -> {
            Map<String, Object> u = db.first("users", "id", r.get("userid"));
            if (u == null) return CollegeServer.fail("User not found");
            Map<String, Object> c = db.first("classes", "classid", u.get("classid"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("class_id", u.get("classid"));
            row.put("class", c == null ? "" : c.get("classname"));
            return CollegeServer.list(List.of(row));
        });
    }

    /** The flag the role gives the user (data), or a failure when the user is unknown. */
    private static Map<String, Object> role(Store db, CollegeServer.Request r, ToIntFunction<Map<String, Object>> flag) {
        Map<String, Object> u = db.first("users", "id", r.get("userid"));
        if (u == null) return CollegeServer.fail("User not found");
        Map<String, Object> m = CollegeServer.ok("Success");
        m.put("data", flag.applyAsInt(u));
        return m;
    }
}
