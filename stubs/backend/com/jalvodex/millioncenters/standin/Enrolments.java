package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.list;
import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Routes.status;
import static com.jalvodex.millioncenters.standin.Store.str;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in routes of a learner's and a teacher's enrolments (area H), computed from the rows coaching management
 * stores: "students" (a learner of a centre: center_token, name, email, mobile, image; student_status "0" invited,
 * "1" accepted, "2" rejected), "batch_students" (student_id, batch_token), "staff" (center_token, name, email, mobile,
 * staff_type "Teacher", batches: the ids of the batches the teacher takes, "4,9"), "classes", "batches" and
 * "attendance" (batch_token, student_id, attendance_date yyyy-MM-dd, status "1" present, "0" absent). A user of the
 * app is a centre's student or teacher when the row has the user's e-mail or mobile number; the teacher id the app
 * keeps is the user's id.
 */
final class Enrolments {

    private Enrolments() {
    }

    /** The rows of a table that are this user's (same e-mail or mobile number). */
    private static List<Map<String, Object>> mine(String table, String userId) {
        Map<String, Object> u = userId.isEmpty() ? null : Store.find("users", "id", userId);
        List<Map<String, Object>> out = new ArrayList<>();
        if (u == null) return out;
        for (Map<String, Object> row : Store.table(table)) {
            boolean mail = !str(u, "email").isEmpty() && str(u, "email").equalsIgnoreCase(str(row, "email"));
            boolean phone = !str(u, "mobileno").isEmpty() && str(u, "mobileno").equals(str(row, "mobile"));
            if (mail || phone) out.add(row);
        }
        return out;
    }

    private static Map<String, Object> listing(String token) {
        Map<String, Object> l = Store.find("centers", "token", token);
        return l != null ? l : Store.find("tutors", "token", token);
    }

    private static String title(Map<String, Object> l) {
        return str(l, "title").isEmpty() ? str(l, "name") : str(l, "title");
    }

    /** The user's teacher row at the centre, or null. */
    private static Map<String, Object> teacher(String userId, String centerToken) {
        for (Map<String, Object> s : mine("staff", userId)) {
            if (str(s, "center_token").equals(centerToken) && "Teacher".equals(str(s, "staff_type"))) return s;
        }
        return null;
    }

    private static List<String> ids(String commaList) {
        return Arrays.asList(commaList.replace(" ", "").split(","));
    }

    /** getcenterlistforteacher?userid: the centres where the user teaches {status, teacher_id, enrolled_centers} */
    static Object teacherCenters(Req r) {
        List<Object> centers = new ArrayList<>();
        for (Map<String, Object> s : mine("staff", r.p("userid"))) {
            Map<String, Object> l = listing(str(s, "center_token"));
            if (l == null || !"Teacher".equals(str(s, "staff_type"))) continue;
            int batches = str(s, "batches").isEmpty() ? 0 : ids(str(s, "batches")).size();
            centers.add(obj("id", l.get("id"), "center_token", str(l, "token"), "title", title(l), "location", str(l, "city"),
                    "defaultimage", str(l, "defaultimage"), "status", "Confirmed", "class_batch", batches + " Batches"));
        }
        return obj("status", centers.isEmpty() ? "0" : "1", "teacher_id", r.p("userid"), "enrolled_centers", centers);
    }

    /** batchdashbboardforteacher?center_token&class_token&teacher_id: the class's batches the teacher takes */
    static Object teacherBatches(Req r) {
        Map<String, Object> t = teacher(r.p("teacher_id"), r.p("center_token"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : Store.where("batches", "class_token", r.p("class_token"))) {
            if (t == null || !ids(str(t, "batches")).contains(str(b, "id"))) continue;
            Map<String, Object> shown = new LinkedHashMap<>(b);
            shown.put("rowid", b.get("id"));
            shown.put("teacher", str(t, "name"));
            shown.put("students", Store.where("batch_students", "batch_token", str(b, "batch_token")).size());
            shown.put("studentdata", list());
            shown.put("teacherdata", list());
            out.add(shown);
        }
        return obj("status", out.isEmpty() ? "0" : "1", "batchdata", out);
    }

    /** getstudentfrombatch?center_token&batch_token&attendance_date: the batch's students with that day's attendance */
    static Object batchStudents(Req r) {
        Map<String, Object> b = Store.find("batches", "batch_token", r.p("batch_token"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> link : Store.where("batch_students", "batch_token", r.p("batch_token"))) {
            Map<String, Object> s = Store.find("students", "id", str(link, "student_id"));
            if (s == null) continue;
            String present = "";
            for (Map<String, Object> a : Store.where("attendance", "student_id", str(s, "id"))) {
                if (str(a, "batch_token").equals(r.p("batch_token")) && str(a, "attendance_date").equals(r.p("attendance_date"))) {
                    present = str(a, "status");
                }
            }
            out.add(obj("id", s.get("id"), "name", str(s, "name"), "image", str(s, "image"), "status", present));
        }
        return obj("status", out.isEmpty() ? "0" : "1", "attendancestudentdata", out, "batchdays", str(b, "days"),
                "batchdates", list());
    }

    /** getcenterlistforstudent?userid: the centres that have the user as a student {status, enrolled_centers, ...} */
    static Object studentCenters(Req r) {
        List<Object> centers = new ArrayList<>();
        for (Map<String, Object> s : mine("students", r.p("userid"))) {
            Map<String, Object> l = listing(str(s, "center_token"));
            if (l == null) continue;
            centers.add(obj("id", l.get("id"), "center_token", str(l, "token"), "title", title(l), "location", str(l, "city"),
                    "defaultimage", str(l, "defaultimage"), "list_type", Store.find("centers", "token", str(l, "token")) != null ? "c" : "t",
                    "status", "1".equals(str(s, "student_status")) ? "Confirmed" : "Pending",
                    "student_status", str(s, "student_status").isEmpty() ? "0" : str(s, "student_status"), "student_id", s.get("id")));
        }
        return obj("status", centers.isEmpty() ? "0" : "1", "enrolled_centers", centers, "todays_batches", list(),
                "completed_batch", list());
    }

    /** changestudentstatus?studentid&status (1 accept, 2 reject a centre's invitation) */
    static Object changeStatus(Req r) {
        Map<String, Object> s = r.has("studentid") ? Store.find("students", "id", r.p("studentid")) : null;
        if (s == null) return status("0", "Enrollment not found");
        if (!"1".equals(r.p("status")) && !"2".equals(r.p("status"))) return status("0", "Invalid status");
        if (!str(s, "student_status").isEmpty() && !"0".equals(str(s, "student_status"))) return status("0", "Already answered");
        s.put("student_status", r.p("status"));
        return status("1", "1".equals(r.p("status")) ? "Enrollment accepted" : "Enrollment rejected");
    }
}
