package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Store.str;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in routes of attendance: the app sends a day's marks as "attendance", a JSON array of
 * {id, status} ("1" present, "0" absent), or one student's days as [{date, status}]. Students' marks are rows of
 * "attendance" (batch_token, student_id, attendance_date yyyy-MM-dd, status), staff's of "staff_attendance"
 * (batch_token, "" for non-teaching staff, staff_id, attendance_date, status). A teacher takes the batches whose
 * row ids the "staff" row's "batches" lists ("4,9"); non-teaching staff have another staff_type than "Teacher".
 */
final class Attendance {

    private Attendance() {
    }

    /** tickstudentattendance / tickteacherattendance / ticknonstaffattendance: center_token, batch_token (none for
     * non-teaching staff: batchToken ""), attendance_date, attendance */
    static Object tick(Req r, String table, String idColumn, String batchToken) {
        List<Map<String, Object>> marks = marks(r);
        String date = day(r.p("attendance_date"));
        if (marks == null || date == null) return obj("status", "0", "response", "Attendance not saved");
        for (Map<String, Object> m : marks) mark(table, idColumn, str(m, "id"), batchToken, date, str(m, "status"));
        return obj("status", "1", "response", "Attendance saved successfully");
    }

    /** tickstudentattendanceformultipledate: center_token, batch_token, student_id, attendance [{date, status}] */
    static Object tickDates(Req r) {
        List<Map<String, Object>> marks = marks(r);
        if (marks == null || !r.has("student_id")) return obj("status", "0", "response", "Attendance not saved");
        for (Map<String, Object> m : marks) {
            String date = day(str(m, "date"));
            if (date != null) mark("attendance", "student_id", r.p("student_id"), r.p("batch_token"), date, str(m, "status"));
        }
        return obj("status", "1", "response", "Attendance updated successfully");
    }

    /** getteacherdataofbatch?center_token&batch_token&attendance_date: the batch's teachers {attendanceteacherdata} */
    static Object batchTeachers(Req r) {
        Map<String, Object> b = Store.find("batches", "batch_token", r.p("batch_token"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : Store.where("staff", "center_token", r.p("center_token"))) {
            if (b != null && teaches(s, b)) {
                out.add(person(s, r.p("batch_token"), day(r.p("attendance_date"))));
            }
        }
        return obj("status", out.isEmpty() ? "0" : "1", "attendanceteacherdata", out);
    }

    /** attendancelistfornonstaff?center_token&attendance_date: the centre's non-teaching staff {attendanceteacherdata} */
    static Object nonStaff(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : Store.where("staff", "center_token", r.p("center_token"))) {
            if (!str(s, "staff_type").equals("Teacher")) out.add(person(s, "", day(r.p("attendance_date"))));
        }
        return obj("status", out.isEmpty() ? "0" : "1", "attendanceteacherdata", out);
    }

    /** getStudentMonthAttendance?batch_token&student_id: the student's marked days {StudentMonthAttendance} */
    static Object studentMonth(Req r) {
        List<Object> days = new ArrayList<>();
        int present = 0;
        for (Map<String, Object> a : Store.where("attendance", "student_id", r.p("student_id"))) {
            if (!str(a, "batch_token").equals(r.p("batch_token"))) continue;
            if (str(a, "status").equals("1")) present++;
            days.add(obj("date_format", str(a, "attendance_date"), "date_of_class", str(a, "attendance_date"),
                    "status", str(a, "status").equals("1") ? 1 : 0));
        }
        return obj("StudentMonthAttendance", obj("Attendance", days.isEmpty() ? 0 : present * 100 / days.size(),
                "attended_by_student", present, "total_current_class", days.size(), "classes_left", 0, "month_data", days));
    }

