package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.list;
import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Routes.status;
import static com.jalvodex.millioncenters.standin.Store.str;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in routes of coaching management's classes and batches: table "classes" (center_token, class_token,
 * class_name, subject, class_icon) and "batches" (center_token, class_token, batch_token and what the add steps
 * collect: batch_name, currency, fees, payment_cycle, start_date, end_date, timings, duration, days, class_type,
 * other_platform, link). A batch whose end date has passed is completed.
 */
final class Classes {

    private Classes() {
    }

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-M-d");

    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.trim(), DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static boolean completed(Map<String, Object> batch) {
        LocalDate end = date(str(batch, "end_date"));
        return end != null && end.isBefore(LocalDate.now());
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The centre's (or tutor's) rows of a table. */
    private static List<Map<String, Object>> ofCenter(String table, String centerToken) {
        return centerToken.isEmpty() ? new ArrayList<>() : Store.where(table, "center_token", centerToken);
    }

    /** The batch as the batch lists read it (BatchdataItem). */
    private static Map<String, Object> shown(Map<String, Object> b) {
        Map<String, Object> out = StaffStudents.batchListed(b);
        out.put("rowid", b.get("id"));
        out.put("class_name", str(Store.find("classes", "class_token", str(b, "class_token")), "class_name"));
        out.put("students", ((List<?>) out.get("studentdata")).size());
        List<Object> teachers = list();
        List<String> names = new ArrayList<>();
        for (Map<String, Object> t : teachers(b)) {
            teachers.add(obj("id", t.get("id"), "name", t.get("name"), "image", t.get("image")));
            names.add(str(t, "name"));
        }
        out.put("teacher", String.join(", ", names));
        out.put("teacherdata", teachers);
        return out;
    }

