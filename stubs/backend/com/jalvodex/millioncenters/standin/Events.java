/*
 * Serves the event routes over the Store tables "events", "event_responses" and
 * "event_notifications". Whether an event is to come, going on or over comes from its event_date
 * and "hh:mm a" start_time, parsed as UTC, plus its duration in minutes, compared with the current
 * clock. shown copies an event row and adds the listing's title, gallery addresses made absolute,
 * answer counts and the asking user's own answer. add and edit check fields through invalid and
 * then normalise event_date with day, while delete only sets event_status to "0", so the row stays
 * in the table. calendar merges the events the user answers or owns, the batches the user teaches
 * or learns in (found through Enrolments.mine) and Live.calendar's entries, and upcoming keeps
 * only forUser's events still to come.
 */
package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.list;
import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Routes.status;
import static com.jalvodex.millioncenters.standin.Store.str;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in routes of the events (area G): table "events" (a row per event of a listing: center_token, user_id,
 * heading, event_desc, event_venue, event_date yyyy-MM-dd, start_time "hh:mm a" UTC, duration in minutes, category,
 * fee, currency, mode_of_payment, event_type, seat_count, who_should_attend, what_to_bring, gallery (comma-separated
 * "assets/upload/..."), link, event_status "1" published, "2" unpublished, "0" removed), "event_responses" (event_id,
 * user_id, status 1 going, 2 maybe, 0 not going) and "event_notifications" (user_id, center_token: notify me of new
 * events). Whether an event is to come, going on or over is computed from its date, time and duration.
 */
final class Events {

    private static final String[] FIELDS = {"heading", "event_desc", "event_venue", "event_date", "start_time", "duration",
            "category", "fee", "currency", "mode_of_payment", "event_type", "seat_count", "who_should_attend", "what_to_bring"};

    private Events() {
    }

    private static Map<String, Object> listing(String token) {
        if (token.isEmpty()) return null;
        Map<String, Object> l = Store.find("centers", "token", token);
        return l != null ? l : Store.find("tutors", "token", token);
    }

    /** "2026/3/5" or "2026-03-05" as yyyy-MM-dd; null when it is no date. */
    private static String day(String date) {
        String[] p = date.split("[/-]");
        try {
            return p.length == 3 ? String.format(Locale.ROOT, "%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]),
                    Integer.parseInt(p[2])) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The event's start (UTC), or null. */
    private static Date start(Map<String, Object> e) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(str(e, "event_date") + " " + str(e, "start_time"));
        } catch (ParseException ex) {
            return null;
        }
    }

