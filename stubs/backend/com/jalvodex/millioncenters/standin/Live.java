package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.list;
import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Routes.status;
import static com.jalvodex.millioncenters.standin.Store.str;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in routes of live classes: table "live_classes" (center_token, title, batch_token: the batches'
 * tokens "b1,b2", student_ids: the ids of the "students" rows invited, guests included, start_date yyyy-MM-dd and
 * start_time HH:mm:ss in UTC, time: minutes, room_token: the meeting room, cancelled "0" or "1") and
 * "live_class_reminders" (class_id, student_id, sent_at). A class can be joined from 15 minutes before its start until
 * its end; the meeting is the meeting service's stand-in (org.jitsi.meet.sdk), opened on the class's room_token.
 */
final class Live {

    private Live() {
    }

    private static final String MEET = "https://meet.jit.si/";
    private static final DateTimeFormatter SHOW = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH);

    private static Map<String, Object> centre(String token) {
        if (token.isEmpty()) return null;
        Map<String, Object> c = Store.find("centers", "token", token);
        return c != null ? c : Store.find("tutors", "token", token);
    }

    private static List<String> ids(String commaList) {
        List<String> out = new ArrayList<>();
        for (String s : commaList.split(",")) if (!s.trim().isEmpty() && !s.trim().equals("null")) out.add(s.trim());
        return out;
    }

    private static LocalDateTime start(Map<String, Object> l) {
        return LocalDateTime.of(LocalDate.parse(str(l, "start_date")), LocalTime.parse(str(l, "start_time")));
    }

    /** 0 upcoming, 1 open to join (from 15 minutes before the start to the end), 2 over or cancelled */
    private static int state(Map<String, Object> l) {
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC), start = start(l);
        if ("1".equals(str(l, "cancelled")) || !now.isBefore(start.plusMinutes(Long.parseLong(str(l, "time"))))) return 2;
        return now.isBefore(start.minusMinutes(15)) ? 0 : 1;
    }

    /** The centre's students named by id. */
    private static String studentIds(String centre, String... lists) {
        Set<String> out = new LinkedHashSet<>();
        for (String list : lists) {
            for (String s : ids(list)) {
                for (Map<String, Object> st : Store.where("students", "center_token", centre)) {
                    if (s.equals(str(st, "id"))) {
                        out.add(str(st, "id"));
                        break;
                    }
                }
            }
        }
        return String.join(",", out);
    }

    /** setliveclassformdata?token: the centre's batches, guest and other students */
    static Object formData(Req r) {
        List<Object> batches = new ArrayList<>(), guests = new ArrayList<>(), others = new ArrayList<>();
        for (Map<String, Object> b : Store.where("batches", "center_token", r.p("token"))) {
            batches.add(obj("batch_name", str(b, "batch_name"), "batch_token", str(b, "batch_token")));
        }
        for (Map<String, Object> s : Store.where("students", "center_token", r.p("token"))) {
            ("1".equals(str(s, "student_guest")) ? guests : others).add(obj("id", str(s, "id"), "name", str(s, "name")));
        }
        return obj("status", centre(r.p("token")) == null ? "0" : "1", "batch_details", batches,
                "gueststudent_details", guests, "nongueststudent_details", others);
    }

    /** changebatchstudent?token&batchtoken ("b1,b2"): the students of those batches, each checked */
    static Object batchStudents(Req r) {
        List<String> tokens = ids(r.p("batchtoken"));
        List<Object> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (Map<String, Object> link : Store.table("batch_students")) {
            Map<String, Object> s = Store.find("students", "id", str(link, "student_id"));
            if (s == null || !tokens.contains(str(link, "batch_token")) || !str(s, "center_token").equals(r.p("token"))) continue;
            if (seen.add(str(s, "id"))) out.add(obj("id", str(s, "id"), "name", str(s, "name"), "check_status", 1));
        }
        return obj("status", centre(r.p("token")) == null ? "0" : "1", "student_list", out);
    }

    /** createonetimeclassfromapp?center_token&name&batches&gueststudents&students&starttime (UTC)&endtime (minutes)&id */
    static Object create(Req r) {
        if (centre(r.p("center_token")) == null) return status("0", "Center not found");
        if (!r.has("name")) return status("0", "Enter Class Name");
        LocalDateTime start = null;
        for (String f : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                start = LocalDateTime.parse(r.p("starttime"), DateTimeFormatter.ofPattern(f));
            } catch (DateTimeParseException ignored) {
            }
        }
        if (start == null) return status("0", "Select Start Time");
        if (minutes(r) <= 0) return status("0", "Please select Duration");
        String students = studentIds(r.p("center_token"), r.p("students"), r.p("gueststudents"));
        if (students.isEmpty()) return status("0", "Please select Student");
        Store.insert("live_classes", obj("center_token", r.p("center_token"), "title", r.p("name"), "batch_token",
                String.join(",", ids(r.p("batches"))), "student_ids", students, "start_date", start.toLocalDate().toString(),
                "start_time", start.toLocalTime().withSecond(0).toString() + ":00", "time", String.valueOf(minutes(r)),
                "room_token", UUID.randomUUID().toString().replace("-", ""), "cancelled", "0", "user_id", r.p("id")));
        return status("1", "Live class scheduled");
    }

    private static int minutes(Req r) {
        try {
            return Integer.parseInt(r.p("endtime"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The class of that id (of that centre when one is named), or null. */
    private static Map<String, Object> liveClass(String id, String centre) {
        Map<String, Object> l = Store.find("live_classes", "id", id);
        return l == null || (!centre.isEmpty() && !str(l, "center_token").equals(centre)) ? null : l;
    }

    /** updateonetimeclassfromapp?id&starttime (hh:mm a, UTC)&start_date&endtime&name&batches&gueststudents&students&center_token */
    static Object reschedule(Req r) {
        Map<String, Object> l = liveClass(r.p("id"), r.p("center_token"));
        if (l == null) return status("0", "Live class not found");
        if ("1".equals(str(l, "cancelled"))) return status("0", "This class is cancelled");
        LocalTime time;
        LocalDate day;
        try {
            time = LocalTime.parse(r.p("starttime").toUpperCase(Locale.ROOT), DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH));
            day = LocalDate.parse(r.p("start_date"));
        } catch (DateTimeParseException e) {
            return status("0", "Select Start Time");
        }
        if (minutes(r) <= 0) return status("0", "Please select Duration");
        String students = studentIds(str(l, "center_token"), r.p("students"), r.p("gueststudents"));
        l.put("start_date", day.toString());
        l.put("start_time", time + ":00");
        l.put("time", String.valueOf(minutes(r)));
        if (r.has("name")) l.put("title", r.p("name"));
        if (r.has("batches")) l.put("batch_token", String.join(",", ids(r.p("batches"))));
        if (!students.isEmpty()) l.put("student_ids", students);
        return status("1", "Live class rescheduled");
    }

    /** cancel_class?id */
    static Object cancel(Req r) {
        Map<String, Object> l = liveClass(r.p("id"), "");
        if (l == null) return status("0", "Live class not found");
        if ("1".equals(str(l, "cancelled"))) return status("0", "This class is already cancelled");
        l.put("cancelled", "1");
        return status("1", "Live class cancelled");
    }

    /** sendreminder?center_token&id&student_ids: a reminder to each invited student, and a notification to their user */
    static Object remind(Req r) {
        Map<String, Object> l = liveClass(r.p("id"), r.p("center_token"));
        if (l == null) return status("0", "Live class not found");
        if (state(l) == 2) return status("0", "This class is over or cancelled");
        int sent = 0;
        for (String id : ids(r.p("student_ids"))) {
            Map<String, Object> s = Store.find("students", "id", id);
            if (s == null || !ids(str(l, "student_ids")).contains(id)) continue;
            Store.insert("live_class_reminders", obj("class_id", str(l, "id"), "student_id", id, "sent_at", LocalDateTime.now(ZoneOffset.UTC).toString()));
            Map<String, Object> u = str(s, "email").isEmpty() ? null : Store.find("users", "email", str(s, "email"));
            if (u != null) Discover.notify(str(u, "id"), "liveclass", "Reminder: live class " + str(l, "title") + " at "
                    + SHOW.format(start(l)) + " (UTC)", "", str(l, "id"));
            sent++;
        }
        return sent == 0 ? status("0", "No student to remind") : status("1", "Reminder sent to " + sent + " students");
    }

    /** liveclassdashboard?token: the centre's classes, classes a week over this and the next 3 weeks, the live-class plan's days */
    static Object dashboard(Req r) {
        List<Map<String, Object>> mine = new ArrayList<>(Store.where("live_classes", "center_token", r.p("token")));
        mine.sort((a, b) -> start(a).compareTo(start(b)));
        List<Object> classes = new ArrayList<>(), weeks = new ArrayList<>();
        for (Map<String, Object> l : mine) {
            List<Object> names = new ArrayList<>();
            for (String id : ids(str(l, "student_ids"))) names.add(obj("name", str(Store.find("students", "id", id), "name")));
            int state = state(l);
            classes.add(obj("id", str(l, "id"), "title", str(l, "title"), "start_date", str(l, "start_date"),
                    "start_time", str(l, "start_time"), "show_time", SHOW.format(start(l)), "time", str(l, "time"),
                    "student_ids", str(l, "student_ids"), "student_count", names.size(), "student_details", names,
                    "batch_token", str(l, "batch_token"), "room_token", str(l, "room_token"), "cancelled", str(l, "cancelled"),
                    "start_status", state, "status", "1".equals(str(l, "cancelled")) ? "Cancelled" : new String[] {"Upcoming", "Live", "Over"}[state],
                    "link", MEET + str(l, "room_token"), "student_link", MEET + str(l, "room_token")));
        }
        LocalDate monday = LocalDate.now(ZoneOffset.UTC).with(DayOfWeek.MONDAY);
        for (int w = 0; w < 4; w++) {
            LocalDate from = monday.plusWeeks(w);
            int n = 0;
            for (Map<String, Object> l : mine) {
                LocalDate d = start(l).toLocalDate();
                if (!"1".equals(str(l, "cancelled")) && !d.isBefore(from) && d.isBefore(from.plusWeeks(1))) n++;
            }
            weeks.add(obj("week_number", "Week " + from.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), "classes", n, "color", "#3F51B5"));
        }
        long used = 0, total = 0;
        for (Map<String, Object> s : Store.where("subscriptions", "center_token", r.p("token"))) {
            Map<String, Object> p = Store.find("packages", "package_token", str(s, "package_token"));
            if (!"paid".equals(str(s, "status")) || !"1".equals(str(p, "online_class")) || str(s, "start_date").isEmpty()) continue;
            LocalDate from = LocalDate.parse(str(s, "start_date")), to = LocalDate.parse(str(s, "end_date"));
            total = ChronoUnit.DAYS.between(from, to);
            used = Math.min(total, Math.max(0, ChronoUnit.DAYS.between(from, LocalDate.now(ZoneOffset.UTC))));
        }
        return obj("status", centre(r.p("token")) == null ? 0 : 1, "allliveclasses", classes, "week_graph", weeks,
                "used_days", used, "total_days", total, "remain_days", total - used, "random_color", "#3F51B5");
    }

    /** The class as a learner's list reads it (LiveClassItem). */
    private static Map<String, Object> forLearner(Map<String, Object> l) {
        return obj("title", str(l, "title"), "start_time", str(l, "start_time"), "show_time", SHOW.format(start(l)),
                "time", str(l, "time"), "status", String.valueOf(state(l)), "cancelled", str(l, "cancelled"),
                "room_token", str(l, "room_token"), "link", MEET + str(l, "room_token"));
    }

    /** The classes that invite one of the user's student rows. */
    private static List<Map<String, Object>> invited(String userId) {
        List<String> mine = new ArrayList<>();
        for (Map<String, Object> s : Enrolments.mine("students", userId)) mine.add(str(s, "id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : Store.table("live_classes")) {
            for (String id : ids(str(l, "student_ids"))) {
                if (mine.contains(id)) {
                    out.add(l);
                    break;
                }
            }
        }
        out.sort((a, b) -> start(a).compareTo(start(b)));
        return out;
    }

    /** getstudentliveclass?userid&class_date (yyyy-M-d, the day on the server's clock): the user's live classes that day {status, liveClass} */
    static Object learnerClasses(Req r) {
        LocalDate day;
        try {
            day = LocalDate.parse(r.p("class_date"), DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (DateTimeParseException e) {
            return obj("status", "0", "liveClass", list());
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> l : invited(r.p("userid"))) {
            if (start(l).atOffset(ZoneOffset.UTC).atZoneSameInstant(ZoneId.systemDefault()).toLocalDate().equals(day)) out.add(forLearner(l));
        }
        return obj("status", out.isEmpty() ? "0" : "1", "liveClass", out);
    }

    /** The calendar's live classes (dataforcalender?id&token): the centre's to host, the user's to join; the id is the room. */
    static List<Object> calendar(Req r) {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> hosted = r.has("token") ? Store.where("live_classes", "center_token", r.p("token")) : new ArrayList<Map<String, Object>>();
        for (Map<String, Object> l : hosted) out.add(entry(l, "trainerliveclass"));
        for (Map<String, Object> l : invited(r.p("id"))) if (!hosted.contains(l)) out.add(entry(l, "liveclass"));
        return out;
    }

    private static Map<String, Object> entry(Map<String, Object> l, String type) {
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC), start = start(l);
        int status = state(l) == 2 ? 2 : now.isBefore(start) ? 0 : 1;
        return obj("id", str(l, "room_token"), "type", type, "heading", str(l, "title"), "desc", "",
                "start", start.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")), "start_time", str(l, "start_time"),
                "show_time", SHOW.format(start), "duration", str(l, "time"), "event_venue", "", "event_type", "",
                "link", str(l, "room_token"), "status", status,
                "diff_time", String.valueOf(Math.max(0, ChronoUnit.MINUTES.between(now, start))),
                "center_token", str(l, "center_token"), "trainer_title", "", "colorcode", "#E91E63");
    }
}