    /** The centre's teachers who take the batch (Attendance.teaches). */
    private static List<Map<String, Object>> teachers(Map<String, Object> b) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : Store.where("staff", "center_token", str(b, "center_token"))) if (Attendance.teaches(t, b)) out.add(t);
        return out;
    }

    /** The batch fields the add steps send; the message of the first one missing or wrong, or null. */
    private static String batchError(Req r) {
        String[][] required = {{"batch_name", "Enter Batch Name"}, {"fees", "Enter Fee"}, {"start_date", "Select start date"},
                {"end_date", "Select end date"}, {"timings", "Select Time"}, {"days", "Please select week days"}};
        for (String[] f : required) if (!r.has(f[0])) return f[1];
        LocalDate start = date(r.p("start_date")), end = date(r.p("end_date"));
        if (start == null || end == null) return "Dates must be given as year-month-day";
        if (end.isBefore(start)) return "End date cannot be before start date";
        return null;
    }

    private static Map<String, Object> insertBatch(Req r, String classToken) {
        Map<String, Object> b = obj("center_token", r.p("center_token"), "class_token", classToken, "batch_token", token());
        for (String c : new String[] {"batch_name", "currency", "fees", "payment_cycle", "start_date", "end_date", "timings",
                "duration", "days", "class_type", "other_platform", "link"}) {
            b.put(c, r.p(c).equals("null") ? "" : r.p(c));
        }
        return Store.insert("batches", b);
    }

    /** getteachersubjects?center_token&user_type: {status, subjects: "a,b"}, the subcategories of the listing's
     * categories and the subjects of its classes. */
    static Object subjects(Req r) {
        Map<String, Object> listing = Store.find("Tutor".equals(r.p("user_type")) ? "tutors" : "centers", "token", r.p("center_token"));
        if (listing == null) return obj("status", 0, "subjects", "");
        Set<String> subjects = new LinkedHashSet<>();
        for (String c : str(listing, "category").split(",")) {
            for (Map<String, Object> cat : Store.table("categories")) {
                if (c.trim().equals(str(cat, "id")) || c.trim().equalsIgnoreCase(str(cat, "category"))) {
                    for (Object sub : (List<?>) cat.get("subcategories")) subjects.add(str(castRow(sub), "subcategory"));
                }
            }
        }
        for (Map<String, Object> c : ofCenter("classes", r.p("center_token"))) subjects.add(str(c, "subject"));
        return obj("status", subjects.isEmpty() ? 0 : 1, "subjects", String.join(",", subjects));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castRow(Object o) {
        return (Map<String, Object>) o;
    }

    /** addclassnewform (multipart): a class and its first batch; {status, response, batch_token} */
    static Object addClass(Req r) {
        if (!r.has("center_token")) return obj("status", "0", "response", "Center not found");
        if (!r.has("class_name")) return obj("status", "0", "response", "Enter Class Name");
        if (!r.has("subject")) return obj("status", "0", "response", "Please select Subjects");
        String error = batchError(r);
        if (error != null) return obj("status", "0", "response", error);
        String classToken = token();
        Store.insert("classes", obj("center_token", r.p("center_token"), "class_token", classToken,
                "class_name", r.p("class_name"), "subject", r.p("subject"), "class_icon", "assets/seed/class.png"));
        return obj("status", "1", "response", "Class added successfully", "batch_token", str(insertBatch(r, classToken), "batch_token"));
    }

    /** addbatchnewform (multipart): a batch of a class of the centre; {status, response} */
    static Object addBatch(Req r) {
        Map<String, Object> c = Store.find("classes", "class_token", r.p("class_token"));
        if (c == null || !str(c, "center_token").equals(r.p("center_token"))) return obj("status", "0", "response", "Please select a class");
        String error = batchError(r);
        if (error != null) return obj("status", "0", "response", error);
        insertBatch(r, r.p("class_token"));
        return obj("status", "1", "response", "Batch added successfully");
    }

    /** classdashboard?token: {status, classdata: [class with its running batches and counts]} */
    static Object classDashboard(Req r) {
        List<Object> classes = list();
        for (Map<String, Object> c : ofCenter("classes", r.p("token"))) {
            List<Object> batches = list();
            int students = 0;
            Set<Object> teachers = new LinkedHashSet<>();
            for (Map<String, Object> b : Store.where("batches", "class_token", str(c, "class_token"))) {
                if (completed(b)) continue;
                Map<String, Object> shown = shown(b);
                students += (Integer) shown.get("students");
                for (Map<String, Object> t : teachers(b)) teachers.add(t.get("id"));
                batches.add(shown);
            }
            Map<String, Object> out = new LinkedHashMap<>(c);
            out.put("batchdata", batches);
            out.put("baches", batches.size());
            out.put("students", students);
            out.put("teachers", teachers.size());
            classes.add(out);
        }
        return obj("status", 1, "classdata", classes);
    }

    /** getclasses?center_token: {response: [{class_token, class_name, subject}]} */
    static Object classList(Req r) {
        List<Object> out = list();
        for (Map<String, Object> c : ofCenter("classes", r.p("center_token"))) {
            out.add(obj("class_token", str(c, "class_token"), "class_name", str(c, "class_name"), "subject", str(c, "subject")));
        }
        return obj("response", out);
    }

    /** updateclassname?class_token&title */
    static Object renameClass(Req r) {
        Map<String, Object> c = Store.find("classes", "class_token", r.p("class_token"));
        if (c == null) return status("0", "Class not found");
        if (!r.has("title")) return status("0", "Enter Class Name");
        c.put("class_name", r.p("title"));
        return status("1", "Class name updated successfully");
    }

    /** deleteclass?center_token&class_token: the class and its batches */
    static Object deleteClass(Req r) {
        Map<String, Object> c = Store.find("classes", "class_token", r.p("class_token"));
        if (c == null || !str(c, "center_token").equals(r.p("center_token"))) return status("0", "Class not found");
        Store.table("classes").remove(c);
        Store.table("batches").removeAll(Store.where("batches", "class_token", r.p("class_token")));
        return status("1", "Class removed successfully");
    }

    /** batchdashbboard / completedbatchdashbboard?center_token&class_token: the class's running or completed batches */
    static Object batches(Req r, boolean done) {
        List<Object> out = list();
        for (Map<String, Object> b : Store.where("batches", "class_token", r.p("class_token"))) {
            if (!str(b, "center_token").equals(r.p("center_token")) || completed(b) != done) continue;
            Map<String, Object> shown = shown(b);
            if (done) shown.put("batch_start_end_date", str(b, "start_date") + " to " + str(b, "end_date"));
            out.add(shown);
        }
        return obj("status", 1, done ? "compbatchdata" : "batchdata", out);
    }

    private static Map<String, Object> batch(Req r, String param) {
        Map<String, Object> b = Store.find("batches", "batch_token", r.p(param));
        return b != null && str(b, "center_token").equals(r.p("center_token")) ? b : null;
    }

    /** updatebatchformnew?center_token&batch_token&batch_name&fees&start_date&end_date */
    static Object updateBatch(Req r) {
        Map<String, Object> b = batch(r, "batch_token");
        if (b == null) return status("0", "Batch not found");
        if (!r.has("batch_name") || !r.has("fees")) return status("0", "Enter batch name and fee");
        LocalDate start = date(r.p("start_date")), end = date(r.p("end_date"));
        if (start == null || end == null) return status("0", "Dates must be given as year-month-day");
        if (end.isBefore(start)) return status("0", "End date cannot be before start date");
        for (String c : new String[] {"batch_name", "fees", "start_date", "end_date"}) b.put(c, r.p(c));
        return status("1", "Batch updated successfully");
    }

    /** deletebatch?center_token&batchtoken */
    static Object deleteBatch(Req r) {
        Map<String, Object> b = batch(r, "batchtoken");
        if (b == null) return status("0", "Batch not found");
        Store.table("batches").remove(b);
        return status("1", "Batch removed successfully");
    }
}
