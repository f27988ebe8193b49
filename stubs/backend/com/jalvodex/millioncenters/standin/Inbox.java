package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.list;
import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Store.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in routes of the inbox (frontend): the messages between users and centres are the rows of Discover's
 * "contacts" (the first one is written by a listing's contact screen, centercontactus): user_id (sender) and to_id,
 * from_email and to_email, subject, message, date (with the time), status Unread|Read, token (of the conversation), center_token
 * (of the listing the conversation started from), sendername and senderpic. A conversation is the messages between
 * two e-mail addresses under one subject. A message from the app's team has user_id "0".
 */
final class Inbox {

    private static final String AVATAR = "assets/seed/avatar.png";

    private Inbox() {
    }

    /** The time in UTC, "yyyy-MM-dd HH:mm:ss" (the lists read the day, the chat the time). */
    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    private static List<Map<String, Object>> listings() {
        List<Map<String, Object>> out = new ArrayList<>(Store.table("centers"));
        out.addAll(Store.table("tutors"));
        return out;
    }

    private static Map<String, Object> listingByEmail(String email) {
        for (Map<String, Object> l : listings()) if (!email.isEmpty() && email.equalsIgnoreCase(str(l, "email"))) return l;
        return null;
    }

    /** The user an address belongs to: a user's own e-mail, or the e-mail of a user's listing. */
    private static Map<String, Object> owner(String email) {
        Map<String, Object> u = email.isEmpty() ? null : Store.find("users", "email", email);
        Map<String, Object> l = listingByEmail(email);
        return u != null || l == null ? u : Store.find("users", "id", str(l, "user_id"));
    }

    private static boolean sameConversation(Map<String, Object> m, String a, String b, String subject) {
        return str(m, "subject").equalsIgnoreCase(subject)
                && (str(m, "from_email").equalsIgnoreCase(a) && str(m, "to_email").equalsIgnoreCase(b)
                || str(m, "from_email").equalsIgnoreCase(b) && str(m, "to_email").equalsIgnoreCase(a));
    }

    private static List<Map<String, Object>> conversation(String a, String b, String subject) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : Store.table("contacts")) if (sameConversation(m, a, b, subject)) out.add(m);
        return out;
    }

    /**
     * Stores a message from user "from" (writing as fromEmail, their own or their listing's) to user "to" at toEmail;
     * a reply joins its conversation (token and listing).
     */
    static Map<String, Object> send(Map<String, Object> from, String fromEmail, Map<String, Object> to, String toEmail,
                                    String subject, String message, String centerToken) {
        List<Map<String, Object>> earlier = conversation(fromEmail, toEmail, subject);
        Map<String, Object> listing = listingByEmail(fromEmail);
        boolean asListing = listing != null && str(listing, "user_id").equals(str(from, "id"))
                && !fromEmail.equalsIgnoreCase(str(from, "email"));
        String pic = asListing ? str(listing, "image") : str(from, "pic");
        Map<String, Object> m = Store.insert("contacts", obj("user_id", str(from, "id"), "to_id", str(to, "id"),
                "from_email", fromEmail, "to_email", toEmail, "subject", subject, "message", message,
                "date", now(), "status", "Unread",
                "center_token", earlier.isEmpty() ? centerToken : str(earlier.get(0), "center_token"),
                "sendername", asListing ? (str(listing, "title").isEmpty() ? str(listing, "name") : str(listing, "title")) : str(from, "fullname"),
                "senderpic", pic.isEmpty() ? AVATAR : pic));
        m.put("token", earlier.isEmpty() ? "c" + str(m, "id") : str(earlier.get(0), "token"));
        return m;
    }

    /** A message as the lists read it (EmaillistItem). */
    private static Map<String, Object> item(Map<String, Object> m) {
        Map<String, Object> out = obj();
        for (String c : new String[] {"id", "subject", "message", "date", "sendername", "senderpic", "status", "token"}) {
            out.put(c, str(m, c));
        }
        out.put("sender_email", str(m, "from_email"));
        out.put("receiver_email", str(m, "to_email"));
        return out;
    }

    private interface Filter {
        boolean keep(Map<String, Object> m);
    }

    /** The latest message of each conversation that the user received and the filter keeps, newest first. */
    private static Object received(Req r, Filter filter) {
        List<Object> out = list();
        List<String> seen = new ArrayList<>();
        List<Map<String, Object>> rows = Store.where("contacts", "to_id", r.p("userid"));
        for (int i = rows.size() - 1; i >= 0; i--) {
            Map<String, Object> m = rows.get(i);
            if (!r.has("userid") || !filter.keep(m) || seen.contains(str(m, "token"))) continue;
            seen.add(str(m, "token"));
            out.add(item(m));
        }
        return obj("status", out.isEmpty() ? "0" : "1", "emaillist", out);
    }

    /** getallinboxchat?userid: every conversation */
    static Object all(Req r) {
        return received(r, m -> true);
    }

    /** getmcinboxdatachat?userid: the messages of the app's team */
    static Object fromApp(Req r) {
        return received(r, m -> str(m, "user_id").equals("0"));
    }

    /** getleadinboxdatachat?userid: the conversations started on one of the user's listings */
    static Object leads(Req r) {
        return received(r, m -> {
            for (Map<String, Object> l : listings()) {
                if (str(l, "token").equals(str(m, "center_token")) && str(l, "user_id").equals(r.p("userid"))) return true;
            }
            return false;
        });
    }

    /** getsentinboxdata?userid: the messages the user sent, newest first */
    static Object sent(Req r) {
        List<Object> out = list();
        List<Map<String, Object>> rows = Store.where("contacts", "user_id", r.p("userid"));
        for (int i = rows.size() - 1; i >= 0; i--) if (r.has("userid")) out.add(item(rows.get(i)));
        return obj("status", out.isEmpty() ? "0" : "1", "emaillist", out);
    }

    /** changeemailstatus?rowid&status (as the row was): the message, and what came before it in the conversation, is read */
    static Object read(Req r) {
        Map<String, Object> m = Store.find("contacts", "id", r.p("rowid"));
        if (m == null) return obj("status", "0", "response", "Message not found");
        for (Map<String, Object> c : conversation(str(m, "from_email"), str(m, "to_email"), str(m, "subject"))) {
            if (str(c, "to_id").equals(str(m, "to_id"))) c.put("status", "Read");
        }
        return obj("status", "1", "response", "Read");
    }

    /** sendemailbyuser / sendemailbyuserchat?fromemail&toemail&message&subject: {status, response}; the addressee is notified */
    static Object write(Req r) {
        Map<String, Object> from = owner(r.p("fromemail"));
        Map<String, Object> to = owner(r.p("toemail"));
        if (from == null || to == null) return obj("status", "0", "response", "No such user");
        if (!r.has("message")) return obj("status", "0", "response", "Please write your message");
        send(from, r.p("fromemail"), to, r.p("toemail"), r.p("subject"), r.p("message"), "");
        Discover.notify(str(to, "id"), "inbox", str(from, "fullname") + " wrote about " + r.p("subject") + ": " + r.p("message"),
                str(from, "pic"), "");
        return obj("status", "1", "response", "Your message has been sent");
    }

    /** getuserchat?sid&rid&subject: the conversation by day, oldest first; msgtype as rid sees it */
    static Object chat(Req r) {
        Map<String, List<Object>> byDate = new LinkedHashMap<>();
        String last = "";
        for (Map<String, Object> m : conversation(r.p("sid"), r.p("rid"), r.p("subject"))) {
            Map<String, Object> c = item(m);
            c.put("msgtype", str(m, "from_email").equalsIgnoreCase(r.p("rid")) ? "sent" : "received");
            byDate.computeIfAbsent(str(m, "date").substring(0, 10), k -> new ArrayList<>()).add(c);
            last = str(m, "id");
        }
        List<Object> out = list();
        byDate.forEach((date, messages) -> out.add(obj("date", date, "chatdata", messages)));
        return obj("status", out.isEmpty() ? "0" : "1", "allchatlist", out, "lastid", last);
    }

    /** getemaildetail?token (a link to a conversation): {message_details: [its first message]} */
    static Object detail(Req r) {
        Map<String, Object> m = Store.find("contacts", "token", r.p("token"));
        if (m == null) return obj("status", "0", "message_details", list());
        return obj("status", "1", "message_details", list(obj("from_email", str(m, "from_email"), "to_email", str(m, "to_email"),
                "subject", str(m, "subject"), "sender_name", str(m, "sendername"))));
    }
}