    private static int minutes(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 0 to come, 1 going on, 2 over */
    private static int state(Map<String, Object> e) {
        Date start = start(e);
        long now = System.currentTimeMillis();
        if (start == null || now < start.getTime()) return 0;
        return now < start.getTime() + minutes(str(e, "duration")) * 60_000L ? 1 : 2;
    }

    private static String gallery(Map<String, Object> e, Req r) {
        List<String> out = new ArrayList<>();
        for (String g : str(e, "gallery").split(",")) if (!g.isEmpty()) out.add(g.startsWith("assets/") ? r.base + "/" + g : g);
        return String.join(",", out);
    }

    /** The event as EventsItem / SingleeventItem read it, with the answers and the asking user's own. */
    private static Map<String, Object> shown(Map<String, Object> e, String userId, Req r) {
        Map<String, Object> out = new LinkedHashMap<>(e);
        Map<String, Object> l = listing(str(e, "center_token"));
        out.put("center_title", str(l, "title").isEmpty() ? str(l, "name") : str(l, "title"));
        out.put("gallery", gallery(e, r));
        int[] counts = new int[3];
        List<Object> users = new ArrayList<>();
        out.put("user_going_status", null);
        for (Map<String, Object> a : Store.where("event_responses", "event_id", str(e, "id"))) {
            int s = minutes(str(a, "status"));
            counts[s]++;
            Map<String, Object> u = Store.find("users", "id", str(a, "user_id"));
            users.add(obj("name", str(u, "fullname"), "pic", str(u, "pic"), "status", str(a, "status")));
            if (str(a, "user_id").equals(userId)) out.put("user_going_status", str(a, "status"));
        }
        out.put("going", counts[1]);
        out.put("maybe", counts[2]);
        out.put("notgoing", counts[0]);
        out.put("attende", String.valueOf(counts[1]));
        out.put("user_data", users);
        Date start = start(e);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        out.put("start_date_time", start == null ? "" : f.format(start));
        out.put("diff_time", start == null ? 0 : (int) Math.max(0, (start.getTime() - System.currentTimeMillis()) / 60_000L));
        out.put("status", state(e));
        out.put("share_link", r.base + "/event/" + str(e, "id"));
        return out;
    }

    /** A field's error, or null: the event needs a name, a date and a time. */
    private static String invalid(Map<String, Object> e) {
        if (str(e, "heading").isEmpty()) return "Enter Event Name";
        if (day(str(e, "event_date")) == null) return "Enter Event Date";
        if (start(obj("event_date", day(str(e, "event_date")), "start_time", str(e, "start_time"))) == null) return "Enter Event Time";
        return null;
    }

    private static void addImages(Req r, Map<String, Object> e) {
        List<String> gallery = new ArrayList<>();
        for (String g : str(e, "gallery").split(",")) if (!g.isEmpty()) gallery.add(g);
        for (Req.Upload up : r.files) if (up.field.startsWith("image")) gallery.add(up.path);
        e.put("gallery", String.join(",", gallery));
    }

    /** addeventbytrainer (multipart userid, center_token, the form's fields, image[]): a published event. */
    static Object add(Req r) {
        Map<String, Object> l = listing(r.p("center_token"));
        if (l == null) return status("0", "Listing not found");
        Map<String, Object> e = obj("center_token", str(l, "token"), "user_id", r.p("userid"));
        for (String f : FIELDS) e.put(f, r.p(f));
        if (str(e, "category").isEmpty()) e.put("category", str(l, "category"));
        String error = invalid(e);
        if (error != null) return status("0", error);
        e.put("event_date", day(str(e, "event_date")));
        e.put("gallery", "");
        addImages(r, e);
        e.put("event_status", "1");
        e = Store.insert("events", e);
        e.put("link", "mc-event-" + e.get("id"));
        return obj("status", "1", "message", "Event created successfully", "id", e.get("id"));
    }

    private static Map<String, Object> event(Req r, String param) {
        return r.has(param) ? Store.find("events", "id", r.p(param)) : null;
    }

    /** editeventbytrainer (multipart row_id and the form's fields): the edited event. */
    static Object edit(Req r) {
        Map<String, Object> e = event(r, "row_id");
        if (e == null || "0".equals(str(e, "event_status"))) return status("0", "Event not found");
        Map<String, Object> edited = new LinkedHashMap<>(e);
        for (String f : FIELDS) if (r.params.containsKey(f)) edited.put(f, r.p(f));
        String error = invalid(edited);
        if (error != null) return status("0", error);
        edited.put("event_date", day(str(edited, "event_date")));
        e.putAll(edited);
        return status("1", "Event updated successfully");
    }

    /** addeventgallery (multipart event_id, image[]): more images of the event. */
    static Object addGallery(Req r) {
        Map<String, Object> e = event(r, "event_id");
        if (e == null) return status("0", "Event not found");
        if (r.files.isEmpty()) return status("0", "Select Images");
        addImages(r, e);
        return obj("status", "1", "message", "Images uploaded successfully", "gallery", gallery(e, r));
    }

    /** deleteeventbytrainer?row_id: the event is removed (kept, shown as cancelled to its owner). */
    static Object delete(Req r) {
        Map<String, Object> e = event(r, "row_id");
        if (e == null) return status("0", "Event not found");
        e.put("event_status", "0");
        return status("1", "Event removed successfully");
    }

    /** publishunpublisheventstatus?row_id&status (1 publish, 2 unpublish) */
    static Object publish(Req r) {
        Map<String, Object> e = event(r, "row_id");
        if (e == null || "0".equals(str(e, "event_status"))) return status("0", "Event not found");
        if (!r.p("status").equals("1") && !r.p("status").equals("2")) return status("0", "Invalid status");
        e.put("event_status", r.p("status"));
        return status("1", r.p("status").equals("1") ? "Event published" : "Event unpublished");
    }

    /** trainerevents?center_token: all events of the listing, newest first ("4" once over). */
    static Object ofListing(Req r) {
        if (listing(r.p("center_token")) == null) return obj("status", "0", "events", list());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : Store.where("events", "center_token", r.p("center_token"))) {
            Map<String, Object> shown = shown(e, "", r);
            if (!"0".equals(str(e, "event_status")) && state(e) == 2) shown.put("event_status", "4");
            out.add(0, shown);
        }
        return obj("status", "1", "events", out);
    }

