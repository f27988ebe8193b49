package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Routes.status;
import static com.jalvodex.millioncenters.standin.Store.str;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in routes of the leads (area F): table "leads" (a row per lead of a centre: center_token, token, name,
 * mobile, email, address, gender, lead_source, enquiry, interestarea, lead_type Hot/Cold, status Active, Converted or
 * Discarded, discard_reason, add_date yyyy-MM-dd, followup_date, and once converted total_amount, amount still due,
 * payment_status), "lead_followups" (client_token, date, followup_date, note, lead_status), "lead_payments"
 * (client_token, paid, date), "lead_messages" (center_token, user_email, query, date) and "students" (a converted
 * lead: center_token, lead_token, name, mobile, email, ...).
 * Counts are computed from the rows.
 */
final class Leads {

    private Leads() {
    }

    private static final String[] COLUMNS = {"id", "token", "center_token", "user_token", "name", "mobile", "email",
            "address", "gender", "dob", "image", "lead_source", "enquiry", "interestarea", "lead_type", "lead_status",
            "status", "call_status", "action", "action_message", "meeting_description", "add_date", "call_add_date",
            "ascustomer_add_date", "followup_date", "total_amount", "payment_status"};

    private static Map<String, Object> lead(String token) {
        return token.isEmpty() ? null : Store.find("leads", "token", token);
    }

    private static long days(String from, String to) {
        try {
            return ChronoUnit.DAYS.between(LocalDate.parse(from), LocalDate.parse(to));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The lead as the app reads it (LeadsItem, ClientDetails, GetdiscardleadsItem). */
    private static Map<String, Object> shown(Map<String, Object> l) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String c : COLUMNS) out.put(c, str(l, c));
        out.put("image", str(l, "image").isEmpty() ? "assets/seed/lead.png" : str(l, "image"));
        String amount = str(l, "amount");
        out.put("amount", amount.isEmpty() ? 0 : Integer.parseInt(amount));
        out.put("date_different", days(str(l, "add_date"), LocalDate.now().toString()) + " days");
        return out;
    }

