/*
 * Answers the app's enrolment routes by reading rows from the Store tables and returning maps
 * built with Routes.obj. A user is tied to "students" and "staff" rows through mine, which matches
 * the users row's email (ignoring case) or mobileno against the row. Teacher routes narrow a
 * centre's batches to those whose id appears in the teacher's comma-separated "batches" value,
 * then count students and one day's attendance marks. Student routes build one card per joined
 * batch: that month's attendance, a comparison with the month before, and fees, where the batch
 * fee is multiplied by the months since its start month (counting both ends) and the payments are
 * subtracted. changeStatus writes the answer straight into the shared students row.
 */
package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.list;
import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Routes.status;
import static com.jalvodex.millioncenters.standin.Store.str;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in routes of a learner's and a teacher's enrolments (area H), computed from the rows coaching management
 * stores: "students" (a learner of a centre: center_token, name, email, mobile, image; student_status "0" invited,
 * "1" accepted, "2" rejected), "batch_students" (student_id, batch_token), "staff" (center_token, name, email, mobile,
 * staff_type "Teacher", batches: the ids of the batches the teacher takes, "4,9"), "classes", "batches" and
 * "attendance" (batch_token, student_id, attendance_date yyyy-MM-dd, status "1" present, "0" absent) and "payments"
 * (student_id, paid, payment_date; batch_token when it is one batch's, else it counts for each of the student's batches);
 * a batch's fee is due for each month since its start date. A user of the
 * app is a centre's student or teacher when the row has the user's e-mail or mobile number; the teacher id the app
 * keeps is the user's id.
 */
final class Enrolments {

    private Enrolments() {
    }

