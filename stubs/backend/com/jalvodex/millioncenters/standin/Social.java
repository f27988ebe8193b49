/*
 * Serves the feed, poll and blog routes from Store tables, where likes, comments, poll answers and
 * per-user hides are rows tied to a post by post_id, and shown() joins them with the author's user
 * row and centre or tutor listing into one map per post. feed() reverses the stored order of
 * social_posts and skips posts the viewer hid. page() shows the first ten and returns the last
 * shown id, which morePosts looks up to start the next page. Liking again deletes the user's like,
 * answering again overwrites the answer, and deleting a post deletes all four kinds of rows.
 */
package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.list;
import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Routes.status;
import static com.jalvodex.millioncenters.standin.Store.str;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in routes of the social feed and the blogs (area I). Tables: "social_posts" (userid, content, tags, image:
 * stored upload paths joined with commas, video: the id of the link, videourl, post_type all/normal/image, qa_type
 * "mcq" with options for a poll, created), "social_likes" (post_id, user_id), "social_comments" (post_id, user_id,
 * comment), "social_answers" (post_id, user_id, answer), "social_hidden" (post_id, user_id, reason: a report or "not
 * interested" hides the post from that user), "comment_reports"; "blogs" (seed: title, category, description,
 * image). A blog's likes and bookmarks ("blog_favourites": user_id, blog_id, tag like/bookmark) are made and listed
 * by area B's routes (Discover: addtofavblog, myfavblog, mybookmarkblog).
 */
final class Social {

    private static final int PAGE = 10;

    private Social() {
    }

    private static String timeAgo(Map<String, Object> row) {
        String created = str(row, "created");
        long s = created.isEmpty() ? 0 : (System.currentTimeMillis() - Long.parseLong(created)) / 1000;
        if (s < 60) return "Just now";
        if (s < 3600) return s / 60 + " min ago";
        if (s < 86400) return s / 3600 + " hours ago";
        return s / 86400 + " days ago";
    }

    private static Map<String, Object> newRow(Object... nameValue) {
        Map<String, Object> row = obj(nameValue);
        row.put("created", String.valueOf(System.currentTimeMillis()));
        return row;
    }

    private static boolean isUser(String id) {
        return Store.find("users", "id", id) != null;
    }

