package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.list;
import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Routes.status;
import static com.jalvodex.millioncenters.standin.Store.str;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in routes of a centre's fees (coaching management). Table "payments": a row per fee of a student in a
 * batch for one payment cycle (center_token, student_id, batch_token, total, paid, remaining, payment_status "Full",
 * "Partial", "Not Paid" or "Loss", payment_cycle, payment_mode, start_date, end_date, payment_date yyyy-MM-dd of
 * the last change); adding a student with a fee stores its first row (StaffStudents). Lists and totals are computed from the
 * rows; "fee_reminders" keeps the fee reminders sent.
 */
final class Fees {

    private Fees() {
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** yyyy-M-d (padded or not), or null */
    private static LocalDate date(String s) {
        try {
            String[] d = s.split("[-/]");
            return LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void settle(Map<String, Object> p, int paid, int remaining) {
        p.put("paid", String.valueOf(paid));
        p.put("remaining", String.valueOf(remaining));
        p.put("payment_status", remaining == 0 ? "Full" : paid == 0 ? "Not Paid" : "Partial");
        p.put("payment_date", LocalDate.now().toString());
    }

    /** A learner picked for a batch in the batch editor with the amount paid of its fee: their fee row of the batch. */
    static void pickedWith(Map<String, Object> batch, String studentId, String paidAmount) {
        int total = number(str(batch, "fees")), paid = number(paidAmount);
        Map<String, Object> p = obj("center_token", str(batch, "center_token"), "student_id", studentId,
                "batch_token", str(batch, "batch_token"), "total", String.valueOf(total), "payment_cycle", str(batch, "payment_cycle"),
                "payment_mode", "", "start_date", str(batch, "start_date"), "end_date", str(batch, "end_date"));
        settle(p, paid, total - paid);
        Store.insert("payments", p);
    }

    /** A fee row as the lists show it (PaymentListItem, PaymentDataItem); class_token is the batch's token, as the app sends it. */
    static Map<String, Object> shown(Map<String, Object> p) {
        Map<String, Object> out = new java.util.LinkedHashMap<>(p);
        Map<String, Object> s = Store.find("students", "id", str(p, "student_id"));
        Map<String, Object> b = Store.find("batches", "batch_token", str(p, "batch_token"));
        out.put("name", str(s, "name"));
        out.put("email", str(s, "email"));
        out.put("phone", str(s, "mobile"));
        out.put("image", str(s, "image"));
        out.put("batch_name", str(b, "batch_name"));
        out.put("class_token", str(p, "batch_token"));
        out.put("currency", str(b, "currency").isEmpty() ? "INR" : str(b, "currency"));
        out.put("date", str(p, "payment_date"));
        return out;
    }

    /** The student's fee rows, the latest of each batch first (payment_data of the student lists). */
    static List<Object> ofStudent(Map<String, Object> student) {
        List<Object> out = list();
        List<Map<String, Object>> rows = Store.where("payments", "student_id", str(student, "id"));
        for (int i = rows.size() - 1; i >= 0; i--) out.add(shown(rows.get(i)));
        return out;
    }

    /** The centre's fee rows (of one batch when batch_token is sent) changed since month_value. */
    private static List<Map<String, Object>> since(Req r) {
        LocalDate from = date(r.p("month_value"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : Store.where("payments", "center_token", r.p("center_token"))) {
            if (r.has("batch_token") && !str(p, "batch_token").equals(r.p("batch_token"))) continue;
            LocalDate d = date(str(p, "payment_date"));
            if (from == null || d == null || !d.isBefore(from)) out.add(p);
        }
        return out;
    }

    private static boolean loss(Map<String, Object> p) {
        return "Loss".equals(str(p, "payment_status"));
    }

    private static List<Object> shownAll(List<Map<String, Object>> rows) {
        List<Object> out = list();
        for (Map<String, Object> p : rows) out.add(shown(p));
        return out;
    }

    /** getpendingpayment?center_token&batch_token&month_value: {status, payment_list} fees with something still due */
    static Object pending(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : since(r)) if (!loss(p) && number(str(p, "remaining")) > 0) out.add(p);
        return obj("status", "1", "payment_list", shownAll(out));
    }

    /** getlosspayment?center_token&batch_token&month_value: {status, payment_list} fees marked as loss */
    static Object losses(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : since(r)) if (loss(p)) out.add(p);
        return obj("status", "1", "payment_list", shownAll(out));
    }

    /** gettotalpending?center_token&batch_token&month_value: {status, pending, loss, currency, pendingcount, losscount} */
    static Object totalPending(Req r) {
        int pending = 0, loss = 0, pendingCount = 0, lossCount = 0;
        String currency = "INR";
        for (Map<String, Object> p : since(r)) {
            int due = Math.max(0, number(str(p, "remaining")));
            currency = str(shown(p), "currency");
            if (loss(p)) {
                loss += due;
                lossCount++;
            } else if (due > 0) {
                pending += due;
                pendingCount++;
            }
        }
        return obj("status", "1", "pending", pending, "loss", loss, "currency", currency,
                "pendingcount", String.valueOf(pendingCount), "losscount", String.valueOf(lossCount));
    }

    /** gettotalcollected?center_token&batch_token&month_value: fees paid in that month {status, paid, total_fees, currency, collected_count, payment_list} */
    static Object collected(Req r) {
        LocalDate month = date(r.p("month_value"));
        if (month == null) month = LocalDate.now();
        List<Map<String, Object>> out = new ArrayList<>();
        int paid = 0, total = 0;
        r.params.remove("month_value");
        for (Map<String, Object> p : since(r)) {
            LocalDate d = date(str(p, "payment_date"));
            if (d == null || number(str(p, "paid")) <= 0 || d.getYear() != month.getYear() || d.getMonth() != month.getMonth()) continue;
            out.add(p);
            paid += number(str(p, "paid"));
            total += Math.max(0, number(str(p, "total")));
        }
        String currency = out.isEmpty() ? "INR" : str(shown(out.get(0)), "currency");
        return obj("status", "1", "paid", String.valueOf(paid), "total_fees", String.valueOf(total), "currency", currency,
                "collected_count", String.valueOf(out.size()), "payment_list", shownAll(out));
    }

    /**
     * addstudentpaymentcycle?center_token&studentid&class_token (the batch's token)&total_amount&payment_status&paid
     * &remaining&payment_cycle&payment_cycle_value (start/end): a new fee row {status, message}
     */
    static Object addCycle(Req r) {
        Map<String, Object> s = Store.find("students", "id", r.p("studentid"));
        Map<String, Object> b = Store.find("batches", "batch_token", r.p("class_token"));
        if (s == null || !str(s, "center_token").equals(r.p("center_token"))) return status("0", "Student not found");
        if (b == null || !str(b, "center_token").equals(r.p("center_token"))) return status("0", "Batch not found");
        int total = number(r.p("total_amount")), paid = number(r.p("paid")), remaining = number(r.p("remaining"));
        if (total <= 0 || paid < 0 || remaining < 0 || paid + remaining != total) return status("0", "Please enter valid amounts");
        String[] cycle = r.p("payment_cycle_value").split("/", 2);
        LocalDate start = date(cycle[0]), end = cycle.length < 2 ? null : date(cycle[1]);
        if (start == null || end == null) return status("0", "Please select the start and end dates");
        Map<String, Object> p = obj("center_token", r.p("center_token"), "student_id", str(s, "id"), "batch_token", r.p("class_token"),
                "total", String.valueOf(total), "payment_cycle", r.p("payment_cycle"), "payment_mode", "",
                "start_date", start.toString(), "end_date", end.toString());
        settle(p, paid, remaining);
        Store.insert("payments", p);
        return status("1", "Payment added successfully");
    }

    private static Map<String, Object> row(String id) {
        return id.isEmpty() ? null : Store.find("payments", "id", id);
    }

    /** updatepayment?payment_row_id&oldpaid&dueamount&currentpaid&remaining: a further amount paid {status, message} */
    static Object update(Req r) {
        Map<String, Object> p = row(r.p("payment_row_id"));
        if (p == null) return status("0", "Payment not found");
        int due = number(str(p, "remaining")), now = number(r.p("currentpaid"));
        if (now < 0 || now > due) return status("0", "Amount must be between 0 and " + due);
        settle(p, number(str(p, "paid")) + now, due - now);
        return status("1", "Payment updated successfully");
    }

    /** addreceived?token (the row's id)&payment_method&paid: an amount received on a pending or lost fee {status, message} */
    static Object received(Req r) {
        Map<String, Object> p = row(r.p("token"));
        if (p == null) return status("0", "Payment not found");
        int due = number(str(p, "remaining")), now = number(r.p("paid"));
        if (now <= 0 || now > due) return status("0", "Amount must be between 1 and " + due);
        settle(p, number(str(p, "paid")) + now, due - now);
        if (r.has("payment_method")) p.put("payment_mode", r.p("payment_method"));
        return status("1", "Payment received");
    }

    /** markasloss?payment_row_id: the amount still due is written off {status, response} */
    static Object markLoss(Req r) {
        Map<String, Object> p = row(r.p("payment_row_id"));
        if (p == null || number(str(p, "remaining")) <= 0) return obj("status", "0", "response", "Nothing due on this payment");
        p.put("payment_status", "Loss");
        p.put("payment_date", LocalDate.now().toString());
        return obj("status", "1", "response", "Marked as loss");
    }

    /** markcorrection?token (the row's id)&paid: the amount paid as it should have been recorded {status, message} */
    static Object correct(Req r) {
        Map<String, Object> p = row(r.p("token"));
        if (p == null) return status("0", "Payment not found");
        int total = number(str(p, "total")), paid = number(r.p("paid"));
        if (paid < 0 || paid > total) return status("0", "Amount must be between 0 and " + total);
        settle(p, paid, total - paid);
        return status("1", "Payment corrected");
    }

    /** sendreminder?center_token&user_email&name&amount: a reminder of the fee due {status, response} */
    static Object remind(Req r) {
        if (!r.has("user_email") || number(r.p("amount")) <= 0) return obj("status", "0", "response", "Nothing to remind");
        Store.insert("fee_reminders", obj("center_token", r.p("center_token"), "email", r.p("user_email"), "name", r.p("name"),
                "amount", r.p("amount"), "date", LocalDate.now().toString()));
        return obj("status", "1", "response", "Reminder sent");
    }
}