    private static List<Object> shownAll(List<Map<String, Object>> rows) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> l : rows) out.add(shown(l));
        return out;
    }

    private static List<Map<String, Object>> ofCentre(String centreToken, String status) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : Store.where("leads", "center_token", centreToken)) {
            if (str(l, "status").equals(status)) out.add(l);
        }
        return out;
    }

    private static final String[][] FIELDS = {{"name", "name"}, {"mobile", "mobile"}, {"email", "email"},
            {"address", "address"}, {"gender", "gender"}, {"source", "lead_source"}, {"enquiry", "enquiry"}};

    private static Object checked(Req r) {
        if (!r.has("name") || !r.has("mobile")) return status("0", "Please enter name and mobile number");
        return null;
    }

    /** addcustomlead?center_token&name&mobile&email&address&gender&source&enquiry */
    static Object add(Req r) {
        Object error = checked(r);
        if (error != null) return error;
        if (!r.has("center_token")) return status("0", "Centre not found");
        Map<String, Object> l = obj("center_token", r.p("center_token"), "token", UUID.randomUUID().toString().replace("-", ""));
        for (String[] f : FIELDS) l.put(f[1], r.p(f[0]));
        l.put("lead_type", "Cold");
        l.put("lead_status", "New");
        l.put("status", "Active");
        l.put("add_date", LocalDate.now().toString());
        Store.insert("leads", l);
        return status("1", "Lead added successfully");
    }

    /** updatecustomlead?center_token (the lead's token)&id&name&mobile&email&address&gender&source&enquiry */
    static Object update(Req r) {
        Map<String, Object> l = r.has("id") ? Store.find("leads", "id", r.p("id")) : null;
        if (l == null) return status("0", "Lead not found");
        Object error = checked(r);
        if (error != null) return error;
        for (String[] f : FIELDS) l.put(f[1], r.p(f[0]));
        return status("1", "Lead updated successfully");
    }

    /** getleaddata?token: {status, leads} the centre's active leads */
    static Object all(Req r) {
        return obj("status", "1", "leads", shownAll(ofCentre(r.p("token"), "Active")));
    }

    /** getleaddata1?token&monthvalue: the centre's active leads added in the last monthvalue months */
    static Object current(Req r) {
        int months = r.has("monthvalue") ? Integer.parseInt(r.p("monthvalue")) : 1;
        String since = LocalDate.now().minusMonths(months).toString();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : ofCentre(r.p("token"), "Active")) {
            if (str(l, "add_date").compareTo(since) >= 0) out.add(l);
        }
        return obj("status", "1", "leads", shownAll(out));
    }

    /** A follow-up with the days until it is due: "n days" in the current list, a number in a lead's history. */
    private static Map<String, Object> followupShown(Map<String, Object> f, boolean text) {
        Map<String, Object> out = new LinkedHashMap<>(f);
        long d = days(LocalDate.now().toString(), str(f, "followup_date"));
        out.put("difference", text ? d + " days" : d);
        return out;
    }

    /** getfollowup1?center_token&monthvalue: the latest follow-up of each active lead that has one */
    static Object followUps(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> l : ofCentre(r.p("center_token"), "Active")) {
            List<Map<String, Object>> f = Store.where("lead_followups", "client_token", str(l, "token"));
            if (f.isEmpty()) continue;
            Map<String, Object> last = followupShown(f.get(f.size() - 1), true);
            last.put("client_details", shown(l));
            out.add(last);
        }
        return obj("status", "1", "followup", out);
    }

    /** getclientfollowup?lead_token: {status, previousfollowup} the lead's follow-ups */
    static Object previous(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : Store.where("lead_followups", "client_token", r.p("lead_token"))) out.add(followupShown(f, false));
        return obj("status", "1", "previousfollowup", out);
    }

    /** setfollowup?token&leadstatus&followupdate (yyyy-M-d)&note */
    static Object setFollowUp(Req r) {
        Map<String, Object> l = lead(r.p("token"));
        if (l == null) return status("0", "Lead not found");
        if (!r.has("followupdate") || !r.has("note")) return status("0", "Please enter follow-up date and note");
        String date;
        try {
            String[] d = r.p("followupdate").split("-");
            date = LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2])).toString();
        } catch (RuntimeException e) {
            return status("0", "Please enter a valid follow-up date");
        }
        Store.insert("lead_followups", obj("client_token", str(l, "token"), "date", LocalDate.now().toString(),
                "followup_date", date, "note", r.p("note"), "lead_status", r.p("leadstatus"), "call_status", ""));
        l.put("lead_type", r.p("leadstatus"));
        l.put("followup_date", date);
        return status("1", "Follow-up saved successfully");
    }

    /** convertlead?token&name&mobile&email&locality&interest&admission_date&total_amount&payment_status&paid&remaining */
    static Object convert(Req r) {
        Map<String, Object> l = lead(r.p("token"));
        if (l == null || !str(l, "status").equals("Active")) return status("0", "Lead not found");
        int total, paid, remaining;
        try {
            total = Integer.parseInt(r.p("total_amount"));
            paid = Integer.parseInt(r.p("paid"));
            remaining = Integer.parseInt(r.p("remaining"));
        } catch (NumberFormatException e) {
            return status("0", "Please enter the amounts");
        }
        if (paid + remaining != total) return status("0", "Paid and remaining do not add up to the total");
        String interest = r.has("interest") ? r.p("interest") : str(l, "interestarea");
        l.put("status", "Converted");
        l.put("ascustomer_add_date", LocalDate.now().toString());
        l.put("total_amount", String.valueOf(total));
        l.put("amount", String.valueOf(remaining));
        l.put("payment_status", r.p("payment_status"));
        l.put("interestarea", interest);
        if (paid > 0) Store.insert("lead_payments", obj("client_token", str(l, "token"), "paid", String.valueOf(paid), "date", LocalDate.now().toString()));
        Store.insert("students", obj("center_token", str(l, "center_token"), "lead_token", str(l, "token"),
                "name", r.p("name"), "mobile", r.p("mobile"), "email", r.p("email"), "address", r.p("locality"),
                "interest", interest, "admission_date", r.p("admission_date"), "image", ""));
        return status("1", "Lead converted successfully");
    }

    /** markpayment?token&payment_status&paid: a payment of a converted lead */
    static Object markPayment(Req r) {
        Map<String, Object> l = lead(r.p("token"));
        if (l == null || !str(l, "status").equals("Converted")) return status("0", "Lead not found");
        int due = str(l, "amount").isEmpty() ? 0 : Integer.parseInt(str(l, "amount"));
        int paid;
        try {
            paid = Integer.parseInt(r.p("paid"));
        } catch (NumberFormatException e) {
            return status("0", "Please enter amount");
        }
        if (paid <= 0 || paid > due) return status("0", "Amount must be between 1 and " + due);
        Store.insert("lead_payments", obj("client_token", str(l, "token"), "paid", String.valueOf(paid), "date", LocalDate.now().toString()));
        l.put("amount", String.valueOf(due - paid));
        l.put("payment_status", due - paid == 0 ? "Full" : "Partial");
        return status("1", "Payment marked successfully");
    }

    /** discardlead?token&reason */
    static Object discard(Req r) {
        Map<String, Object> l = lead(r.p("token"));
        if (l == null || !str(l, "status").equals("Active")) return status("0", "Lead not found");
        if (!r.has("reason")) return status("0", "Please give a reason");
        l.put("status", "Discarded");
        l.put("discard_reason", r.p("reason"));
        return status("1", "Lead discarded");
    }

    /** getdiscardleads?token: {getdiscardleads} the centre's discarded leads */
    static Object discarded(Req r) {
        return obj("status", "1", "getdiscardleads", shownAll(ofCentre(r.p("token"), "Discarded")));
    }

    /** undodiscardlead?token: the lead is active again */
    static Object undo(Req r) {
        Map<String, Object> l = lead(r.p("token"));
        if (l == null || !str(l, "status").equals("Discarded")) return status("0", "Lead not found");
        l.put("status", "Active");
        l.remove("discard_reason");
        return status("1", "Lead restored");
    }

    private static List<Map<String, Object>> addedIn(String centreToken, LocalDate month) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : Store.where("leads", "center_token", centreToken)) {
            if (str(l, "add_date").startsWith(month.toString().substring(0, 7))) out.add(l);
        }
        return out;
    }

    private static String sourceGroup(Map<String, Object> l) {
        String s = str(l, "lead_source");
        if (s.equalsIgnoreCase("Google")) return "Google";
        if (s.equalsIgnoreCase("TutorPortal") || s.equalsIgnoreCase("MillioCenters")) return "MillioCenters";
        return "Others";
    }

    /**
     * getcurrentmonthlead?token: {leads: {leads: {totallead, MillioCenters, Google, Others (shares in % of this month's
     * leads)}, MillioCenters|Google|Others: {July (this month's count), June (last month's), Difference}}}
     */
    static Object monthCounts(Req r) {
        LocalDate now = LocalDate.now().withDayOfMonth(1);
        List<Map<String, Object>> cur = addedIn(r.p("token"), now), last = addedIn(r.p("token"), now.minusMonths(1));
        Map<String, Object> shares = obj("totallead", String.valueOf(cur.size()));
        Map<String, Object> out = obj("leads", shares);
        for (String g : new String[] {"MillioCenters", "Google", "Others"}) {
            int c = 0, p = 0;
            for (Map<String, Object> l : cur) if (sourceGroup(l).equals(g)) c++;
            for (Map<String, Object> l : last) if (sourceGroup(l).equals(g)) p++;
            shares.put(g, String.valueOf(cur.isEmpty() ? 0 : c * 100 / cur.size()));
            out.put(g, obj("July", String.valueOf(c), "June", String.valueOf(p), "Difference", String.valueOf(c - p)));
        }
        return obj("status", "1", "leads", out);
    }

    private static int open(List<Map<String, Object>> leads) {
        int n = 0;
        for (Map<String, Object> l : leads) if (str(l, "status").equals("Active")) n++;
        return n;
    }

    /** Modulesapi/dashboardLeadsCounts?token&user_type&user_id: the coaching dashboard's tiles; "Leads" counts the
     * month's leads still open (neither converted nor discarded), against last month's */
    static Object dashboard(Req r) {
        LocalDate now = LocalDate.now().withDayOfMonth(1);
        int cur = open(addedIn(r.p("token"), now)), last = open(addedIn(r.p("token"), now.minusMonths(1)));
        List<Object> tiles = new ArrayList<>();
        tiles.add(obj("title", "Leads", "count", cur, "difference", cur - last, "bottomtext", "New leads this month"));
        tiles.addAll(Listings.dashboardTiles(r.p("token")));
        tiles.add(Dashboard.paymentTile(r.p("token")));
        return obj("status", "1", "leaddata", tiles);
    }

    /** sendleadmessage?center_token&query&user_email[&category]: a message to a lead, kept in "lead_messages" */
    static Object sendMessage(Req r) {
        if (!r.has("query") || !r.has("user_email")) return obj("status", "0", "response", "Please enter your query");
        Store.insert("lead_messages", obj("center_token", r.p("center_token"), "user_email", r.p("user_email"),
                "query", r.p("query"), "date", LocalDate.now().toString()));
        return obj("status", "1", "response", "Message sent successfully");
    }
}