    /** The rows of a table that are this user's (same e-mail or mobile number). */
    static List<Map<String, Object>> mine(String table, String userId) {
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
                    "defaultimage", Listings.defaultImage(l), "status", "Confirmed", "class_batch", batches + " Batches"));
        }
        return obj("status", centers.isEmpty() ? "0" : "1", "teacher_id", r.p("userid"), "enrolled_centers", centers);
    }

    /** The batches of a class at the centre that the user teaches. */
    private static List<Map<String, Object>> taught(String userId, String centerToken, String classToken) {
        Map<String, Object> t = teacher(userId, centerToken);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : Store.where("batches", "class_token", classToken)) {
            if (t != null && ids(str(t, "batches")).contains(str(b, "id"))) out.add(b);
        }
        return out;
    }

    /** classdashboardforteacher?token&teacher_id: the centre's classes where the teacher takes batches {status, classdata} */
    static Object teacherClasses(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : Store.where("classes", "center_token", r.p("token"))) {
            List<Map<String, Object>> batches = taught(r.p("teacher_id"), r.p("token"), str(c, "class_token"));
            int students = 0;
            for (Map<String, Object> b : batches) students += Store.where("batch_students", "batch_token", str(b, "batch_token")).size();
            if (!batches.isEmpty()) {
                out.add(obj("class_token", str(c, "class_token"), "class_name", str(c, "class_name"), "baches", batches.size(),
                        "students", students, "teachers", 1));
            }
        }
        return obj("status", out.isEmpty() ? "0" : "1", "classdata", out);
    }

    /** The teacher's batches of a class with the students' marks of attendance_date: total, present, absent. */
    private static List<Map<String, Object>> dayCounts(Req r, String classToken) {
        LocalDate day = date(r.p("attendance_date"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : taught(r.p("teacher_id"), r.p("center_token"), classToken)) {
            int present = 0, absent = 0;
            for (Map<String, Object> a : Store.where("attendance", "batch_token", str(b, "batch_token"))) {
                if (day == null || !day.equals(date(str(a, "attendance_date")))) continue;
                if ("1".equals(str(a, "status"))) present++;
                else absent++;
            }
            out.add(obj("batch_token", str(b, "batch_token"), "batch_name", str(b, "batch_name"), "batch_timing", str(b, "timings"),
                    "batch_days", str(b, "days"), "class_token", classToken,
                    "total", Store.where("batch_students", "batch_token", str(b, "batch_token")).size(), "present", present, "absent", absent));
        }
        return out;
    }

    /** getcennterstudentclassesforteacher?center_token&attendance_date&teacher_id: the teacher's classes with the day's counts */
    static Object teacherAttendanceClasses(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : Store.where("classes", "center_token", r.p("center_token"))) {
            List<Map<String, Object>> batches = dayCounts(r, str(c, "class_token"));
            int total = 0, present = 0, absent = 0;
            for (Map<String, Object> b : batches) {
                total += (Integer) b.get("total");
                present += (Integer) b.get("present");
                absent += (Integer) b.get("absent");
            }
            if (!batches.isEmpty()) {
                out.add(obj("class_token", str(c, "class_token"), "class_name", str(c, "class_name"), "batch_count", batches.size(),
                        "student_count", total, "total", total, "present", present, "absent", absent));
            }
        }
        return obj("status", out.isEmpty() ? "0" : "1", "attendanceclassdata", out);
    }

    /**
     * getbbatchstudentdataforteacher?center_token&class_token&attendance_date&teacher_id: the class's batches the teacher
     * takes, with the day's counts
     */
    static Object teacherAttendanceBatches(Req r) {
        List<Map<String, Object>> out = dayCounts(r, r.p("class_token"));
        return obj("status", out.isEmpty() ? "0" : "1", "attendancebatchdata", out);
    }

    /** batchdashbboardforteacher?center_token&class_token&teacher_id: the class's batches the teacher takes */
    static Object teacherBatches(Req r) {
        Map<String, Object> t = teacher(r.p("teacher_id"), r.p("center_token"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : taught(r.p("teacher_id"), r.p("center_token"), r.p("class_token"))) {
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
                    "defaultimage", Listings.defaultImage(l), "list_type", Store.find("centers", "token", str(l, "token")) != null ? "c" : "t",
                    "status", "1".equals(str(s, "student_status")) ? "Confirmed" : "Pending",
                    "student_status", str(s, "student_status").isEmpty() ? "0" : str(s, "student_status"), "student_id", s.get("id")));
        }
        LocalDate day = date(r.p("attendance_date"));
        if (day == null) day = LocalDate.now();
        List<Object> today = new ArrayList<>(), completed = new ArrayList<>();
        for (Map<String, Object> s : mine("students", r.p("userid"))) {
            if (!"1".equals(str(s, "student_status"))) continue;
            for (Map<String, Object> link : Store.where("batch_students", "student_id", str(s, "id"))) {
                Map<String, Object> b = Store.find("batches", "batch_token", str(link, "batch_token"));
                if (b == null) continue;
                LocalDate end = date(str(b, "end_date"));
                if (end != null && end.isBefore(LocalDate.now())) {
                    completed.add(obj("center_token", str(b, "center_token"), "class_token", str(b, "class_token"),
                            "batch_token", str(b, "batch_token"), "batch_name", str(b, "batch_name"), "batch_timing", str(b, "timings"),
                            "batch_days", str(b, "days"), "start_date", str(b, "start_date"), "end_date", str(b, "end_date")));
                } else {
                    today.add(todaysBatch(s, link, b, day));
                }
            }
        }
        return obj("status", centers.isEmpty() ? "0" : "1", "enrolled_centers", centers, "todays_batches", today,
                "completed_batch", completed);
    }

    /** A picture's address, or none (the app shows its placeholder) when the row has no picture. */
    private static String picture(String path) {
        return path.isEmpty() ? null : path;
    }

    /** The student's payments of the batch: the rows that name it, and the student's rows that name no batch. */
    private static List<Map<String, Object>> paid(String studentId, String batchToken) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : Store.where("payments", "student_id", studentId)) {
            if (str(p, "batch_token").isEmpty() || str(p, "batch_token").equals(batchToken)) out.add(p);
        }
        return out;
    }

    private static LocalDate date(String s) {
        String[] d = s.split("-");
        try {
            return d.length == 3 ? LocalDate.of(Integer.parseInt(d[0].trim()), Integer.parseInt(d[1].trim()), Integer.parseInt(d[2].trim())) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The student's attendance rows of the batch in the month of day. */
    private static List<Map<String, Object>> month(String studentId, String batchToken, LocalDate day) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : Store.where("attendance", "student_id", studentId)) {
            LocalDate d = date(str(a, "attendance_date"));
            if (str(a, "batch_token").equals(batchToken) && d != null && d.getYear() == day.getYear() && d.getMonth() == day.getMonth()) out.add(a);
        }
        return out;
    }

    private static int present(List<Map<String, Object>> rows) {
        int n = 0;
        for (Map<String, Object> a : rows) if ("1".equals(str(a, "status"))) n++;
        return n;
    }

    /** {June: last month's days present, July: this month's, Difference, status 1 when up}, for one count pair */
    private static Map<String, Object> compare(int last, int now) {
        return obj("June", last, "July", now, "Difference", Math.abs(now - last), "status", now >= last ? 1 : 0);
    }

    /** Your: the student's days present; Top: the best of the batch's students; Total: the days marked for the batch. */
    private static Map<String, Object> monthGraph(String studentId, String batchToken, LocalDate day) {
        LocalDate before = day.minusMonths(1);
        int topNow = 0, topLast = 0;
        Set<String> daysNow = new HashSet<>(), daysLast = new HashSet<>();
        for (Map<String, Object> link : Store.where("batch_students", "batch_token", batchToken)) {
            List<Map<String, Object>> now = month(str(link, "student_id"), batchToken, day), last = month(str(link, "student_id"), batchToken, before);
            topNow = Math.max(topNow, present(now));
            topLast = Math.max(topLast, present(last));
            for (Map<String, Object> a : now) daysNow.add(str(a, "attendance_date"));
            for (Map<String, Object> a : last) daysLast.add(str(a, "attendance_date"));
        }
        return obj("Your", compare(present(month(studentId, batchToken, before)), present(month(studentId, batchToken, day))),
                "Top", compare(topLast, topNow), "Total", compare(daysLast.size(), daysNow.size()));
    }

    /** graph1 present, graph2 absent (shares of the days marked in the month), graph3 the share of the fees still due */
    private static Map<String, Object> progress(String studentId, String batchToken, LocalDate day) {
        List<Map<String, Object>> rows = month(studentId, batchToken, day);
        int present = present(rows), total = rows.size();
        double[] fees = fees(studentId, batchToken);
        return obj("graph1", total == 0 ? 0 : present * 100 / total, "graph2", total == 0 ? 0 : (total - present) * 100 / total,
                "graph3", fees[0] == 0 ? 0 : (int) Math.round(Math.max(0, fees[0] - fees[1]) * 100 / fees[0]),
                "present", present, "absent", total - present, "total", total);
    }

    /** {fees owed so far (a cycle's fee for each month since the batch started), paid} */
    private static double[] fees(String studentId, String batchToken) {
        Map<String, Object> b = Store.find("batches", "batch_token", batchToken);
        double fee = number(str(b, "fees")), paid = 0;
        LocalDate start = date(str(b, "start_date"));
        long months = start == null ? 1 : Math.max(1, ChronoUnit.MONTHS.between(start.withDayOfMonth(1), LocalDate.now().withDayOfMonth(1)) + 1);
        for (Map<String, Object> p : paid(studentId, batchToken)) paid += number(str(p, "paid"));
        return new double[]{fee * months, paid};
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String amount(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static Map<String, Object> todaysBatch(Map<String, Object> s, Map<String, Object> link, Map<String, Object> b, LocalDate day) {
        Map<String, Object> l = listing(str(b, "center_token"));
        Map<String, Object> teacher = null;
        for (Map<String, Object> t : Store.where("staff", "center_token", str(b, "center_token"))) {
            if (ids(str(t, "batches")).contains(str(b, "id"))) teacher = t;
        }
        List<Object> history = new ArrayList<>();
        for (Map<String, Object> a : month(str(s, "id"), str(b, "batch_token"), day)) {
            LocalDate d = date(str(a, "attendance_date"));
            history.add(obj("date", str(a, "attendance_date"), "datname", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH),
                    "status", str(a, "status")));
        }
        List<Object> classmates = new ArrayList<>();
        for (Map<String, Object> other : Store.where("batch_students", "batch_token", str(b, "batch_token"))) {
            classmates.add(obj("pic", picture(str(Store.find("students", "id", str(other, "student_id")), "image"))));
        }
        double[] fees = fees(str(s, "id"), str(b, "batch_token"));
        Map<String, Object> out = obj("id", b.get("id"), "stid", s.get("id"), "center_token", str(b, "center_token"),
                "class_token", str(b, "class_token"), "batch_token", str(b, "batch_token"), "batch_name", str(b, "batch_name"),
                "class_name", str(Store.find("classes", "class_token", str(b, "class_token")), "class_name"),
                "coaching_name", title(l), "coaching_img", Listings.defaultImage(l), "teacher_name", str(teacher, "name"),
                "trainer_image", picture(str(teacher, "image")), "batch_days", str(b, "days"), "batch_timing", str(b, "timings"),
                "fees", str(b, "fees"), "reamining_amount", amount(Math.max(0, fees[0] - fees[1])),
                "joining_date", str(link, "joining_date").isEmpty() ? str(b, "start_date") : str(link, "joining_date"),
                "class_type", str(b, "class_type"), "other_platform", str(b, "other_platform"), "link", str(b, "link"),
                "start_date", str(b, "start_date"), "end_date", str(b, "end_date"), "batch_status", "1",
                "month_name", day.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH),
                "attend_date", day.toString(), "attendance_histroy", history, "student_data", classmates,
                "monthgraph", monthGraph(str(s, "id"), str(b, "batch_token"), day));
        out.putAll(progress(str(s, "id"), str(b, "batch_token"), day));
        return out;
    }

    /** changemonthforattendance?token&student_id&checkdateval: the month of checkdateval {status, monthgraph, progessval} */
    static Object monthProgress(Req r) {
        Map<String, Object> link = Store.find("batch_students", "student_id", r.p("student_id"));
        LocalDate day = date(r.p("checkdateval"));
        if (link == null || day == null) return status("0", "Enrollment not found");
        return obj("status", "1", "monthgraph", monthGraph(r.p("student_id"), str(link, "batch_token"), day),
                "progessval", progress(r.p("student_id"), str(link, "batch_token"), day));
    }

    /** getpaymenthistory?student_id&batch_token: {status, batch_name, class_name, paid, due, historydata: [{date, amount}]} */
    static Object payments(Req r) {
        Map<String, Object> b = Store.find("batches", "batch_token", r.p("batch_token"));
        if (b == null || Store.find("students", "id", r.p("student_id")) == null) return status("0", "Enrollment not found");
        List<Object> history = new ArrayList<>();
        for (Map<String, Object> p : paid(r.p("student_id"), r.p("batch_token"))) {
            history.add(obj("date", str(p, "payment_date"), "amount", str(p, "paid")));
        }
        double[] fees = fees(r.p("student_id"), r.p("batch_token"));
        return obj("status", "1", "batch_name", str(b, "batch_name"),
                "class_name", str(Store.find("classes", "class_token", str(b, "class_token")), "class_name"),
                "paid", amount(fees[1]), "due", amount(Math.max(0, fees[0] - fees[1])), "historydata", history);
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

    private static final String[] PROFILE_FIELDS = {"fullname", "email", "mobileno", "gender", "dob", "city", "address",
            "about_me", "interestarea", "pic"};

    /**
     * getenrollmentprofile?id: the learner's profile tab {status, enrollment_count (batches joined), profile_percentage
     * (share of the profile's fields filled), freedios_count (free videos seen), post_count, last_post_id, socialpost}
     */
    static Object profile(Req r) {
        Map<String, Object> u = Store.find("users", "id", r.p("id"));
        if (u == null) return status("0", "User not found");
        int batches = 0;
        for (Map<String, Object> s : mine("students", r.p("id"))) {
            if ("1".equals(str(s, "student_status"))) batches += Store.where("batch_students", "student_id", str(s, "id")).size();
        }
        int filled = 0;
        for (String f : PROFILE_FIELDS) if (!str(u, f).isEmpty()) filled++;
        r.params.put("userid", r.p("id"));
        List<?> posts = (List<?>) ((Map<?, ?>) Social.myPosts(r)).get("socialpost");
        return obj("status", "1", "enrollment_count", String.valueOf(batches),
                "profile_percentage", String.valueOf(filled * 100 / PROFILE_FIELDS.length),
                "freedios_count", String.valueOf(Store.where("video_seen", "user_id", r.p("id")).size()),
                "post_count", String.valueOf(posts.size()),
                "last_post_id", posts.isEmpty() ? "" : str((Map<String, Object>) posts.get(posts.size() - 1), "id"), "socialpost", posts);
    }
}
