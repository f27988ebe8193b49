package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.list;
import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Routes.status;
import static com.jalvodex.millioncenters.standin.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in routes of the learning videos (Videolessonapi): the lessons are reference data (seed.json "video_lessons",
 * each naming its category and subcategory and the audience, Learner or Trainer); tables "video_bookmarks" and
 * "video_seen" (user_id, rowid) hold a user's bookmarks and the videos whose details were opened, newest last.
 */
final class Learning {

    private Learning() {
    }

    private static boolean marked(String table, String userId, Map<String, Object> lesson) {
        for (Map<String, Object> m : Store.where(table, "user_id", userId)) {
            if (str(m, "rowid").equals(str(lesson, "rowid"))) return true;
        }
        return false;
    }

    /** A lesson as the app reads it, with the user's seen and bookmarked marks. */
    private static Map<String, Object> lesson(Map<String, Object> l, String userId) {
        Map<String, Object> out = obj();
        for (String c : new String[] {"rowid", "title", "description", "videoid", "link", "image", "chapter_name", "tags",
                "subcategory", "trending_status"}) {
            out.put(c, str(l, c));
        }
        out.put("seen_status", marked("video_seen", userId, l) ? 1 : 0);
        out.put("bookmarked_status", marked("video_bookmarks", userId, l) ? 1 : 0);
        out.put("related_data", list());
        return out;
    }

    /** getallcatsubdatafilter?filter (All, Learner, Trainer): {status, videosubcategorydata: {data: [{category, subcat_detail}]}} */
    static Object categories(Req r) {
        Map<String, List<Object>> byCategory = new LinkedHashMap<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> l : Store.table("video_lessons")) {
            if (!r.p("filter").equals("All") && !str(l, "audience").equals(r.p("filter"))) continue;
            if (seen.contains(str(l, "subcat_id"))) continue;
            seen.add(str(l, "subcat_id"));
            byCategory.computeIfAbsent(str(l, "category"), k -> new ArrayList<>()).add(obj("subcat_id", str(l, "subcat_id"),
                    "subcategory", str(l, "subcategory"), "category", str(l, "category"), "image", str(l, "subcat_image")));
        }
        List<Object> data = new ArrayList<>();
        byCategory.forEach((category, subcategories) -> data.add(obj("category", category, "subcat_detail", subcategories)));
        return obj("status", data.isEmpty() ? "0" : "1", "videosubcategorydata", obj("data", data));
    }

    /** getalllessondata?subcat_id&userid: the subcategory's lessons by chapter */
    static Object lessons(Req r) {
        Map<String, List<Object>> byChapter = new LinkedHashMap<>();
        String subcategory = "";
        for (Map<String, Object> l : Store.where("video_lessons", "subcat_id", r.p("subcat_id"))) {
            subcategory = str(l, "subcategory");
            byChapter.computeIfAbsent(str(l, "chapter_name"), k -> new ArrayList<>()).add(lesson(l, r.p("userid")));
        }
        List<Object> data = new ArrayList<>();
        byChapter.forEach((chapter, lessons) -> data.add(obj("chapter_name", chapter,
                "chapter_video_count", String.valueOf(lessons.size()), "lessondata", lessons)));
        return obj("status", data.isEmpty() ? "0" : "1", "subcategory", subcategory, "videolessondata", obj("data", data));
    }

    /** videodetails?userid&videorowid: {status, data: {lessondata}}, with the listings teaching its subcategory; the video counts as seen */
    static Object details(Req r) {
        Map<String, Object> l = Store.find("video_lessons", "rowid", r.p("videorowid"));
        if (l == null) return obj("status", "0", "data", obj());
        seen(r.p("userid"), l);
        Map<String, Object> lesson = lesson(l, r.p("userid"));
        // the centres and tutors teaching the lesson's subcategory (learningDetails.RelatedDataItem opens their page)
        lesson.put("related_data", Discover.teaching(str(l, "subcategory"), r.p("userid")));
        return obj("status", "1", "data", obj("lessondata", lesson));
    }

    /** The user's seen mark of the lesson, moved to the newest; false when there is no such user. */
    private static boolean seen(String userId, Map<String, Object> l) {
        if (Store.find("users", "id", userId) == null) return false;
        Store.table("video_seen").removeIf(m -> str(m, "user_id").equals(userId) && str(m, "rowid").equals(str(l, "rowid")));
        Store.insert("video_seen", obj("user_id", userId, "rowid", str(l, "rowid")));
        return true;
    }

    /** setseenstatus?userid&videorowid (a lesson tapped in a list): {status, message} */
    static Object markSeen(Req r) {
        Map<String, Object> l = Store.find("video_lessons", "rowid", r.p("videorowid"));
        if (l == null || !seen(r.p("userid"), l)) return status("0", "Video not found");
        return status("1", "Marked as seen");
    }

    /** addtobookmarkvideo?userid&videorowid: bookmarks the video, or takes the bookmark off; {status, response} */
    static Object bookmark(Req r) {
        Map<String, Object> l = Store.find("video_lessons", "rowid", r.p("videorowid"));
        if (l == null || Store.find("users", "id", r.p("userid")) == null) return obj("status", "0", "response", "Video not found");
        if (Store.table("video_bookmarks").removeIf(m -> str(m, "user_id").equals(r.p("userid")) && str(m, "rowid").equals(str(l, "rowid")))) {
            return obj("status", "1", "response", "Removed from bookmarks");
        }
        Store.insert("video_bookmarks", obj("user_id", r.p("userid"), "rowid", str(l, "rowid")));
        return obj("status", "1", "response", "Added to bookmarks");
    }

    /** getmybookmarkvideo / getmyseenvideo?userid: {status 1, bookmark_video / recent_video: [lesson]}, newest first */
    static Object marks(Req r, String table, String name) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : Store.where(table, "user_id", r.p("userid"))) {
            Map<String, Object> l = Store.find("video_lessons", "rowid", str(m, "rowid"));
            if (l != null) out.add(0, lesson(l, r.p("userid")));
        }
        return obj("status", 1, name, out);
    }

    /** callbackrequestbyhelp?id&app_version (the guide's call-back button): records the call-back asked for */
    static Object callBack(Req r) {
        Map<String, Object> u = r.has("id") ? Store.find("users", "id", r.p("id")) : null;
        if (u == null) return status("0", "User not found");
        Store.insert("callbacks", obj("user_id", u.get("id"), "mobileno", str(u, "mobileno"), "app_version", r.p("app_version"),
                "status", "0"));
        return status("1", "Thank you, our team will call you back shortly");
    }
}
