package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.list;
import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Routes.status;
import static com.jalvodex.millioncenters.standin.Store.str;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in routes of a centre's staff and students (coaching management). Table "staff": a row per staff
 * member of a centre (center_token, name, mobile, email, gender, image, address_line1/2, country, state, city,
 * locality, zipcode, staff_type "Teacher" or the department of non-teaching staff, experience, subject, batches,
 * batch_name). Table "students": a row per student of a centre (center_token, name, mobile, country_code, email,
 * gender, image, address_line1/2, country, state, city, locality, zipcode, student_guest "1" for a guest).
 * Table "batch_students": which student (student_id) is in which batch (batch_token) of a centre; the batches
 * themselves are rows of "batches" (batch_token, batch_name, class_token, fees, payment_cycle, currency...) that the
 * batch screens store, their class's name in "classes".
 */
@SuppressWarnings("unchecked")
final class StaffStudents {

    private StaffStudents() {
    }

    private static final String[] STAFF_COLUMNS = {"name", "mobile", "email", "gender", "address_line1", "address_line2",
            "country", "state", "city", "locality", "zipcode", "experience", "subject", "batches", "batch_name"};

    private static Map<String, Object> staffOf(Req r) {
        Map<String, Object> s = Store.find("staff", "id", r.p("id"));
        return s != null && str(s, "center_token").equals(r.p("center_token")) ? s : null;
    }

    /** The form's "Teaching"/"Non-Teaching" with its department as the record keeps it: "Teacher" or the department. */
    private static void putForm(Req r, Map<String, Object> s) {
        for (String c : STAFF_COLUMNS) if (r.params.containsKey(c)) s.put(c, r.p(c));
        if (r.params.containsKey("staff_type")) {
            s.put("staff_type", r.p("staff_type").equals("Teaching") ? "Teacher" : r.p("department"));
        }
        for (Req.Upload up : r.files) if (up.field.equals("image")) s.put("image", up.path);
    }

    /** addstaff (multipart): center_token, the form's fields, image: {status, response} */
    static Object addStaff(Req r) {
        if (!r.has("center_token") || !r.has("name") || !r.has("staff_type")) return obj("status", "0", "response", "Enter staff details");
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("center_token", r.p("center_token"));
        for (String c : STAFF_COLUMNS) s.put(c, "");
        s.put("image", "");
        putForm(r, s);
        Store.insert("staff", s);
        return obj("status", "1", "response", "Staff added successfully");
    }

    /** updatestaff (multipart): center_token, id, the form's fields, image: {status, response} */
    static Object updateStaff(Req r) {
        Map<String, Object> s = staffOf(r);
        if (s == null) return obj("status", "0", "response", "Staff not found");
        putForm(r, s);
        return obj("status", "1", "response", "Staff updated successfully");
    }

    /** getstaffdetails?center_token&id: {status, staffdata: the record, department split out} */
    static Object staffDetails(Req r) {
        Map<String, Object> s = staffOf(r);
        if (s == null) return status("0", "Staff not found");
        Map<String, Object> out = new LinkedHashMap<>(s);
        out.put("department", str(s, "staff_type").equals("Teacher") ? "" : str(s, "staff_type"));
        return obj("status", "1", "message", "Staff details", "staffdata", out);
    }

