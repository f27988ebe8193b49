package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.list;
import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Routes.status;
import static com.jalvodex.millioncenters.standin.Store.str;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in routes of the listing owner (area D): an owner's centres and tutor listings (tables "centers", "tutors",
 * made by Account.firstListing; a row holds the columns the app reads in "basicinfo" and "detailinfo"), their gallery
 * ("listing_images": token, link), videos ("listing_videos": token, videoid, link, date), facilities (a comma list on
 * the listing, names from the seed's "facilities") and views ("listing_views": token, date yyyy-MM-dd, one row a visit;
 * {@link #viewed} records one). Profile score and listing views are computed from these rows.
 */
final class Listings {

    private Listings() {
    }

    private static final String[] BASIC = {"token", "title", "name", "type", "sub_type", "description", "location",
            "street", "landmark", "city", "state", "country", "zip", "email", "number", "phone", "landline", "website",
            "expertise", "experience", "teaching_style", "teaching_type"};
    private static final String[] DETAIL = {"token", "title", "type", "sub_type", "experience", "week_timing",
            "sat_timing", "sun_timing", "facilities", "gender_suitabilty", "off_days", "service_city",
            "service_locality", "service_timing"};

    private static Map<String, Object> listing(String table, Req r) {
        return r.has("token") ? Store.find(table, "token", r.p("token")) : null;
    }

    private static Map<String, Object> pick(Map<String, Object> row, String... columns) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String c : columns) out.put(c, str(row, c));
        return out;
    }

    private static List<Object> images(String token) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> i : Store.where("listing_images", "token", token)) out.add(str(i, "link"));
        return out;
    }

    private static List<Object> videos(String token) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> v : Store.where("listing_videos", "token", token)) {
            out.add(obj("id", v.get("id"), "center_token", token, "videoid", str(v, "videoid"), "link", str(v, "link"),
                    "date", str(v, "date")));
        }
        return out;
    }

    /** Records one visit of a listing's public page (to be called by the route that serves it). */
    static void viewed(String token) {
        Store.insert("listing_views", obj("token", token, "date", LocalDate.now().toString()));
    }

    // ---- the owner's listings ----

    /** getcenterlistforowner / gettutorlistforowner?userid: {status, centerdata: [{center_token, title, location, defaultimage, status}]} */
    static Object ownerList(Req r, String table) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> l : Store.where(table, "user_id", r.p("userid"))) {
            String title = str(l, "title").isEmpty() ? str(l, "name") : str(l, "title");
            out.add(obj("center_token", str(l, "token"), "title", title.isEmpty() ? str(l, "category") : title,
                    "location", str(l, "city"), "defaultimage", defaultImage(l),
                    "status", "1".equals(str(l, "status")) ? "Confirmed" : "Pending"));
        }
        return obj("status", out.isEmpty() ? "0" : "1", "centerdata", out);
    }

    static String defaultImage(Map<String, Object> l) {
        List<Object> im = images(str(l, "token"));
        return im.isEmpty() ? "assets/seed/listing.png" : (String) im.get(0);
    }

    /**
     * The edit screens' sub-types: one "&&" group per category (the edits send them joined by "||"), a blank group
     * where a category has none, since the app's split drops empty groups at the end.
     */
    private static String subTypes(String categories, String stored) {
        String[] groups = stored.split("&&|\\|\\|");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < Math.max(categories.split(",").length, groups.length); i++) {
            out.add(i < groups.length && !groups[i].trim().isEmpty() ? groups[i].trim() : " ");
        }
        return String.join("&&", out);
    }

    /** getcenterdetailsbytokenforowner / gettutordetailsbytokenforowner?token: the listing as UserCenterDetailsResponse */
    static Object details(Req r, String table) {
        Map<String, Object> l = listing(table, r);
        if (l == null) return status("0", "Listing not found");
        Map<String, Object> basic = pick(l, BASIC);
        if (str(l, "type").isEmpty()) basic.put("type", str(l, "category"));
        if (str(l, "expertise").isEmpty()) basic.put("expertise", str(l, "category"));
        basic.put("sub_type", subTypes(str(basic, table.equals("centers") ? "type" : "expertise"), str(l, "sub_type")));
        Map<String, Object> detail = pick(l, DETAIL);
        detail.put("id", l.get("id"));
        List<Object> images = images(str(l, "token"));
        List<Object> pics = new ArrayList<>();
        for (Object i : images) pics.add(obj("link", i));
        List<Object> facilities = new ArrayList<>();
        for (String f : str(l, "facilities").split(",")) {
            Map<String, Object> seed = Store.find("facilities", "facility", f.trim());
            if (seed != null) facilities.add(obj("facilites", str(seed, "facility"), "icon", str(seed, "icon")));
        }
        Map<String, Object> out = obj("status", "1", "basicinfo", basic, "detailinfo", list(detail),
                "centerimages", pics, "allimages", String.join(",", images.stream().map(String::valueOf).toArray(String[]::new)),
                "imagescount", images.size(), "defaultimage", defaultImage(l), "facilities", facilities,
                table.equals("centers") ? "centervideo" : "tutorvideo", videos(str(l, "token")));
        for (String m : new String[] {"class_module", "staff_module", "student_module", "attendance_module",
                "payment_module", "liveclass_module"}) {
            String v = str(l, m);
            out.put(m, v.isEmpty() ? 0 : Integer.parseInt(v));
        }
        return out;
    }

    // ---- edits of a listing; each stores what is sent ----

    /**
     * The update routes: each param is stored under its columns ("param=column1/column2"); the listing's token comes
     * as "token". Answers {status, message}.
     */
    static Object update(Req r, String table, String required, String... params) {
        Map<String, Object> l = listing(table, r);
        if (l == null) return status("0", "Listing not found");
        if (!required.isEmpty() && !r.has(required)) return status("0", "Please enter " + required.replace('_', ' '));
        for (String p : params) {
            String[] pc = p.split("=");
            if (!r.params.containsKey(pc[0]) || "null".equals(r.p(pc[0]))) continue;
            for (String c : (pc.length > 1 ? pc[1] : pc[0]).split("/")) l.put(c, r.p(pc[0]));
        }
        return status("1", "Updated successfully");
    }

    /** updatewebsite?token&website&user_type: a centre's or a tutor's website */
    static Object website(Req r) {
        return update(r, r.p("user_type").equalsIgnoreCase("Tutor") ? "tutors" : "centers", "website", "website");
    }

    /** getcategorydataItem?id&category: {status, category: [{sub_category}]} of the seed's categories ("a, b": FilterActivity) */
    static Object subcategories(Req r) {
        List<Object> out = new ArrayList<>();
        boolean found = false;
        for (String name : r.p("category").split("\\s*,\\s*")) {
            Map<String, Object> c = Store.find("categories", "category", name);
            if (c == null) continue;
            found = true;
            for (Object s : (List<?>) c.get("subcategories")) out.add(obj("sub_category", str(cast(s), "subcategory")));
        }
        return obj("status", found ? "1" : "0", "category", out);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    /** getcentervideos / gettutorvideos?token: {status, tutorvideolist: [{link, videoid}]} */
    static Object videoList(Req r, String table) {
        Map<String, Object> l = listing(table, r);
        if (l == null) return status("0", "Listing not found");
        return obj("status", "1", "tutorvideolist", videos(str(l, "token")));
    }

    /** addcentervideos / addtutorvideoswithtoken?token&link: a YouTube link; its video id is kept with it */
    static Object addVideo(Req r, String table) {
        Map<String, Object> l = listing(table, r);
        if (l == null) return status("0", "Listing not found");
        String link = r.p("link");
        String id = link.replaceFirst(".*(?:v=|youtu\\.be/|embed/)([A-Za-z0-9_-]{6,}).*", "$1");
        if (id.equals(link) || id.contains("/")) return status("0", "Please enter a valid YouTube video link");
        Store.insert("listing_videos", obj("token", str(l, "token"), "videoid", id, "link", link,
                "date", LocalDate.now().toString()));
        return status("1", "Video added successfully");
    }

    /** updatecentervideo / updatetutorvideo?token&videoid: removes the video */
    static Object deleteVideo(Req r, String table) {
        Map<String, Object> l = listing(table, r);
        if (l == null) return status("0", "Listing not found");
        boolean gone = Store.table("listing_videos").removeIf(v -> str(v, "token").equals(str(l, "token"))
                && str(v, "videoid").equals(r.p("videoid")));
        return gone ? status("1", "Video deleted successfully") : status("0", "Video not found");
    }

    /** getcenterfacilities: {status, centerfacilities: [{facility_name, icon}]} from the seed */
    static Object facilities(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : Store.table("facilities")) out.add(obj("facility_name", str(f, "facility"), "icon", str(f, "icon")));
        return obj("status", "1", "centerfacilities", out);
    }

    // ---- gallery: uploads (multipart token, image) and removal ----

    /** uploadcenterimages / uploadtutorimages (multipart token, image): {status, message, path} */
    static Object upload(Req r, String table) {
        Map<String, Object> l = listing(table, r);
        if (l == null) return status("0", "Listing not found");
        for (Req.Upload up : r.files) {
            if (up.field.equals("image")) {
                Store.insert("listing_images", obj("token", str(l, "token"), "link", up.path));
                return obj("status", "1", "message", "Image uploaded successfully", "path", up.path);
            }
        }
        return status("0", "Please select an image");
    }

    /** getcenterimages / gettutorimages?token: {status, centerimageslist: [{link}], allimageslist} */
    static Object imageList(Req r, String table) {
        Map<String, Object> l = listing(table, r);
        if (l == null) return status("0", "Listing not found");
        List<Object> images = images(str(l, "token"));
        List<Object> out = new ArrayList<>();
        for (Object i : images) out.add(obj("link", i));
        return obj("status", "1", "centerimageslist", out, "allimageslist", String.join(",",
                images.stream().map(String::valueOf).toArray(String[]::new)));
    }

    /** updatecentergallery / updatetutorgallery?token&images: removes the listed images (URLs or stored paths, comma-separated) */
    static Object removeImages(Req r, String table) {
        Map<String, Object> l = listing(table, r);
        if (l == null) return status("0", "Listing not found");
        if (!r.has("images")) return status("0", "Please select images");
        List<String> gone = new ArrayList<>();
        for (String i : r.p("images").split(",")) gone.add(i.trim().replaceFirst("^https?://[^/]+/", ""));
        Store.table("listing_images").removeIf(i -> str(i, "token").equals(str(l, "token")) && gone.contains(str(i, "link")));
        return status("1", "Gallery updated successfully");
    }

    // ---- listing views and profile score ----

    private static int views(String token, LocalDate month) {
        int n = 0;
        for (Map<String, Object> v : Store.where("listing_views", "token", token)) {
            if (str(v, "date").startsWith(month.toString().substring(0, 7))) n++;
        }
        return n;
    }

    /** The average views in the month of the other listings of the same kind. */
    private static int similar(String table, String token, LocalDate month) {
        int n = 0, sum = 0;
        for (Map<String, Object> l : Store.table(table)) {
            if (str(l, "token").equals(token)) continue;
            n++;
            sum += views(str(l, "token"), month);
        }
        return n == 0 ? 0 : sum / n;
    }

    private static String tableOf(String token) {
        return Store.find("tutors", "token", token) != null ? "tutors" : "centers";
    }

    private static String monthName(LocalDate d) {
        return d.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
    }

    /** getcurrentmonthview?token: {clicks, similarclicks, views: [{Month, Views, Diff}], the last three months, oldest first} */
    static Object currentMonthViews(Req r) {
        String token = r.p("token");
        LocalDate now = LocalDate.now().withDayOfMonth(1);
        List<Object> out = new ArrayList<>();
        for (int i = 2; i >= 0; i--) {
            LocalDate m = now.minusMonths(i);
            int v = views(token, m);
            out.add(obj("Month", monthName(m), "Views", String.valueOf(v), "Diff", String.valueOf(v - views(token, m.minusMonths(1)))));
        }
        return obj("status", "1", "clicks", String.valueOf(views(token, now)),
                "similarclicks", String.valueOf(similar(tableOf(token), token, now)), "views", out);
    }

    /** getthreemonthview / getsixmonthview?token: {totalvisit, similaravg, views: [{Month, Views, similarview}], oldest first} */
    static Object monthsViews(Req r, int months) {
        String token = r.p("token");
        String table = tableOf(token);
        LocalDate now = LocalDate.now().withDayOfMonth(1);
        List<Object> out = new ArrayList<>();
        int total = 0, similarTotal = 0;
        for (int i = months - 1; i >= 0; i--) {
            LocalDate m = now.minusMonths(i);
            int v = views(token, m), s = similar(table, token, m);
            total += v;
            similarTotal += s;
            out.add(obj("Month", monthName(m), "Views", String.valueOf(v), "similarview", String.valueOf(s)));
        }
        return obj("status", "1", "totalvisit", String.valueOf(total), "similaravg", String.valueOf(similarTotal / months),
                "views", out);
    }

    /** A share from 0 to 100: 20 a piece up to five pieces. */
    private static int pieces(int n) {
        return Math.min(n, 5) * 20;
    }

    private static int filled(Map<String, Object> l, String... columns) {
        int n = 0;
        for (String c : columns) if (!str(l, c).isEmpty() && !str(l, c).equals("Closed")) n++;
        return n * 100 / columns.length;
    }

    /** The listing's profile score: the mean of its sections, scored as the profile score screen shows them. */
    static int profileScore(String table, Map<String, Object> l) {
        String token = str(l, "token");
        boolean centre = table.equals("centers");
        List<Integer> parts = new ArrayList<>(Arrays.asList(
                filled(l, centre ? "title" : "name", "description"),
                filled(l, "street", "state", centre ? "city" : "service_city", "zip", centre ? "location" : "service_locality"),
                filled(l, centre ? "type" : "expertise", "sub_type"),
                filled(l, centre ? "number" : "phone", "email"),
                pieces(images(token).size()),
                pieces(Store.where("listing_videos", "token", token).size()),
                filled(l, "website")));
        if (centre) {
            parts.add(str(l, "facilities").isEmpty() ? 0 : pieces(str(l, "facilities").split(",").length));
            parts.add(filled(l, "week_timing", "sat_timing", "sun_timing"));
        }
        int sum = 0;
        for (int p : parts) sum += p;
        return sum / parts.size();
    }

    /** The "Listing Views" and "Profile Score" tiles of the coaching dashboard, for Modulesapi/dashboardLeadsCounts. */
    static List<Object> dashboardTiles(String token) {
        String table = tableOf(token);
        Map<String, Object> l = Store.find(table, "token", token);
        LocalDate now = LocalDate.now().withDayOfMonth(1);
        int v = views(token, now);
        int score = l == null ? 0 : profileScore(table, l);
        return list(obj("title", "Listing Views", "count", v, "difference", v - views(token, now.minusMonths(1)),
                        "bottomtext", "Views this month"),
                obj("title", "Profile Score", "count", 100 - score, "difference", score,
                        "bottomtext", "Complete your profile"));
    }
}