    /** getBatchForCenter?center_token: the centre's batches for the attendance tab's batch picker {status, batchdata} */
    static Object centreBatches(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : Store.where("batches", "center_token", r.p("center_token"))) {
            Map<String, Object> item = new LinkedHashMap<>(b);
            item.put("rowid", b.get("id"));
            out.add(item);
        }
        return obj("status", out.isEmpty() ? "0" : "1", "batchdata", out);
    }

    private static Map<String, Object> person(Map<String, Object> s, String batchToken, String date) {
        String status = "";
        for (Map<String, Object> a : Store.where("staff_attendance", "staff_id", str(s, "id"))) {
            if (str(a, "batch_token").equals(batchToken) && str(a, "attendance_date").equals(date)) status = str(a, "status");
        }
        return obj("id", s.get("id"), "name", str(s, "name"), "image", str(s, "image"), "status", status);
    }

    private static void mark(String table, String idColumn, String id, String batchToken, String date, String status) {
        for (Map<String, Object> a : Store.where(table, idColumn, id)) {
            if (str(a, "batch_token").equals(batchToken) && str(a, "attendance_date").equals(date)) {
                a.put("status", status);
                return;
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("batch_token", batchToken);
        row.put(idColumn, id);
        row.put("attendance_date", date);
        row.put("status", status);
        Store.insert(table, row);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> marks(Req r) {
        try {
            return new Gson().fromJson(r.p("attendance"), List.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** "2024-3-7" or "2024-03-07" as yyyy-MM-dd; null when it is no date. */
    private static String day(String s) {
        String[] d = s.split("-");
        try {
            return d.length == 3 ? LocalDate.of(Integer.parseInt(d[0].trim()), Integer.parseInt(d[1].trim()), Integer.parseInt(d[2].trim())).toString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** getcennterstudentclasses / getcennterteacherclasses?center_token&attendance_date: the centre's classes with
     * their batches' counts of that day {status, attendanceclassdata} */
    static Object classes(Req r, boolean staff) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : Store.where("classes", "center_token", r.p("center_token"))) {
            int total = 0, present = 0, absent = 0;
            List<Map<String, Object>> batches = batches(r.p("center_token"), str(c, "class_token"), day(r.p("attendance_date")), staff);
            for (Map<String, Object> b : batches) {
                total += (Integer) b.get("total");
                present += (Integer) b.get("present");
                absent += (Integer) b.get("absent");
            }
            out.add(obj("class_token", str(c, "class_token"), "class_name", str(c, "class_name"), "batch_count", batches.size(),
                    "student_count", total, "total", total, "present", present, "absent", absent));
        }
        return obj("status", out.isEmpty() ? "0" : "1", "attendanceclassdata", out);
    }

    /** getbbatchstudentdata / getbbatchteacherdata?center_token&class_token&attendance_date: the class's batches
     * with that day's counts {status, attendancebatchdata} */
    static Object classBatches(Req r, boolean staff) {
        List<Map<String, Object>> out = batches(r.p("center_token"), r.p("class_token"), day(r.p("attendance_date")), staff);
        return obj("status", out.isEmpty() ? "0" : "1", "attendancebatchdata", out);
    }

    /** getstudentattendencedetails / getteacherattendencedetails?rowid&batchtoken, getnonteacherattendencedetails?rowid:
     * one person's marks {status, attendancedata [{id, attendance_date, status}]} */
    static Object details(Req r, String table, String idColumn, String batchToken) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : Store.where(table, idColumn, r.p("rowid"))) {
            if (str(a, "batch_token").equals(batchToken)) {
                out.add(obj("id", a.get("id"), "attendance_date", str(a, "attendance_date"), "status", str(a, "status")));
            }
        }
        return obj("status", out.isEmpty() ? "0" : "1", "attendancedata", out);
    }

    /** A class's batches, each with its students (or teachers) and their marks of the day. */
    private static List<Map<String, Object>> batches(String centre, String classToken, String date, boolean staff) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : Store.where("batches", "class_token", classToken)) {
            List<String> ids = new ArrayList<>();
            if (staff) {
                for (Map<String, Object> s : Store.where("staff", "center_token", centre)) if (teaches(s, b)) ids.add(str(s, "id"));
            } else {
                for (Map<String, Object> link : Store.where("batch_students", "batch_token", str(b, "batch_token"))) ids.add(str(link, "student_id"));
            }
            int present = 0, absent = 0;
            for (Map<String, Object> a : Store.where(staff ? "staff_attendance" : "attendance", "batch_token", str(b, "batch_token"))) {
                if (!str(a, "attendance_date").equals(date) || !ids.contains(str(a, staff ? "staff_id" : "student_id"))) continue;
                if (str(a, "status").equals("1")) present++;
                else absent++;
            }
            out.add(obj("batch_token", str(b, "batch_token"), "batch_name", str(b, "batch_name"), "batch_timing", str(b, "timings"),
                    "batch_days", str(b, "days"), "class_token", classToken, "total", ids.size(), "present", present, "absent", absent));
        }
        return out;
    }

    static boolean teaches(Map<String, Object> staff, Map<String, Object> batch) {
        return str(staff, "staff_type").equals("Teacher") && Arrays.asList(str(staff, "batches").split("\\s*,\\s*")).contains(str(batch, "id"));
    }
    /** getattendancedashboard?center_token: learners, teachers and non-teaching staff of the centre with today's
     * present count and percentage of those marked today */
    static Object overview(Req r) {
        String today = LocalDate.now().toString();
        List<Map<String, Object>> students = Store.where("students", "center_token", r.p("center_token"));
        List<Map<String, Object>> teachers = new ArrayList<>();
        List<Map<String, Object>> others = new ArrayList<>();
        for (Map<String, Object> s : Store.where("staff", "center_token", r.p("center_token"))) {
            (str(s, "staff_type").equals("Teacher") ? teachers : others).add(s);
        }
        Map<String, Object> out = obj("status", "1");
        counts(out, "student", students.size(), "attendance", "student_id", students, today);
        counts(out, "teacher", teachers.size(), "staff_attendance", "staff_id", teachers, today);
        counts(out, "nonteacher", others.size(), "staff_attendance", "staff_id", others, today);
        return out;
    }

    private static void counts(Map<String, Object> out, String who, int total, String table, String idColumn,
                               List<Map<String, Object>> people, String day) {
        int marked = 0, present = 0;
        for (Map<String, Object> p : people) {
            for (Map<String, Object> a : Store.where(table, idColumn, str(p, "id"))) {
                if (!str(a, "attendance_date").equals(day)) continue;
                marked++;
                if (str(a, "status").equals("1")) present++;
            }
        }
        out.put(who + "s", total);
        out.put(who + "present", present);
        out.put(who + "attendance", marked == 0 ? 0 : present * 100 / marked);
    }
}
