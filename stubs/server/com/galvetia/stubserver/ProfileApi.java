// Stand-in college API server (see CollegeServer): notifications and the user's profile.
// Notifications are kept per user ("notifications": userid, created_by, timestamp, title, content,
// thumbnail) and listed newest first. The profile is the user's record in "users"; an edit stores
// the fields sent and the first uploaded picture's URL as user_image.
package com.galvetia.stubserver;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

class ProfileApi implements CollegeServer.Module {
    @Override
    public void register(CollegeServer s) {
        Store db = s.store;

        s.on("getNotificationlist", r -> {
            List<Map<String, Object>> rows = db.where("notifications", "userid", r.get("userid"));
            rows.sort(Comparator.comparing((Map<String, Object> n) -> String.valueOf(n.get("timestamp"))).reversed());
            return CollegeServer.list(rows);
        });

        s.on("getViewProfile", r -> {
            Map<String, Object> u = db.first("users", "id", r.get("userid"));
            if (u == null) return CollegeServer.fail("User not found");
            Map<String, Object> m = CollegeServer.ok("Success");
            for (String k : new String[] {"first_name", "username", "phone", "email", "birthdate", "password"}) {
                m.put(k, u.get(k));
            }
            m.put("user_image", u.getOrDefault("user_image", ""));
            return m;
        });

        s.on("EditprofileUpdatedata", r -> {
            Map<String, Object> u = db.first("users", "id", r.get("userid"));
            if (u == null) return CollegeServer.fail("User not found");
            synchronized (db) {
                for (String k : new String[] {"first_name", "last_name", "gender", "birthdate", "phone", "password"}) {
                    u.put(k, r.get(k));
                }
                List<String> pictures = r.files.get("file[]");
                if (pictures != null) u.put("user_image", pictures.get(0));
            }
            return CollegeServer.ok("Profile updated successfully");
        });
    }
}
