package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.list;
import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Routes.status;
import static com.jalvodex.millioncenters.standin.Store.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in routes of discovery: the dashboard's sections, categories, search and filter, a centre's or tutor's page,
 * reviews, contact and help, favourites and bookmarks, notifications. A page served is a view of the listing
 * (Listings.viewed).
 * <p>
 * Listings are the rows of "centers" and "tutors" (made by the owners' screens; columns: token, user_id, name or
 * title, type or category, sub_type or sub_category, street, location, city, state, zip, latitude, longitude, email, number, website,
 * description, image, facilities (names, comma separated), week_timing, featured, verified). Tables of this area:
 * "favourites" (user_id, token, tag like|bookmark), "blog_favourites" (user_id, blog_id, tag), "reviews",
 * "notifications" (user_id, type, message, read_status...), "contacts" (the inbox's messages, Inbox), "requirements", "queries", "feedback";
 * "blogs", "crmposts", "events", "listing_images" and "listing_videos" are read as they are stored.
 */
final class Discover {

    private static final int PAGE = 10;
    private static final double NEAR_KM = 50;

    private Discover() {
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /** Comma-separated values, trimmed, lower case, none empty. */
    private static Set<String> set(String csv) {
        Set<String> out = new LinkedHashSet<>();
        for (String s : csv.split(",")) if (!s.trim().isEmpty()) out.add(s.trim().toLowerCase(Locale.ROOT));
        return out;
    }

    // ---- listings ----

    private static List<Map<String, Object>> listings() {
        List<Map<String, Object>> out = new ArrayList<>(Store.table("centers"));
        out.addAll(Store.table("tutors"));
        return out;
    }

    private static boolean isTutor(Map<String, Object> l) {
        return Store.table("tutors").contains(l);
    }

    private static Map<String, Object> listing(String token) {
        for (Map<String, Object> l : listings()) if (!token.isEmpty() && token.equals(str(l, "token"))) return l;
        return null;
    }

    private static String title(Map<String, Object> l) {
        return str(l, "title").isEmpty() ? str(l, "name") : str(l, "title");
    }

    /** The column, or the other one when it is empty (the start stores category, the owner's edits type). */
    private static String either(Map<String, Object> l, String column, String other) {
        return str(l, column).isEmpty() ? str(l, other) : str(l, column);
    }

    /** The listing's published events (area G's "events"). */
    private static List<Map<String, Object>> events(String token) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : Store.where("events", "center_token", token)) if ("1".equals(str(e, "event_status"))) out.add(e);
        return out;
    }

    /** The average of the listing's review ratings, one decimal ("0" without reviews). */
    private static String rating(String token) {
        double sum = 0;
        List<Map<String, Object>> reviews = Store.where("reviews", "center_token", token);
        for (Map<String, Object> r : reviews) sum += Double.parseDouble(str(r, "rating"));
        return reviews.isEmpty() ? "0" : String.format(Locale.ROOT, "%.1f", sum / reviews.size());
    }

    private static boolean marked(String userId, String token, String tag) {
        for (Map<String, Object> f : Store.where("favourites", "user_id", userId)) {
            if (token.equals(str(f, "token")) && tag.equals(str(f, "tag"))) return true;
        }
        return false;
    }

    /** Kilometres between the listing and lat/long, or -1 when either has no coordinates. */
    private static double distance(Map<String, Object> l, String lat, String lon) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(lat)), lo1 = Math.toRadians(Double.parseDouble(lon));
            double la2 = Math.toRadians(Double.parseDouble(str(l, "latitude")));
            double lo2 = Math.toRadians(Double.parseDouble(str(l, "longitude")));
            double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
            return 6371 * 2 * Math.asin(Math.sqrt(a));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A listing as the lists show it (CenterlistItem), for the user asking. */
    private static Map<String, Object> item(Map<String, Object> l, String userId) {
        String token = str(l, "token");
        int events = events(token).size();
        return obj("id", str(l, "id"), "token", token, "title", title(l), "type", either(l, "type", "category"),
                "sub_type", either(l, "sub_type", "sub_category"), "location", str(l, "location"), "address", str(l, "street"),
                "image", str(l, "image").isEmpty() ? "assets/seed/listing.png" : str(l, "image"),
                "featured", str(l, "featured").isEmpty() ? "0" : str(l, "featured"),
                "verified", str(l, "verified").isEmpty() ? "0" : str(l, "verified"),
                "rating", rating(token), "eventtext", events == 0 ? "" : events + " upcoming event(s)",
                "email", str(l, "email"), "number", str(l, "number"), "datatype", isTutor(l) ? "t" : "c",
                "likestatus", marked(userId, token, "like") ? "1" : "0",
                "bookmarkstatus", marked(userId, token, "bookmark") ? "1" : "0");
    }

    private static List<Object> items(List<Map<String, Object>> ls, String userId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> l : ls) out.add(item(l, userId));
        return out;
    }

    private static Map<String, Object> user(String id) {
        return id.isEmpty() ? null : Store.find("users", "id", id);
    }

    // ---- dashboard (ForYouFragment) ----

    /** getappbanners?user_type: the seed's banners for the user type */
    static Object banners(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : Store.where("banners", "user_type", r.p("user_type"))) {
            out.add(obj("banner_id", str(b, "banner_id"), "banner_type", str(b, "banner_type"), "image", str(b, "image")));
        }
        return obj("status", "1", "allbanner", out);
    }

    /** Listings with coordinates within NEAR_KM of lat/long, nearest first. */
    private static List<Map<String, Object>> near(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : listings()) {
            double d = distance(l, r.p("lat"), r.p("long"));
            if (d >= 0 && d <= NEAR_KM) out.add(l);
        }
        out.sort(Comparator.comparingDouble(l -> distance(l, r.p("lat"), r.p("long"))));
        return out;
    }

    /** centernearyou?interest&lat&long */
    static Object nearYou(Req r) {
        return obj("status", "1", "nearyoucenter", items(near(r), ""));
    }

    /** centerrecommended?interest&lat&long: the listings of the user's interests, best rated first */
    static Object recommended(Req r) {
        Set<String> interests = set(r.p("interest"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : listings()) if (interests.contains(str(l, "category").toLowerCase(Locale.ROOT))) out.add(l);
        out.sort(Comparator.comparingDouble(l -> -Double.parseDouble(rating(str(l, "token")))));
        return obj("status", "1", "centerrecommended", items(out, ""));
    }

    /** trendingcenters?city: the city's listings, most favoured first */
    static Object trending(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : listings()) if (!r.p("city").isEmpty() && r.p("city").equalsIgnoreCase(str(l, "city"))) out.add(l);
        out.sort(Comparator.comparingInt(l -> -Store.where("favourites", "token", str(l, "token")).size()));
        return obj("status", "1", "centers", items(out, ""));
    }

    /** healthylearnings?lat&long: the near listings rated 4 or more */
    static Object healthyLearnings(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : near(r)) if (Double.parseDouble(rating(str(l, "token"))) >= 4) out.add(l);
        return obj("status", "1", "healthylearnings", items(out, ""));
    }

    /** centernearyouforbottom(more)?interest&lat&long&lastid: all listings, nearest first, PAGE at a time after lastid */
    static Object scrolling(Req r) {
        List<Map<String, Object>> all = listings();
        all.sort(Comparator.comparingDouble(l -> {
            double d = distance(l, r.p("lat"), r.p("long"));
            return d < 0 ? Double.MAX_VALUE : d;
        }));
        int from = r.has("lastid") ? Math.min(Integer.parseInt(r.p("lastid")), all.size()) : 0;
        int to = Math.min(from + PAGE, all.size());
        List<Object> page = new ArrayList<>();
        for (Map<String, Object> l : all.subList(from, to)) {
            Map<String, Object> it = item(l, "");
            double d = distance(l, r.p("lat"), r.p("long"));
            it.put("distance", d < 0 ? "" : String.format(Locale.ROOT, "%.1f km", d));
            page.add(it);
        }
        return obj("status", "1", "scrollingcenters", page, "lastid", String.valueOf(to));
    }

    /** blogfordashboard?interest&city: the stored blogs of the user's interests */
    static Object dashboardBlogs(Req r) {
        Set<String> interests = set(r.p("interest"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : Store.table("blogs")) if (interests.contains(str(b, "category").toLowerCase(Locale.ROOT))) out.add(blog(b, ""));
        return obj("status", "1", "blogs", out);
    }

    /** getpostfromcrmforseekers / getpostfromcrmforowners: the stored posts for that audience */
    static Object crmPosts(String audience) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : Store.where("crmposts", "audience", audience)) out.add(obj("image", str(p, "image")));
        return obj("status", "1", "allpost", out);
    }

    // ---- categories (CategoryFragment, SubCategoryCenterListActivity, FilterActivity) ----

    /** getallcatsubdata?lat&long: every category with its subcategories */
    @SuppressWarnings("unchecked")
    static Object categoriesWithSubs(Req r) {
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> c : Store.table("categories")) {
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> s : (List<Map<String, Object>>) c.get("subcategories")) {
                subs.add(obj("sub_category", str(s, "subcategory"), "image", str(s, "icon")));
            }
            data.add(obj("category", str(c, "category"), "subcat_detail", subs));
        }
        return obj("status", "1", "subcategorydata", obj("data", data));
    }

    /** getcenterslistbysubcategory?subcategoryname&lat&long&userid: the listings teaching the subcategory */
    static Object bySubcategory(Req r) {
        List<Object> out = teaching(r.p("subcategoryname"), r.p("userid"));
        return obj("status", out.isEmpty() ? "0" : "1", "centerlist", out);
    }

    /** The listings teaching the subcategory, as the lists show them (also a lesson's related listings, Learning). */
    static List<Object> teaching(String subcategory, String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : listings()) if (set(either(l, "sub_type", "sub_category")).contains(subcategory.toLowerCase(Locale.ROOT))) out.add(l);
        return items(out, userId);
    }

    /** postrequirement?subcategoryname&location&post&userid: a learner's requirement when nothing is listed */
    static Object postRequirement(Req r) {
        if (!r.has("post")) return obj("status", "0", "response", "Please write your requirement");
        Store.insert("requirements", obj("user_id", r.p("userid"), "subcategory", r.p("subcategoryname"),
                "location", r.p("location"), "post", r.p("post"), "date", today()));
        return obj("status", "1", "response", "Your requirement has been posted");
    }

    /** getothercity: the cities of the seed */
    static Object otherCities(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : Store.table("cities")) out.add(obj("city", str(c, "city")));
        return obj("status", "1", "cities", out);
    }

    // ---- search (SearchCenterActivity) ----

    /** The listing matches each filter sent ("a, b" lists; empty = any). */
    private static boolean matches(Map<String, Object> l, Req r) {
        String[][] filters = {{"type", null}, {"category", "category"}, {"subcategory", "sub_category"},
                {"state", "country"}, {"locality", "city"}, {"facility", "facilities"}, {"gender", "gender_suitabilty"}};
        for (String[] f : filters) {
            Set<String> wanted = set(r.p(f[0]));
            if (wanted.isEmpty()) continue;
            Set<String> has = f[1] == null ? set(isTutor(l) ? "tutor" : "centre,center") : set(str(l, f[1]));
            has.retainAll(wanted);
            if (has.isEmpty()) return false;
        }
        return true;
    }

    private static boolean inCity(Map<String, Object> l, Req r) {
        return !r.has("city") || r.p("city").equalsIgnoreCase(str(l, "city"));
    }

    /** allcenters?city&userid&type&category&subcategory&state&locality&facility&gender */
    static Object allCenters(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : listings()) if ((r.has("locality") || inCity(l, r)) && matches(l, r)) out.add(l);
        return obj("status", out.isEmpty() ? "0" : "1", "allcenters", items(out, r.p("userid")));
    }

    /** centersearch?search&city&userid: listings of the city whose name, category, subjects or place hold every word */
    static Object centerSearch(Req r) {
        String[] words = r.p("search").toLowerCase(Locale.ROOT).split("\\s+");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : listings()) {
            String text = String.join(" ", title(l), str(l, "category"), str(l, "sub_category"), str(l, "location"),
                    str(l, "city"), str(l, "description")).toLowerCase(Locale.ROOT);
            boolean all = inCity(l, r);
            for (String w : words) all &= text.contains(w);
            if (all) out.add(l);
        }
        return obj("status", out.isEmpty() ? "0" : "1", "allcenters", items(out, r.p("userid")));
    }

    /** newfilter?userid&city: the filter's choices (category names, countries, facilities) */
    static Object filterData(Req r) {
        List<Object> names = new ArrayList<>(), states = new ArrayList<>(), facilities = new ArrayList<>();
        for (Map<String, Object> c : Store.table("categories")) names.add(str(c, "category"));
        for (Map<String, Object> c : Store.table("countries")) states.add(str(c, "country_name"));
        for (Map<String, Object> f : Store.table("facilities")) facilities.add(str(f, "facility"));
        return obj("status", "1", "filter_name", names, "filter_state", states, "filter_facilities", facilities);
    }

    // ---- a listing's page (CategoryDetailsActivity, TutorDetailsActivity, CenterReviewActivity) ----

    /** getcenterdetails?token&userid (or centeridd&linktype from a link) */
    static Object details(Req r) {
        Map<String, Object> l = listing(r.p("token"));
        if (l == null && r.has("centeridd")) {
            l = Store.find(r.p("linktype").equals("center") ? "centers" : "tutors", "id", r.p("centeridd"));
        }
        if (l == null) return status("0", "Listing not found");
        String token = str(l, "token");
        Listings.viewed(token);
        Map<String, Object> basic = obj("token", token, "title", title(l), "name", title(l), "type", either(l, "type", "category"),
                "expertise", either(l, "expertise", "category"), "location", str(l, "location"), "description", str(l, "description"),
                "rating", rating(token), "street", str(l, "street"), "city", str(l, "city"), "state", str(l, "state"),
                "zip", str(l, "zip"), "latitude", str(l, "latitude").isEmpty() ? "0" : str(l, "latitude"),
                "longitude", str(l, "longitude").isEmpty() ? "0" : str(l, "longitude"), "email", str(l, "email"),
                "number", str(l, "number"), "phone", str(l, "number"), "website", str(l, "website"),
                "featured", str(l, "featured").isEmpty() ? "0" : str(l, "featured"),
                "verified", str(l, "verified").isEmpty() ? "0" : str(l, "verified"));
        Map<String, Object> detail = obj("id", str(l, "id"), "token", token, "title", title(l), "type", str(l, "category"),
                "sub_category", either(l, "sub_type", "sub_category"), "week_timing", str(l, "week_timing"),
                "service_timing", str(l, "week_timing"), "service_locality", str(l, "location"),
                "service_city", str(l, "city"), "gender_suitabilty", str(l, "gender_suitabilty"),
                "facilities", str(l, "facilities"));
        List<Object> facilities = new ArrayList<>();
        for (String f : set(str(l, "facilities"))) {
            Map<String, Object> seed = null;
            for (Map<String, Object> s : Store.table("facilities")) if (str(s, "facility").equalsIgnoreCase(f)) seed = s;
            facilities.add(obj("facilites", seed == null ? f : str(seed, "facility"), "icon", str(seed, "icon")));
        }
        List<Object> reviews = new ArrayList<>();
        for (Map<String, Object> v : Store.where("reviews", "center_token", token)) {
            Map<String, Object> shown = new LinkedHashMap<>(v);
            shown.put("0", str(user(str(v, "user_id")), "pic"));    // the reviewer's picture and the rating, as "0" and "1"
            shown.put("1", str(v, "rating"));
            reviews.add(shown);
        }
        List<Object> images = new ArrayList<>();
        for (Map<String, Object> i : Store.where("listing_images", "token", token)) images.add(str(i, "link"));
        List<Object> videos = new ArrayList<>();
        for (Map<String, Object> v : Store.where("listing_videos", "token", token)) videos.add(str(v, "videoid"));
        String user = r.p("userid");
        return obj("status", "1", "basicinfo", basic, "detailinfo", list(detail), "centerreview", reviews,
                "events", new ArrayList<>(events(token)), "facilities", facilities,
                "centerimages", images, "centervideo", videos, "imagescount", String.valueOf(images.size()),
                "defaultimage", images.isEmpty() ? "" : images.get(0), "defaultvideo", videos.isEmpty() ? "" : videos.get(0),
                "likestatus", marked(user, token, "like") ? "1" : "0",
                "bookmarkstatus", marked(user, token, "bookmark") ? "1" : "0",
                "center_link", "https://www.learnhub.example/" + (isTutor(l) ? "tutor-details/tutor:" : "details/center:") + str(l, "id"),
                "coaching_score", "0", "eventnotificationstatus", "0");
    }

    /** submitcenterreview?id&token&title&expertise&facilities&trainer&ambiance&valueformoney&review: the rating is the average of the marks given ("Expertise-4") */
    static Object submitReview(Req r) {
        Map<String, Object> u = user(r.p("id"));
        Map<String, Object> l = listing(r.p("token"));
        if (u == null || l == null) return obj("status", "0", "response", "User or listing not found");
        double sum = 0;
        int marks = 0;
        for (String mark : new String[] {"expertise", "facilities", "trainer", "ambiance", "valueformoney"}) {
            String value = r.p(mark).replaceAll(".*-", "");     // "Expertise-4"; unrated: "null" or 0 stars
            if (value.matches("[1-9][0-9]*")) {
                sum += Integer.parseInt(value);
                marks++;
            }
        }
        if (marks == 0) return obj("status", "0", "response", "Please rate at least one quality");
        Store.table("reviews").removeIf(v -> str(v, "center_token").equals(str(l, "token")) && str(v, "user_id").equals(str(u, "id")));
        Store.insert("reviews", obj("center_token", str(l, "token"), "center_title", title(l), "user_id", str(u, "id"),
                "user_name", str(u, "fullname"), "user_email", str(u, "email"), "phone_number", str(u, "mobileno"),
                "review_message", r.p("review"), "rating", String.format(Locale.ROOT, "%.1f", sum / marks), "date", today(),
                "status", "1", "studenttype", "", "review_token", r.p("title")));
        notify(str(l, "user_id"), "review", str(u, "fullname") + " reviewed " + title(l), str(u, "pic"), "");
        return obj("status", "1", "response", "Thank you for your review");
    }

    /** deleteCenterReview?token&review_id */
    static Object deleteReview(Req r) {
        boolean gone = Store.table("reviews").removeIf(v -> str(v, "id").equals(r.p("review_id")));
        return gone ? status("1", "Review deleted") : status("0", "Review not found");
    }

    // ---- contact, help, feedback ----

    /** centercontactus?id&token&title&centeremail&message: the first message of a conversation (Inbox), and the owner is notified */
    static Object contactCenter(Req r) {
        Map<String, Object> u = user(r.p("id"));
        Map<String, Object> l = listing(r.p("token"));
        if (u == null || l == null) return obj("status", "0", "response", "User or listing not found");
        if (!r.has("message")) return obj("status", "0", "response", "Please write your message");
        Map<String, Object> owner = user(str(l, "user_id"));
        Inbox.send(u, str(u, "email"), owner, r.has("centeremail") ? r.p("centeremail") : str(owner, "email"), title(l),
                r.p("message"), str(l, "token")).put("center_email", r.p("centeremail"));
        notify(str(l, "user_id"), "inbox", str(u, "fullname") + " wrote to " + title(l) + ": " + r.p("message"), str(u, "pic"), "");
        return obj("status", "1", "response", "Your message has been sent");
    }

    /** directionandcontactnotavailable?center_token&centeremail&tag: asks the owner for the missing contact or address */
    static Object askMissing(Req r) {
        Map<String, Object> l = listing(r.p("center_token"));
        if (l == null) return obj("status", "0", "response", "Listing not found");
        notify(str(l, "user_id"), "listing", "Learners asked for the " + r.p("tag") + " of " + title(l), "", "");
        return obj("status", "1", "response", "We have asked " + title(l) + " to add it");
    }

    /** sendquerybyhelp?userid&query&app_version&category */
    static Object helpQuery(Req r) {
        if (!r.has("query")) return obj("status", "0", "response", "Please enter your query");
        Store.insert("queries", obj("user_id", r.p("userid"), "query", r.p("query"), "category", r.p("category"), "date", today()));
        return obj("status", "1", "response", "Your query has been sent");
    }

    /** sendfeedbacksuggestion?userid&feedback&app_version(&type) */
    static Object feedback(Req r) {
        if (!r.has("feedback")) return obj("status", "0", "response", "Please enter feedback");
        Store.insert("feedback", obj("user_id", r.p("userid"), "feedback", r.p("feedback"), "type", r.p("type"), "date", today()));
        return obj("status", "1", "response", "Thank you for your feedback");
    }

    // ---- favourites and bookmarks ----

    /** addtofavcenter?center_token&center_title&user_id&tag: sets or clears the like / bookmark */
    static Object toggleFavourite(Req r) {
        String tag = r.p("tag").isEmpty() ? "like" : r.p("tag");
        if (user(r.p("user_id")) == null || listing(r.p("center_token")) == null) {
            return obj("status", "0", "response", "User or listing not found");
        }
        boolean removed = Store.table("favourites").removeIf(f -> str(f, "user_id").equals(r.p("user_id"))
                && str(f, "token").equals(r.p("center_token")) && str(f, "tag").equals(tag));
        if (removed) return obj("status", "1", "response", "Removed from your " + (tag.equals("like") ? "favourites" : "bookmarks"));
        Store.insert("favourites", obj("user_id", r.p("user_id"), "token", r.p("center_token"), "tag", tag));
        return obj("status", "1", "response", "Added to your " + (tag.equals("like") ? "favourites" : "bookmarks"));
    }

    /** getmyfavouritecenter / getmybookmarkcenter?userid */
    static Object favourites(Req r, String tag) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : Store.where("favourites", "user_id", r.p("userid"))) {
            Map<String, Object> l = listing(str(f, "token"));
            if (l != null && tag.equals(str(f, "tag"))) out.add(l);
        }
        return obj("status", "1", "centerlist", items(out, r.p("userid")));
    }

    private static boolean blogMarked(String userId, String blogId, String tag) {
        for (Map<String, Object> f : Store.where("blog_favourites", "user_id", userId)) {
            if (blogId.equals(str(f, "blog_id")) && tag.equals(str(f, "tag"))) return true;
        }
        return false;
    }

    private static Map<String, Object> blog(Map<String, Object> b, String userId) {
        Map<String, Object> out = new LinkedHashMap<>(b);
        out.put("likestatus", blogMarked(userId, str(b, "id"), "like") ? "1" : "0");
        out.put("bookmarkstatus", blogMarked(userId, str(b, "id"), "bookmark") ? "1" : "0");
        return out;
    }

    /** addtofavblog?blog_id&user_id&tag: sets or clears the like / bookmark of a blog */
    static Object toggleBlog(Req r) {
        if (Store.find("blogs", "id", r.p("blog_id")) == null) return obj("status", "0", "response", "Blog not found");
        boolean removed = Store.table("blog_favourites").removeIf(f -> str(f, "user_id").equals(r.p("user_id"))
                && str(f, "blog_id").equals(r.p("blog_id")) && str(f, "tag").equals(r.p("tag")));
        if (!removed) Store.insert("blog_favourites", obj("user_id", r.p("user_id"), "blog_id", r.p("blog_id"), "tag", r.p("tag")));
        return obj("status", "1", "response", removed ? "Removed" : "Added");
    }

    /** myfavblog / mybookmarkblog?userid */
    static Object blogFavourites(Req r, String tag) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : Store.table("blogs")) if (blogMarked(r.p("userid"), str(b, "id"), tag)) out.add(blog(b, r.p("userid")));
        return obj("status", "1", "blogs", out);
    }

    // ---- notifications ----

    static void notify(String userId, String type, String message, String pic, String postId) {
        Map<String, Object> u = user(userId);
        if (u == null) return;
        Store.insert("notifications", obj("user_id", userId, "type", type, "message", message, "pic", pic,
                "date", today(), "status", "0", "read_status", "0", "post_id", postId, "user_type", str(u, "user_type")));
    }

    /** getnotification?id: the user's notifications, newest first; status "0" when there are none */
    static Object notifications(Req r) {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> mine = Store.where("notifications", "user_id", r.p("id"));
        for (int i = mine.size() - 1; i >= 0; i--) {
            Map<String, Object> n = new LinkedHashMap<>(mine.get(i));
            n.put("status", "1".equals(str(n, "read_status")) ? "Read" : "Unread");
            out.add(n);
        }
        return obj("status", out.isEmpty() ? "0" : "1", "notifications", out);
    }

    /** readnotification?id (of the notification) */
    static Object readNotification(Req r) {
        Map<String, Object> n = Store.find("notifications", "id", r.p("id"));
        if (n == null) return status("0", "Notification not found");
        n.put("read_status", "1");
        return status("1", "Notification read");
    }

    /** updatenotification?id (of the user): all read */
    static Object readAll(Req r) {
        for (Map<String, Object> n : Store.where("notifications", "user_id", r.p("id"))) n.put("read_status", "1");
        return status("1", "Notifications read");
    }
}