    /**
     * getallevents?interest&city&userid: published events not over, in the user's interests (when the event has a
     * category) and, for those held offline, in the user's city (when the listing has one); soonest first.
     */
    static Object forUser(Req r) {
        List<String> interests = new ArrayList<>();
        for (String i : r.p("interest").split(",")) if (!i.trim().isEmpty()) interests.add(i.trim().toLowerCase(Locale.ROOT));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> e : Store.table("events")) {
            if (!"1".equals(str(e, "event_status")) || state(e) == 2) continue;
            String category = str(e, "category").toLowerCase(Locale.ROOT);
            if (!interests.isEmpty() && !category.isEmpty() && !interests.contains(category)) continue;
            String city = str(listing(str(e, "center_token")), "city");
            if ("Offline".equals(str(e, "event_type")) && r.has("city") && !city.isEmpty() && !city.equalsIgnoreCase(r.p("city"))) continue;
            found.add(e);
        }
        found.sort((a, b) -> Long.compare(start(a) == null ? 0 : start(a).getTime(), start(b) == null ? 0 : start(b).getTime()));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : found) out.add(shown(e, r.p("userid"), r));
        return obj("status", "1", "events", out);
    }

    /** geteventdetails?userid&rowid: {status, singleevent: [the event]} */
    static Object details(Req r) {
        Map<String, Object> e = event(r, "rowid");
        if (e == null || "0".equals(str(e, "event_status"))) return obj("status", "0", "singleevent", list());
        return obj("status", "1", "singleevent", list(shown(e, r.p("userid"), r)));
    }

    /** usergoingstatus?userid&center_token&eventid&status: the user's answer, one per user and event. */
    static Object answer(Req r) {
        Map<String, Object> e = event(r, "eventid");
        if (e == null || !"1".equals(str(e, "event_status"))) return status("0", "Event not found");
        if (Store.find("users", "id", r.p("userid")) == null) return status("0", "User not found");
        String s = r.p("status");
        if (!s.equals("0") && !s.equals("1") && !s.equals("2")) return status("0", "Invalid status");
        Map<String, Object> mine = null;
        for (Map<String, Object> a : Store.where("event_responses", "event_id", str(e, "id"))) {
            if (str(a, "user_id").equals(r.p("userid"))) mine = a;
        }
        if (mine == null) mine = Store.insert("event_responses", obj("event_id", str(e, "id"), "user_id", r.p("userid")));
        mine.put("status", s);
        return status("1", s.equals("1") ? "You are going to this event" : s.equals("2") ? "You may go to this event" : "You are not going to this event");
    }

    /**
     * dataforcalender?id&token: the user's calendar: events the user goes to (or may) and the listing's own events
     * (type "event", at their start), the batches the user learns in ("batchclass") and, for the listing's owner or a
     * teacher, the batches taught ("trainer_batch"); a batch starts on its start date and repeats on its days.
     */
    static Object calendar(Req r) {
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : Store.table("events")) {
            boolean going = false;
            for (Map<String, Object> a : Store.where("event_responses", "event_id", str(e, "id"))) {
                going |= str(a, "user_id").equals(r.p("id")) && !"0".equals(str(a, "status"));
            }
            boolean own = r.has("token") && str(e, "center_token").equals(r.p("token"));
            if (!"1".equals(str(e, "event_status")) || !(going || own) || start(e) == null) continue;
            Map<String, Object> shown = shown(e, r.p("id"), r);
            out.add(obj("id", e.get("id"), "type", "event", "heading", str(e, "heading"), "desc", str(e, "event_desc"),
                    "start", f.format(start(e)), "start_time", str(e, "start_time"), "show_time", str(e, "start_time"),
                    "duration", str(e, "duration"), "event_venue", str(e, "event_venue"), "event_type", str(e, "event_type"),
                    "link", str(e, "link"), "status", shown.get("status"), "diff_time", String.valueOf(shown.get("diff_time")),
                    "center_token", str(e, "center_token"), "trainer_title", shown.get("center_title"), "colorcode", "#4CAF50"));
        }
        List<Map<String, Object>> taught = new ArrayList<>();
        if (r.has("token")) taught.addAll(Store.where("batches", "center_token", r.p("token")));
        for (Map<String, Object> s : Enrolments.mine("staff", r.p("id"))) {
            for (Map<String, Object> b : Store.where("batches", "center_token", str(s, "center_token"))) {
                if (Arrays.asList(str(s, "batches").split(",")).contains(str(b, "id")) && !taught.contains(b)) taught.add(b);
            }
        }
        List<Map<String, Object>> learnt = new ArrayList<>();
        for (Map<String, Object> s : Enrolments.mine("students", r.p("id"))) {
            if ("2".equals(str(s, "student_status"))) continue;
            for (Map<String, Object> link : Store.where("batch_students", "student_id", str(s, "id"))) {
                Map<String, Object> b = Store.find("batches", "batch_token", str(link, "batch_token"));
                if (b != null) learnt.add(b);
            }
        }
        for (Map<String, Object> b : taught) out.add(batchEntry(b, "trainer_batch", "#2196F3"));
        for (Map<String, Object> b : learnt) out.add(batchEntry(b, "batchclass", "#FEBA00"));
        out.addAll(Live.calendar(r));
        return obj("status", out.isEmpty() ? "0" : "1", "calenderevents", out);
    }

    private static Map<String, Object> batchEntry(Map<String, Object> b, String type, String colour) {
        String[] d = str(b, "start_date").split("-");
        String start = d.length == 3 ? String.format(Locale.ROOT, "%02d-%02d-%s 00:00:00", minutes(d[2]), minutes(d[1]), d[0]) : "";
        return obj("id", b.get("id"), "type", type, "heading", str(b, "batch_name"), "desc", str(b, "timings"), "start", start,
                "start_time", str(b, "timings"), "show_time", str(b, "days"), "duration", str(b, "duration"), "event_venue", "",
                "event_type", str(b, "class_type"), "link", str(b, "link"), "status", 0, "diff_time", "",
                "center_token", str(b, "center_token"), "trainer_title", "", "colorcode", colour);
    }

    /** user_event_notification_action?userid&center_token: turns "notify me of new events" on, or off again. */
    static Object notifyMe(Req r) {
        if (listing(r.p("center_token")) == null) return status("0", "Listing not found");
        for (Map<String, Object> n : Store.where("event_notifications", "user_id", r.p("userid"))) {
            if (str(n, "center_token").equals(r.p("center_token"))) {
                Store.table("event_notifications").remove(n);
                return status("0", "Notification removed");
            }
        }
        Store.insert("event_notifications", obj("user_id", r.p("userid"), "center_token", r.p("center_token")));
        return status("1", "You will be notified of new events");
    }

    /** upcomingevents?interest&city&userid: the dashboard's strip, the user's events (as getallevents) still to come */
    @SuppressWarnings("unchecked")
    static Object upcoming(Req r) {
        Map<String, Object> out = (Map<String, Object>) forUser(r);
        ((List<Object>) out.get("events")).removeIf(e -> !Integer.valueOf(0).equals(((Map<String, Object>) e).get("status")));
        return out;
    }
}