    private static List<Map<String, Object>> staff(Req r, boolean teachers) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : Store.where("staff", "center_token", r.p("center_token"))) {
            if (str(s, "staff_type").equals("Teacher") != teachers) continue;
            Map<String, Object> item = obj("id", s.get("id"), "name", s.get("name"), "image", s.get("image"),
                    "email", s.get("email"), "gender", s.get("gender"));
            if (teachers) {
                item.put("subject", s.get("subject"));
                item.put("batches", s.get("batch_name"));
            } else {
                item.put("staff_type", s.get("staff_type"));
            }
            out.add(item);
        }
        return out;
    }

    /** getstaffdashboard?center_token: the centre's teachers and other staff, counted */
    static Object staffDashboard(Req r) {
        if (!r.has("center_token")) return status("0", "No centre");
        List<Map<String, Object>> teachers = staff(r, true), others = staff(r, false);
        return obj("status", teachers.isEmpty() && others.isEmpty() ? "0" : "1", "teachercount", teachers.size(),
                "teacherlist", teachers, "nonteachercount", others.size(), "nonteacherlist", others);
    }

    /** getteacherlist?center_token&user_type: the centre's teachers, to pick for a batch */
    static Object teacherList(Req r) {
        return obj("status", "1", "response", staff(r, true));
    }

    /** deletestaff?center_token&id */
    static Object deleteStaff(Req r) {
        Map<String, Object> s = staffOf(r);
        if (s == null) return status("0", "Staff not found");
        Store.table("staff").remove(s);
        return status("1", "Staff removed successfully");
    }

    /** removestudentfromcenter?center_token&staff_id (non-teaching staff) or &studentid (the student and their batches) */
    static Object removeFromCenter(Req r) {
        if (r.has("staff_id")) {
            r.params.put("id", r.p("staff_id"));
            return deleteStaff(r);
        }
        r.params.put("id", r.p("studentid"));
        Map<String, Object> s = studentOf(r);
        if (s == null) return status("0", "Student not found");
        Store.table("students").remove(s);
        Store.table("batch_students").removeIf(b -> str(b, "student_id").equals(str(s, "id")));
        return status("1", "Student removed successfully");
    }

    // ---- students ----

    private static final String[] STUDENT_COLUMNS = {"name", "mobile", "country_code", "email", "gender", "address_line1",
            "address_line2", "country", "state", "city", "locality", "zipcode"};

    private static Map<String, Object> studentOf(Req r) {
        Map<String, Object> s = Store.find("students", "id", r.p("id"));
        return s != null && str(s, "center_token").equals(r.p("center_token")) ? s : null;
    }

    static Map<String, Object> newStudent(Req r, String guest) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("center_token", r.p("center_token"));
        for (String c : STUDENT_COLUMNS) s.put(c, r.p(c));
        s.put("image", "");
        for (Req.Upload up : r.files) if (up.field.equals("image")) s.put("image", up.path);
        s.put("student_guest", guest);
        return Store.insert("students", s);
    }

    /** addstudentguest?center_token&name&email&phone&gender: a guest learner {status, response} */
    static Object addGuest(Req r) {
        if (!r.has("center_token") || !r.has("name")) return obj("status", "0", "response", "Enter the learner's name");
        r.params.put("mobile", r.p("phone"));
        newStudent(r, "1");
        return obj("status", "1", "response", "Learner added successfully");
    }

    /**
     * addstudent (multipart): center_token, contact and address fields, batch_ids (row ids of the centre's batches),
     * amount, paid_amount, pending_amount, payment_cycle, payment_mode, start_date, end_date, image: the student, their
     * batches and, when a fee was given, its first payment row (table "payments"): {status, response}
     */
    static Object addStudent(Req r) {
        if (!r.has("center_token") || !r.has("name")) return obj("status", "0", "response", "Enter the student's details");
        Map<String, Object> s = newStudent(r, "0");
        Object first = "";
        for (String id : r.p("batch_ids").split(",")) {
            Map<String, Object> b = Store.find("batches", "id", id.trim());
            if (b != null && str(b, "center_token").equals(r.p("center_token"))) {
                Store.insert("batch_students", obj("center_token", r.p("center_token"), "batch_token", b.get("batch_token"),
                        "student_id", s.get("id")));
                if ("".equals(first)) first = b.get("batch_token");
            }
        }
        if (r.has("amount")) {
            // payment_mode is the form's Full / Partial / Not Paid: the fee's status (Fees)
            Store.insert("payments", obj("center_token", r.p("center_token"), "student_id", s.get("id"), "batch_token", first,
                    "total", r.p("amount"), "paid", r.p("paid_amount"), "remaining", r.p("pending_amount"),
                    "payment_cycle", r.p("payment_cycle"), "payment_status", r.p("payment_mode"), "payment_mode", "",
                    "start_date", r.p("start_date"), "end_date", r.p("end_date"), "payment_date", LocalDate.now().toString()));
        }
        return obj("status", "1", "response", "Student added successfully");
    }

    /** updatestudent (multipart): center_token, id, contact and address fields: {status, response} */
    static Object updateStudent(Req r) {
        Map<String, Object> s = studentOf(r);
        if (s == null) return obj("status", "0", "response", "Student not found");
        for (String c : STUDENT_COLUMNS) if (r.params.containsKey(c)) s.put(c, r.p(c));
        return obj("status", "1", "response", "Student updated successfully");
    }

    /** getstudentdetails?center_token&id: {status, studentdata} */
    static Object studentDetails(Req r) {
        Map<String, Object> s = studentOf(r);
        if (s == null) return status("0", "Student not found");
        return obj("status", "1", "message", "Student details", "studentdata", s);
    }

    /** searchStudent?email&phone: a user of the app with that e-mail or number: {status, stdata} */
    static Object searchStudent(Req r) {
        for (Map<String, Object> u : Store.table("users")) {
            boolean byMail = r.has("email") && r.p("email").equalsIgnoreCase(str(u, "email"));
            boolean byPhone = r.has("phone") && r.p("phone").equals(str(u, "mobileno"));
            if ("1".equals(str(u, "registered")) && (byMail || byPhone)) {
                return obj("status", "1", "stdata", obj("fullname", str(u, "fullname"), "email", str(u, "email"),
                        "number", str(u, "mobileno"), "gender", str(u, "gender"), "city", str(u, "city"),
                        "state", str(u, "state"), "country", str(u, "country")));
            }
        }
        return status("0", "No profile found");
    }

    /** The batches a student is in, per class: [{class_name, batch: [{batch_token, batch_name, ...}]}] */
    static List<Map<String, Object>> classBatches(Map<String, Object> student) {
        Map<String, Map<String, Object>> byClass = new LinkedHashMap<>();
        for (Map<String, Object> link : Store.where("batch_students", "student_id", str(student, "id"))) {
            Map<String, Object> b = Store.find("batches", "batch_token", str(link, "batch_token"));
            if (b == null) continue;
            String className = str(Store.find("classes", "class_token", str(b, "class_token")), "class_name");
            Map<String, Object> c = byClass.computeIfAbsent(className, n -> obj("class_name", n, "batch", list()));
            ((List<Object>) c.get("batch")).add(obj("batch_token", b.get("batch_token"), "batch_name", b.get("batch_name"),
                    "batch_timing", str(b, "batch_timing"), "batch_days", str(b, "batch_days"), "fees", str(b, "fees"),
                    "payment_cycle", str(b, "payment_cycle"), "teacher_id", list()));
        }
        return new ArrayList<>(byClass.values());
    }

    /** A student as the lists show one (studentData.ResponseItem). */
    static Map<String, Object> listed(Map<String, Object> s) {
        List<Map<String, Object>> classes = classBatches(s);
        Map<String, Object> first = classes.isEmpty() ? null : classes.get(0);
        Map<String, Object> batch = first == null ? null : (Map<String, Object>) ((List<Object>) first.get("batch")).get(0);
        return obj("id", s.get("id"), "name", s.get("name"), "image", s.get("image"), "email", s.get("email"),
                "gender", s.get("gender"), "student_guest", str(s, "student_guest"),
                "class_name", first == null ? "" : first.get("class_name"), "batch_name", batch == null ? "" : batch.get("batch_name"),
                "batch_token", batch == null ? "" : batch.get("batch_token"), "currency", "", "due_amount", "0",
                "payment_status", 0, "payment_data", Fees.ofStudent(s), "class_batches", classes);
    }

    /** getstudent?center_token: the centre's students {status, response} */
    static Object students(Req r) {
        if (!r.has("center_token")) return obj("status", "0", "response", list());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : Store.where("students", "center_token", r.p("center_token"))) out.add(listed(s));
        return obj("status", "1", "response", out);
    }

    // ---- students in batches ----

    /** A batch as the batch lists show one (getBatchData.BatchdataItem), with its students. */
    static Map<String, Object> batchListed(Map<String, Object> b) {
        Map<String, Object> out = new LinkedHashMap<>(b);
        List<Object> students = list();
        for (Map<String, Object> link : Store.where("batch_students", "batch_token", str(b, "batch_token"))) {
            Map<String, Object> st = Store.find("students", "id", str(link, "student_id"));
            if (st != null) students.add(obj("id", st.get("id"), "name", st.get("name"), "image", st.get("image")));
        }
        out.put("studentdata", students);
        out.put("students", String.valueOf(students.size()));
        return out;
    }

    /** getotherbatchesforassign?center_token&batch_token: the centre's batches but that one {status, batchdata} */
    static Object otherBatches(Req r) {
        List<Object> out = list();
        for (Map<String, Object> b : Store.where("batches", "center_token", r.p("center_token"))) {
            if (!str(b, "batch_token").equals(r.p("batch_token"))) out.add(batchListed(b));
        }
        return obj("status", "1", "batchdata", out);
    }

    /** assginbatchtstudent?center_token&studentid&new_batch_token&replacebatch: moves (or adds) a student to a batch */
    static Object assignBatch(Req r) {
        r.params.put("id", r.p("studentid"));
        Map<String, Object> s = studentOf(r);
        Map<String, Object> b = Store.find("batches", "batch_token", r.p("new_batch_token"));
        if (s == null || b == null || !str(b, "center_token").equals(r.p("center_token"))) return status("0", "Student or batch not found");
        Store.table("batch_students").removeIf(l -> str(l, "student_id").equals(str(s, "id"))
                && str(l, "batch_token").equals(r.p("replacebatch")));
        Store.insert("batch_students", obj("center_token", r.p("center_token"), "batch_token", r.p("new_batch_token"),
                "student_id", s.get("id")));
        return status("1", "Batch assigned successfully");
    }

    /** getclassbatches?center_token: the centre's classes, each with its batches (row id, name, fee, payment cycle) */
    static Object classBatches(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : Store.where("classes", "center_token", r.p("center_token"))) {
            List<Object> batches = list();
            for (Map<String, Object> b : Store.where("batches", "class_token", str(c, "class_token"))) {
                batches.add(obj("id", str(b, "id"), "batch_name", b.get("batch_name"), "fees", str(b, "fees"),
                        "payment_cycle", str(b, "payment_cycle")));
            }
            out.add(obj("class_token", c.get("class_token"), "class_name", c.get("class_name"), "batch_data", batches));
        }
        return obj("status", out.isEmpty() ? "0" : "1", "classwithbatchdata", out);
    }
}
