package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.list;
import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Routes.status;
import static com.jalvodex.millioncenters.standin.Store.str;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in routes of the subscription plans (area L). The plans are the seed's "packages"; "subscriptions" holds a
 * centre's subscriptions (user_id, center_token, package_token, status: "requested", or "paid" only when a test
 * inserts it, transction_id, refund_flag, refund_date_time). No route here marks a subscription paid: the payment
 * services are not reached, and a payment that comes back is never taken as verified.
 */
final class Plans {

    private Plans() {
    }

    private static Map<String, Object> centre(String token) {
        Map<String, Object> c = Store.find("centers", "token", token);
        return c != null ? c : Store.find("tutors", "token", token);
    }

    /** currentsubscription?center_token: {status, packages: the centre's subscriptions, each with its plan's columns} */
    static Object current(Req r) {
        if (centre(r.p("center_token")) == null) return obj("status", "0", "packages", list());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : Store.where("subscriptions", "center_token", r.p("center_token"))) {
            Map<String, Object> row = new LinkedHashMap<>(Store.find("packages", "package_token", str(s, "package_token")));
            boolean paid = "paid".equals(str(s, "status"));
            row.putAll(s);
            row.put("id", s.get("id"));
            row.put("status", paid ? (str(s, "refund_date_time").isEmpty() ? "Active" : "Cancelled") : "Requested");
            row.put("package_type_flag", paid ? "Paid" : "Unpaid");
            row.put("amount_due", paid ? "0" : str(row, "priceforclient"));
            row.put("percentage", 0);
            row.put("days_remaining", String.valueOf(daysRemaining(s, str(row, "type"))));
            row.put("refund_flag", str(s, "refund_flag").isEmpty() ? 0 : Integer.parseInt(str(s, "refund_flag")));
            out.add(row);
        }
        return obj("status", "1", "packages", out);
    }

    /** Days left of a subscription: to its end_date once it has one, else (not started yet) its plan's whole term. */
    private static long daysRemaining(Map<String, Object> s, String type) {
        LocalDate today = LocalDate.now();
        if (!str(s, "end_date").isEmpty()) return Math.max(0, ChronoUnit.DAYS.between(today, LocalDate.parse(str(s, "end_date"))));
        LocalDate end = type.equals("yearly") ? today.plusYears(1) : type.equals("quarterly") ? today.plusMonths(3) : today.plusMonths(1);
        return ChronoUnit.DAYS.between(today, end);
    }

    /** package_supscription_request?email&name&token&type&package_token&package_name: asks for a plan (the modules are asked for) */
    static Object request(Req r) {
        Map<String, Object> c = centre(r.p("token"));
        if (c == null) return status("0", "Please add your listing first");
        if (Store.find("packages", "package_token", r.p("package_token")) == null) return status("0", "Package not found");
        for (Map<String, Object> s : Store.where("subscriptions", "center_token", r.p("token"))) {
            if (str(s, "package_token").equals(r.p("package_token"))) return status("0", "You have already asked for this package");
        }
        Store.insert("subscriptions", obj("user_id", str(c, "user_id"), "center_token", r.p("token"),
                "package_token", r.p("package_token"), "status", "requested", "email", r.p("email")));
        if (str(c, "module_status").isEmpty() || "0".equals(str(c, "module_status"))) c.put("module_status", "1");
        return status("1", "Thank you, our team will contact you about " + r.p("package_name"));
    }

    /** PayuPayment/getHash?key&amount&txnid&email&productinfo&firstname&udf1..3: {hash} of the payment's fields */
    static Object hash(Req r) {
        String fields = String.join("|", r.p("key"), r.p("txnid"), r.p("amount"), r.p("productinfo"), r.p("firstname"),
                r.p("email"), r.p("udf1"), r.p("udf2"), r.p("udf3"));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(fields.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return obj("status", "1", "hash", hex.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** PayuPayment/package_subscriptions (the payment service's answer as JSON): never verified here, so never paid */
    static Object paid(Req r) {
        Store.insert("payment_attempts", obj("txn_id", r.p("txnid"), "amount", r.p("amount"), "status", "unverified"));
        return obj("status", "0", "message", "Payment could not be verified", "txn_id", r.p("txnid"), "amount", r.p("amount"),
                "currency", "INR", "trans_time", "");
    }

    /** askforrefund / reqforrefund?rowid&trnid: cancels a paid subscription (a refund asked for, or made) */
    static Object refund(Req r, String flag) {
        Map<String, Object> s = Store.find("subscriptions", "id", r.p("rowid"));
        if (s == null || !"paid".equals(str(s, "status")) || !str(s, "transction_id").equals(r.p("trnid"))) {
            return status("0", "Subscription not found");
        }
        if (!str(s, "refund_date_time").isEmpty()) return status("0", "Subscription already cancelled");
        s.put("refund_flag", flag);
        s.put("refund_date_time", new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm").format(new java.util.Date()));
        return status("1", flag.equals("1") ? "Your refund request has been sent" : "Subscription cancelled");
    }
}