    private static List<Map<String, Object>> of(String table, String postId, String column, String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : Store.where(table, "post_id", postId)) if (str(row, column).equals(userId)) out.add(row);
        return out;
    }

    // ---- posts ----

    /** A stored upload path as a URL on the host asked (a list of them is one string, which Backend leaves as it is). */
    private static String url(Req r, String path) {
        return path.startsWith("assets/") ? r.base + "/" + path : path;
    }

    private static Map<String, Object> likeItem(Map<String, Object> like) {
        Map<String, Object> u = Store.find("users", "id", str(like, "user_id"));
        return obj("like_name", str(u, "fullname"), "like_pic", str(u, "pic"), "like_timeago", timeAgo(like));
    }

    private static Map<String, Object> commentItem(Map<String, Object> c) {
        Map<String, Object> u = Store.find("users", "id", str(c, "user_id"));
        return obj("comment_id", c.get("id"), "comment_user_id", str(c, "user_id"), "comment_name", str(u, "fullname"),
                "comment_pic", str(u, "pic"), "comment", str(c, "comment"), "comment_timeago", timeAgo(c));
    }

    /** A post as the app reads it (SocialpostItem), seen by user viewer. */
    private static Map<String, Object> shown(Req r, Map<String, Object> p, String viewer) {
        String id = str(p, "id");
        Map<String, Object> u = Store.find("users", "id", str(p, "userid"));
        Map<String, Object> listing = Store.find("centers", "user_id", str(p, "userid"));
        if (listing == null) listing = Store.find("tutors", "user_id", str(p, "userid"));
        List<Object> likes = new ArrayList<>();
        for (Map<String, Object> l : Store.where("social_likes", "post_id", id)) likes.add(likeItem(l));
        List<Object> comments = new ArrayList<>();
        for (Map<String, Object> c : Store.where("social_comments", "post_id", id)) comments.add(commentItem(c));
        List<String> images = new ArrayList<>();
        for (String path : str(p, "image").split(",")) if (!path.isEmpty()) images.add(url(r, path));
        List<String> options = str(p, "options").isEmpty() ? new ArrayList<>() : Arrays.asList(str(p, "options").split(","));
        List<Map<String, Object>> mine = of("social_answers", id, "user_id", viewer);
        List<Object> chart = new ArrayList<>();
        for (String o : options) {
            int n = 0;
            for (Map<String, Object> a : Store.where("social_answers", "post_id", id)) if (str(a, "answer").equals(o)) n++;
            chart.add(obj("answer", o, "count", String.valueOf(n)));
        }
        return obj("id", id, "userid", str(p, "userid"), "name", str(u, "fullname"), "userpic", str(u, "pic"),
                "user_type", str(u, "user_type"), "user_type_token", str(listing, "token"),
                "userinterest", str(u, "interestarea"), "timeago", timeAgo(p), "content", str(p, "content"),
                "tags", str(p, "tags"), "image", String.join(",", images), "video", str(p, "video"),
                "videourl", str(p, "videourl"), "likecount", likes.size(), "commentcount", comments.size(),
                "userlikestatus", of("social_likes", id, "user_id", viewer).isEmpty() ? 0 : 1,
                "likedata", likes, "commentdata", comments, "qa_type", str(p, "qa_type"), "question_ans", options,
                "qaanswer", mine.isEmpty() ? "" : str(mine.get(0), "answer"), "useransflag", mine.isEmpty() ? "0" : "1",
                "chart_datas", chart);
    }

    /** The feed a user sees, newest first: all posts, or the questions ("qanda": typed, photo and poll questions). */
    private static List<Map<String, Object>> feed(String viewer, String postType) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : Store.table("social_posts")) {
            if (!of("social_hidden", str(p, "id"), "user_id", viewer).isEmpty()) continue;
            if (postType.equals("qanda") && str(p, "post_type").equals("all")) continue;
            out.add(0, p);
        }
        return out;
    }

    private static Object page(Req r, List<Map<String, Object>> posts, String viewer) {
        List<Object> shown = new ArrayList<>();
        for (Map<String, Object> p : posts.subList(0, Math.min(PAGE, posts.size()))) shown.add(shown(r, p, viewer));
        String last = posts.isEmpty() ? "" : str(posts.get(Math.min(PAGE, posts.size()) - 1), "id");
        return obj("status", "1", "socialpost", shown, "lastpostid", last);
    }

    /** getsocialpost?userid&postid(0: the feed; else that post)&posttype(all, qanda): {status, socialpost, lastpostid} */
    static Object posts(Req r) {
        String viewer = r.p("userid");
        if (r.has("postid") && !r.p("postid").equals("0")) {
            Map<String, Object> p = Store.find("social_posts", "id", r.p("postid"));
            return obj("status", p == null ? "0" : "1", "socialpost", p == null ? list() : list(shown(r, p, viewer)), "lastpostid", r.p("postid"));
        }
        return page(r, feed(viewer, r.p("posttype")), viewer);
    }

    /** getmoresocialpost?post_id&userid&posttype: the page after post_id */
    static Object morePosts(Req r) {
        List<Map<String, Object>> posts = feed(r.p("userid"), r.p("posttype"));
        int at = -1;
        for (int i = 0; i < posts.size(); i++) if (str(posts.get(i), "id").equals(r.p("post_id"))) at = i;
        return page(r, at < 0 ? new ArrayList<>() : posts.subList(at + 1, posts.size()), r.p("userid"));
    }

    /** getmysocialpost?userid: the user's posts, newest first */
    static Object myPosts(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : Store.where("social_posts", "userid", r.p("userid"))) out.add(0, shown(r, p, r.p("userid")));
        return obj("status", "1", "socialpost", out);
    }

    private static final Pattern YOUTUBE_ID = Pattern.compile("(?:youtu\\.be/|watch\\?v=|/videos/|embed/)([^#&?]*)");

    /**
     * pushsocialpostmultipleimage / editsocialpost (multipart userid, content URL-encoded, tags, link, post_type,
     * image[] files; postid to edit): {status, message}
     */
    static Object savePost(Req r) {
        if (!isUser(r.p("userid"))) return status("0", "User not found");
        String content;
        try {
            content = URLDecoder.decode(r.p("content"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            content = r.p("content");
        }
        List<String> images = new ArrayList<>();
        for (Req.Upload up : r.files) if (up.field.startsWith("image")) images.add(up.path);
        String link = r.p("link");
        if (content.isEmpty() && images.isEmpty() && link.isEmpty()) return status("0", "Write Some Post");
        Map<String, Object> p;
        if (r.has("postid")) {
            p = Store.find("social_posts", "id", r.p("postid"));
            if (p == null || !str(p, "userid").equals(r.p("userid"))) return status("0", "Post not found");
        } else {
            p = Store.insert("social_posts", newRow("userid", r.p("userid"), "post_type", r.has("post_type") ? r.p("post_type") : "all",
                    "qa_type", "", "options", "", "image", "", "video", "", "videourl", ""));
        }
        p.put("content", content);
        p.put("tags", r.p("tags"));
        if (!images.isEmpty()) p.put("image", String.join(",", images));
        if (!link.isEmpty()) {
            Matcher m = YOUTUBE_ID.matcher(link);
            p.put("video", m.find() ? m.group(1) : "");
            p.put("videourl", link);
        }
        return status("1", r.has("postid") ? "Post updated successfully" : "Post uploaded successfully");
    }

    /** pushsocialquestionmcq?userid&content&tags&input_name (the options, comma-separated): a poll */
    static Object saveQuestion(Req r) {
        if (!isUser(r.p("userid"))) return status("0", "User not found");
        List<String> options = new ArrayList<>();
        for (String o : r.p("input_name").split(",")) if (!o.trim().isEmpty()) options.add(o.trim());
        if (!r.has("content") || options.size() < 2) return status("0", "Write a question with at least two options");
        Store.insert("social_posts", newRow("userid", r.p("userid"), "content", r.p("content"), "tags", r.p("tags"),
                "post_type", "mcq", "qa_type", "mcq", "options", String.join(",", options), "image", "", "video", "", "videourl", ""));
        return status("1", "Question posted successfully");
    }

    /** pushsocialanswer?postid&userid&optionvalue: the user's answer to a poll (a later answer replaces it) */
    static Object answer(Req r) {
        Map<String, Object> p = Store.find("social_posts", "id", r.p("postid"));
        if (p == null || !"mcq".equals(str(p, "qa_type"))) return status("0", "Question not found");
        if (!Arrays.asList(str(p, "options").split(",")).contains(r.p("optionvalue"))) return status("0", "Invalid option");
        List<Map<String, Object>> mine = of("social_answers", r.p("postid"), "user_id", r.p("userid"));
        if (mine.isEmpty()) Store.insert("social_answers", newRow("post_id", r.p("postid"), "user_id", r.p("userid"), "answer", r.p("optionvalue")));
        else mine.get(0).put("answer", r.p("optionvalue"));
        return status("1", "Your answer has been submitted");
    }

    /** deletesocialpost?rowid: the post with its likes, comments and answers */
    static Object deletePost(Req r) {
        Map<String, Object> p = Store.find("social_posts", "id", r.p("rowid"));
        if (p == null) return status("0", "Post not found");
        Store.table("social_posts").remove(p);
        for (String t : new String[] {"social_likes", "social_comments", "social_answers", "social_hidden"}) {
            Store.table(t).removeAll(Store.where(t, "post_id", r.p("rowid")));
        }
        return status("1", "Post deleted successfully");
    }

    /** reportsocialpost?rowid&user_id&reason, markedasnotinterested?rowid&userid: hides the post from the user */
    static Object hide(Req r, String userParam, String message) {
        if (Store.find("social_posts", "id", r.p("rowid")) == null) return status("0", "Post not found");
        if (!isUser(r.p(userParam))) return status("0", "User not found");
        Store.insert("social_hidden", newRow("post_id", r.p("rowid"), "user_id", r.p(userParam),
                "reason", r.has("reason") ? r.p("reason") : "Not Interested"));
        return status("1", message);
    }

    /** postlikeaction?userid&postid: likes, or takes the like back; {status, message, likedata} */
    static Object like(Req r) {
        if (Store.find("social_posts", "id", r.p("postid")) == null || !isUser(r.p("userid"))) {
            return obj("status", "0", "message", "Post not found", "likedata", list());
        }
        List<Map<String, Object>> mine = of("social_likes", r.p("postid"), "user_id", r.p("userid"));
        if (mine.isEmpty()) Store.insert("social_likes", newRow("post_id", r.p("postid"), "user_id", r.p("userid")));
        else Store.table("social_likes").removeAll(mine);
        List<Object> likes = new ArrayList<>();
        for (Map<String, Object> l : Store.where("social_likes", "post_id", r.p("postid"))) likes.add(likeItem(l));
        return obj("status", "1", "message", mine.isEmpty() ? "Liked" : "Unliked", "likedata", likes);
    }

    // ---- comments ----

    /** getpostcomment?userid&postid: {socialpost: [{commentcount, commentdata}]} */
    static Object comments(Req r) {
        if (Store.find("social_posts", "id", r.p("postid")) == null) return obj("status", "0", "socialpost", list());
        List<Object> comments = new ArrayList<>();
        for (Map<String, Object> c : Store.where("social_comments", "post_id", r.p("postid"))) comments.add(commentItem(c));
        return obj("status", "1", "socialpost", list(obj("id", r.p("postid"), "commentcount", String.valueOf(comments.size()),
                "commentdata", comments)));
    }

    /** postcommentaction?userid&postid&comment: {status, message, commentdata: [the new comment]} */
    static Object addComment(Req r) {
        if (Store.find("social_posts", "id", r.p("postid")) == null || !isUser(r.p("userid"))) return status("0", "Post not found");
        if (!r.has("comment")) return status("0", "Enter Comment");
        Map<String, Object> c = Store.insert("social_comments", newRow("post_id", r.p("postid"), "user_id", r.p("userid"), "comment", r.p("comment")));
        Map<String, Object> u = Store.find("users", "id", r.p("userid"));
        return obj("status", "1", "message", "Comment added", "commentdata", list(obj("comment_id", c.get("id"),
                "comment_user_id", r.p("userid"), "username", str(u, "fullname"), "userpic", str(u, "pic"),
                "comment", r.p("comment"), "timeago", timeAgo(c))));
    }

    private static Map<String, Object> ownComment(Req r) {
        Map<String, Object> c = Store.find("social_comments", "id", r.p("commentid"));
        return c != null && str(c, "user_id").equals(r.p("userid")) ? c : null;
    }

    /** editcomment?userid&commentid&comment: the author's own comment only */
    static Object editComment(Req r) {
        Map<String, Object> c = ownComment(r);
        if (c == null) return status("0", "Comment not found");
        if (!r.has("comment")) return status("0", "Comment can't be empty");
        c.put("comment", r.p("comment"));
        return status("1", "Comment updated");
    }

    /** deletecomment?userid&commentid: the author's own comment only */
    static Object deleteComment(Req r) {
        Map<String, Object> c = ownComment(r);
        if (c == null) return status("0", "Comment not found");
        Store.table("social_comments").remove(c);
        return status("1", "Comment deleted");
    }

    /** reportcomment?userid&commentid */
    static Object reportComment(Req r) {
        Map<String, Object> c = Store.find("social_comments", "id", r.p("commentid"));
        if (c == null) return status("0", "Comment not found");
        if (str(c, "user_id").equals(r.p("userid"))) return status("0", "You cannot report your own comment");
        Store.insert("comment_reports", newRow("comment_id", r.p("commentid"), "user_id", r.p("userid")));
        return status("1", "Comment reported");
    }

    // ---- blogs ----

    private static boolean marked(String blogId, String userId, String tag) {
        for (Map<String, Object> m : Store.where("blog_favourites", "blog_id", blogId)) {
            if (str(m, "user_id").equals(userId) && str(m, "tag").equals(tag)) return true;
        }
        return false;
    }

    private static Map<String, Object> blog(Map<String, Object> b, String userId) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String c : new String[] {"id", "title", "category", "description", "image"}) out.put(c, str(b, c));
        out.put("likestatus", marked(str(b, "id"), userId, "like") ? "1" : "0");
        out.put("bookmarkstatus", marked(str(b, "id"), userId, "bookmark") ? "1" : "0");
        return out;
    }

    private static Object blogPage(List<Map<String, Object>> blogs) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : blogs.subList(0, Math.min(PAGE, blogs.size()))) out.add(blog(b, ""));
        String last = blogs.isEmpty() ? "" : str(blogs.get(Math.min(PAGE, blogs.size()) - 1), "id");
        return obj("status", "1", "blogs", out, "lastblogid", last);
    }

    /** blogsforuser?interest (categories, comma-separated; none: all): {status, blogs, lastblogid} */
    static Object blogsFor(Req r) {
        List<String> interest = Arrays.asList(r.p("interest").toLowerCase().split("\\s*,\\s*"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : Store.table("blogs")) {
            if (!r.has("interest") || interest.contains(str(b, "category").toLowerCase())) out.add(b);
        }
        return blogPage(out);
    }

    /** loadmoreblogs?blog_id: the blogs after it */
    static Object moreBlogs(Req r) {
        List<Map<String, Object>> all = Store.table("blogs");
        for (int i = 0; i < all.size(); i++) if (str(all.get(i), "id").equals(r.p("blog_id"))) return blogPage(all.subList(i + 1, all.size()));
        return blogPage(new ArrayList<>());
    }

    /** blogdetailslive?blogid&userid&blogtitle (a shared link names the title, words joined with '-'): {status, blogs: [it]} */
    static Object blogDetails(Req r) {
        Map<String, Object> b = r.has("blogid") ? Store.find("blogs", "id", r.p("blogid")) : null;
        if (b == null && r.has("blogtitle")) b = Store.find("blogs", "title", r.p("blogtitle").replace('-', ' '));
        if (b == null) return obj("status", "0", "blogs", list());
        return obj("status", "1", "blogs", list(blog(b, r.p("userid"))));
    }

    /** relatedblogs?blogid: the other blogs of its category */
    static Object relatedBlogs(Req r) {
        Map<String, Object> b = Store.find("blogs", "id", r.p("blogid"));
        if (b == null) return obj("status", "0", "relatedblogs", list());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : Store.where("blogs", "category", str(b, "category"))) if (o != b) out.add(blog(o, ""));
        return obj("status", "1", "relatedblogs", out);
    }
}
