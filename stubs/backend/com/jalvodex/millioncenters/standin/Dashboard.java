package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.list;
import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Store.str;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in routes of the module dashboard's tabs: a batch's learners, the attendance overview per batch
 * and month (computed from the "attendance" rows, see Attendance), the dashboard's Payment tile, and the batch
 * editor's update. Batches are rows of "batches", their learners links in "batch_students" (StaffStudents).
 */
final class Dashboard {

    private Dashboard() {
    }

    /** getStudentfromBatches?center_token&batch_token: the batch's learners {status, response} (studentData.ResponseItem) */
    static Object batchStudents(Req r) {
        Map<String, Object> b = Store.find("batches", "batch_token", r.p("batch_token"));
        if (b == null || !str(b, "center_token").equals(r.p("center_token"))) return obj("status", "0", "response", list());
        String className = str(Store.find("classes", "class_token", str(b, "class_token")), "class_name");
        List<Object> out = list();
        for (Map<String, Object> link : Store.where("batch_students", "batch_token", str(b, "batch_token"))) {
            Map<String, Object> s = Store.find("students", "id", str(link, "student_id"));
            if (s == null) continue;
            Map<String, Object> row = StaffStudents.listed(s);
            row.put("batch_name", str(b, "batch_name"));
            row.put("batch_token", str(b, "batch_token"));
            row.put("class_name", className);
            out.add(row);
        }
        return obj("status", "1", "response", out);
    }

    /**
     * attendancedashboard?center_token&batch_token ("" for all)&attendance_date (year-month-day): per batch, its
     * class, learners, the days marked in that month and the share of present marks {status, attendancebatchdata}.
     */
    static Object attendance(Req r) {
        String[] d = r.p("attendance_date").split("-");
        if (d.length < 2) return obj("status", "0", "attendancebatchdata", list());
        String month = String.format("%s-%02d-", d[0].trim(), Integer.parseInt(d[1].trim()));
        List<Object> out = list();
        for (Map<String, Object> b : Store.where("batches", "center_token", r.p("center_token"))) {
            if (r.has("batch_token") && !str(b, "batch_token").equals(r.p("batch_token"))) continue;
            Set<String> days = new HashSet<>();
            int marks = 0, present = 0;
            for (Map<String, Object> a : Store.where("attendance", "batch_token", str(b, "batch_token"))) {
                if (!str(a, "attendance_date").startsWith(month)) continue;
                days.add(str(a, "attendance_date"));
                marks++;
                if (str(a, "status").equals("1")) present++;
            }
            Map<String, Object> c = Store.find("classes", "class_token", str(b, "class_token"));
            out.add(obj("id", b.get("id"), "batch_token", str(b, "batch_token"), "batch_name", str(b, "batch_name"),
                    "batch_days", str(b, "days"), "class_token", str(b, "class_token"), "class_name", str(c, "class_name"),
                    "image", c == null ? "assets/seed/class.png" : str(c, "class_icon"),
                    "learner_count", Store.where("batch_students", "batch_token", str(b, "batch_token")).size(),
                    "class_count", days.size(), "attendance", marks == 0 ? 0 : present * 100 / marks));
        }
        return obj("status", out.isEmpty() ? "0" : "1", "attendancebatchdata", out);
    }

    /** The coaching dashboard's Payment tile: the centre's fee records; payment_module as the listing holds it. */
    static Map<String, Object> paymentTile(String token) {
        Map<String, Object> l = Store.find("centers", "token", token);
        if (l == null) l = Store.find("tutors", "token", token);
        String module = str(l, "payment_module");
        return obj("title", "Payment", "count", Store.where("payments", "center_token", token).size(), "difference", 0,
                "bottomtext", "Fee records", "payment_module", module.isEmpty() ? "0" : module);
    }

    /**
     * updatebatch (multipart): rowid, batch_token, batch: [AddSubject] (subjectName, subjectTime, weekDays, fees,
     * currency, payment_cycle, class_type, other_platform, link, start_date, end_date, responseItemList: learners)
     * {status, response}
     */
    @SuppressWarnings("unchecked")
    static Object updateBatch(Req r) {
        Map<String, Object> b = Store.find("batches", "batch_token", r.p("batch_token"));
        List<Map<String, Object>> sent;
        try {
            sent = new Gson().fromJson(r.p("batch"), List.class);
        } catch (JsonSyntaxException e) {
            sent = null;
        }
        if (b == null || !str(b, "id").equals(r.p("rowid"))) return obj("status", "0", "response", "Batch not found");
        if (sent == null || sent.isEmpty()) return obj("status", "0", "response", "Nothing to update");
        Map<String, Object> s = sent.get(sent.size() - 1);
        if (str(s, "subjectName").trim().isEmpty()) return obj("status", "0", "response", "Enter Batch Name");
        String[][] columns = {{"subjectName", "batch_name"}, {"subjectTime", "timings"}, {"weekDays", "days"}, {"fees", "fees"},
                {"currency", "currency"}, {"payment_cycle", "payment_cycle"}, {"class_type", "class_type"},
                {"other_platform", "other_platform"}, {"link", "link"}, {"start_date", "start_date"}, {"end_date", "end_date"}};
        for (String[] c : columns) if (s.get(c[0]) != null) b.put(c[1], str(s, c[0]));
        List<Map<String, Object>> learners = (List<Map<String, Object>>) s.get("responseItemList");
        if (learners != null && !learners.isEmpty()) {
            Store.table("batch_students").removeIf(link -> str(link, "batch_token").equals(str(b, "batch_token")));
            for (Map<String, Object> l : learners) {
                Store.insert("batch_students", obj("center_token", str(b, "center_token"), "batch_token", str(b, "batch_token"),
                        "student_id", str(l, "id")));
                // a learner picked with an amount (GetAllStudentActivity's payment dialog) has paid it of the batch's fee
                Map<String, Object> payment = (Map<String, Object>) l.get("studentUpdatePayment");
                if (payment != null && payment.get("totalAmount") != null) Fees.pickedWith(b, str(l, "id"), str(payment, "totalAmount"));
            }
        }
        List<Map<String, Object>> teachers = (List<Map<String, Object>>) s.get("responseItemList1");
        if (teachers != null) {
            // a teacher takes the batches whose row ids the staff row's "batches" lists, named in "batch_name"
            Set<String> picked = new HashSet<>();
            for (Map<String, Object> t : teachers) picked.add(str(t, "id"));
            for (Map<String, Object> t : Store.where("staff", "center_token", str(b, "center_token"))) {
                if (!str(t, "staff_type").equals("Teacher") || picked.contains(str(t, "id")) == Attendance.teaches(t, b)) continue;
                List<String> ids = new ArrayList<>(), names = new ArrayList<>();
                for (String id : str(t, "batches").split("\\s*,\\s*")) if (!id.isEmpty() && !id.equals(str(b, "id"))) ids.add(id);
                if (picked.contains(str(t, "id"))) ids.add(str(b, "id"));
                for (String id : ids) names.add(str(Store.find("batches", "id", id), "batch_name"));
                t.put("batches", String.join(",", ids));
                t.put("batch_name", String.join(",", names));
            }
        }
        return obj("status", "1", "response", "Batch updated successfully");
    }
}
