package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.list;
import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Routes.status;
import static com.jalvodex.millioncenters.standin.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in routes of the start and the account: table "users" (a row per account; columns as the app reads them in
 * "logindata": fullname, email, mobileno, country_code, gender, user_type, interestarea, preferred_mode, language,
 * country, city, ..., plus password, referral_code, referred_by, registered), "centers"/"tutors" (the first listing
 * of an owner: user_id, token, category), "callbacks", "password_resets".
 */
final class Account {

    private Account() {
    }

    private static Map<String, Object> user(Req r) {
        return r.has("id") ? Store.find("users", "id", r.p("id")) : null;
    }

    private static boolean registered(Map<String, Object> u) {
        return u != null && "1".equals(str(u, "registered"));
    }

    private static Map<String, Object> userByEmail(String email) {
        return email.isEmpty() ? null : Store.find("users", "email", email);
    }

    private static String digits(String s) {
        return s.replaceAll("[^0-9]", "");
    }

    /** A registered user with this number, with or without the country code in front. */
    private static Map<String, Object> userByNumber(String number) {
        String n = digits(number);
        if (n.isEmpty()) return null;
        for (Map<String, Object> u : Store.table("users")) {
            String m = digits(str(u, "mobileno"));
            if (registered(u) && !m.isEmpty() && (n.equals(m) || n.equals(digits(str(u, "country_code")) + m))) return u;
        }
        return null;
    }

    /** The columns of a user row (besides id), all sent in "logindata" except password. */
    private static final String[] USER_COLUMNS = {"fullname", "email", "mobileno", "country_code", "password", "gender",
            "user_type", "interestarea", "preferred_mode", "language", "country", "state", "city", "locality", "zipcode",
            "address", "latitude", "longitude", "dob", "about_me", "pic", "referral_code", "referred_by", "device_id",
            "device_mobile_type", "app_version", "registered", "status", "alternate_number", "company", "website", "profession"};

    private static Map<String, Object> newUser(String email) {
        Map<String, Object> u = new LinkedHashMap<>();
        for (String c : USER_COLUMNS) u.put(c, "");
        u.put("email", email);
        u.put("pic", "assets/seed/avatar.png");
        u.put("status", "1");
        return Store.insert("users", u);
    }

    /** The row as the app sees it: no password. */
    private static Map<String, Object> shown(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>(u);
        for (String c : USER_COLUMNS) out.putIfAbsent(c, "");
        out.remove("password");
        return out;
    }

    private static void setIfSent(Req r, Map<String, Object> u, String param, String column) {
        if (r.params.containsKey(param) && !r.p(param).equals("null")) u.put(column, r.p(param));
    }

    // ---- sign-up: CreateAccountFragment -> RegistrationActivity -> RegisterReferalActivity ----

    /** checkemail?email: [{status "1" when no account has the address yet, message, email}] */
    static Object checkEmail(Req r) {
        String email = r.p("email");
        if (email.isEmpty()) return list(obj("status", "0", "message", "Enter email", "email", email));
        if (registered(userByEmail(email))) {
            return list(obj("status", "0", "message", "Email Id already registered", "email", email));
        }
        return list(obj("status", "1", "message", "Email Id is available", "email", email));
    }

    /** reguserviaemail?email&device_mobile_type&device_id&app_version&country: [{status, message, id}] */
    static Object registerEmail(Req r) {
        String email = r.p("email");
        if (email.isEmpty()) return list(status("0", "Enter email"));
        Map<String, Object> u = userByEmail(email);
        if (registered(u)) return list(status("0", "Email Id already registered"));
        if (u == null) u = newUser(email);
        setIfSent(r, u, "device_mobile_type", "device_mobile_type");
        setIfSent(r, u, "device_id", "device_id");
        setIfSent(r, u, "app_version", "app_version");
        if (r.has("country")) u.put("country", r.p("country"));
        return list(obj("status", "1", "message", "Email Id saved", "id", u.get("id")));
    }

    /** checknumberbeforereg?mobileno: {status "1" when no account has the number, message} */
    static Object checkNumber(Req r) {
        if (!r.has("mobileno")) return status("0", "Enter mobile number");
        if (userByNumber(r.p("mobileno")) != null) return status("0", "Mobile number already registered");
        return status("1", "Mobile number is available");
    }

    /** saveuserbasicdetailswithcode?mobileno&name&email&password&id&country_code&code: finishes the sign-up. */
    static Object saveBasicDetails(Req r) {
        String email = r.p("email");
        if (r.p("name").isEmpty() || email.isEmpty() || r.p("password").isEmpty() || r.p("mobileno").isEmpty()) {
            return status("0", "Name, email, mobile number and password are required");
        }
        Map<String, Object> u = user(r);
        if (u == null) u = userByEmail(email);
        if (registered(u)) return status("0", "Email Id already registered");
        Map<String, Object> other = userByEmail(email);
        if (other != null && other != u && registered(other)) return status("0", "Email Id already registered");
        Map<String, Object> sameNumber = userByNumber(r.p("mobileno"));
        if (sameNumber != null && sameNumber != u) return status("0", "Mobile number already registered");
        Map<String, Object> referrer = null;
        if (r.has("code")) {
            referrer = Store.find("users", "referral_code", r.p("code"));
            if (referrer == null || referrer == u) return status("0", "Invalid referral code");
        }
        if (u == null) u = newUser(email);
        u.put("fullname", r.p("name"));
        u.put("email", email);
        u.put("mobileno", r.p("mobileno"));
        u.put("country_code", r.p("country_code"));
        u.put("password", r.p("password"));
        u.put("referral_code", referralCode(u));
        if (referrer != null) u.put("referred_by", referrer.get("id"));
        u.put("registered", "1");
        return obj("status", "1", "message", "Registered successfully", "id", u.get("id"));
    }

    private static String referralCode(Map<String, Object> u) {
        String letters = str(u, "fullname").replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT);
        return (letters.length() > 4 ? letters.substring(0, 4) : letters) + u.get("id");
    }

    /** Sociallogin?email&name&pic&device_id: signs a sign-in service's account in, making it the first time. */
    static Object socialLogin(Req r) {
        String email = r.p("email");
        if (email.isEmpty()) return status("0", "Email Id required");
        Map<String, Object> u = userByEmail(email);
        boolean isNew = !registered(u);
        if (u == null) u = newUser(email);
        if (isNew) {
            u.put("fullname", r.p("name"));
            if (r.has("pic")) u.put("pic", r.p("pic"));
            u.put("referral_code", referralCode(u));
            u.put("registered", "1");
        }
        setIfSent(r, u, "device_id", "device_id");
        return obj("status", "1", "message", isNew ? "Registered successfully" : "Login successfully", "id", u.get("id"),
                "user_type", str(u, "user_type"), "new_user", isNew ? "1" : "0");
    }

    // ---- log-in, passwords ----

    /** applogin?emailno&password: {status, message, id, ...}; unknown user: "Email Id/Phone Number does not exist" */
    static Object login(Req r) {
        String who = r.p("emailno");
        boolean byEmail = who.contains("@");
        Map<String, Object> u = byEmail ? userByEmail(who) : userByNumber(who);
        if (!registered(u)) return status("0", byEmail ? "Email Id does not exist" : "Phone Number does not exist");
        if (!str(u, "password").equals(r.p("password"))) return status("0", "Password does not match");
        u.put("status", "1");
        return obj("status", "1", "message", "Login successfully", "id", u.get("id"), "name", str(u, "fullname"),
                "email", str(u, "email"), "mobileno", str(u, "mobileno"), "user_type", str(u, "user_type"),
                "referral_code", str(u, "referral_code"));
    }

    /** forgetpassword?email (or emailno): records a reset for a known account. */
    static Object forgetPassword(Req r) {
        String who = r.has("email") ? r.p("email") : r.p("emailno");
        Map<String, Object> u = who.contains("@") ? userByEmail(who) : userByNumber(who);
        if (!registered(u)) return status("0", who.contains("@") ? "Email Id does not exist" : "Phone Number does not exist");
        Store.insert("password_resets", obj("user_id", u.get("id"), "email", str(u, "email"),
                "token", UUID.randomUUID().toString().replace("-", "")));
        return status("1", "A link to reset your password has been sent to " + str(u, "email"));
    }

    /** changepassword?id&currentpassword&newpassword */
    static Object changePassword(Req r) {
        Map<String, Object> u = user(r);
        if (!registered(u)) return status("0", "User not found");
        if (!str(u, "password").equals(r.p("currentpassword"))) return status("0", "Current password is incorrect");
        if (r.p("newpassword").isEmpty()) return status("0", "Enter new password");
        u.put("password", r.p("newpassword"));
        return status("1", "Password changed successfully");
    }

    // ---- the profile steps of the start ----

    private static Object update(Req r, String param, String column, String done) {
        Map<String, Object> u = user(r);
        if (u == null) return status("0", "User not found");
        if (!r.has(param)) return status("0", "Please select " + column.replace('_', ' '));
        u.put(column, r.p(param));
        return status("1", done);
    }

    /** update_learning_language?id&language(&token&type) */
    static Object saveLanguage(Req r) {
        return update(r, "language", "language", "Language updated successfully");
    }

    /** saveusergender?id&gender */
    static Object saveGender(Req r) {
        return update(r, "gender", "gender", "Gender updated successfully");
    }

    /** saveusertype?id&usertype (Seeker, Parents, Center_owner, Tutor) */
    static Object saveUserType(Req r) {
        return update(r, "usertype", "user_type", "User type updated successfully");
    }

    /** updateinterest?id&interest (category names, comma-separated) */
    static Object saveInterest(Req r) {
        return update(r, "interest", "interestarea", "Interest updated successfully");
    }

    /** updatelearningprefmode?id&prefmode (lower-case modes, comma-separated; may be empty) */
    static Object saveLearningModes(Req r) {
        Map<String, Object> u = user(r);
        if (u == null) return status("0", "User not found");
        u.put("preferred_mode", r.p("prefmode"));
        return status("1", "Learning mode updated successfully");
    }

    /** submitcenterdetailsfirst / submittutordetailsfirst?id&category: the owner's first listing; {status, message, token} */
    static Object firstListing(Req r, String table) {
        Map<String, Object> u = user(r);
        if (u == null) return status("0", "User not found");
        if (!r.has("category")) return status("0", "Please select category");
        u.put("interestarea", r.p("category"));
        Map<String, Object> row = Store.insert(table, obj("user_id", u.get("id"),
                "token", UUID.randomUUID().toString().replace("-", ""), "category", r.p("category"),
                "name", "", "status", "0"));
        return obj("status", "1", "message", "Category saved", "token", row.get("token"));
    }

    private static Map<String, Object> listing(Req r, String table) {
        return r.has("token") ? Store.find(table, "token", r.p("token")) : null;
    }

    /** submitcenterdetailsaddress / submittutordetailsaddress?token&address&locality&city&state&country&zipcode&latitude&longitude */
    static Object listingAddress(Req r, String table) {
        Map<String, Object> l = listing(r, table);
        if (l == null) return status("0", "Listing not found");
        if (!r.has("address") || !r.has("city")) return status("0", "Please enter address and city");
        String[][] columns = {{"address", "street"}, {"locality", "location"}, {"city", "city"}, {"state", "state"},
                {"country", "country"}, {"zipcode", "zip"}, {"latitude", "latitude"}, {"longitude", "longitude"}};
        for (String[] c : columns) setIfSent(r, l, c[0], c[1]);
        if (table.equals("tutors")) {
            // a tutor's service area too, where updatetutoraddress keeps it and the tutor's address screen reads it
            setIfSent(r, l, "city", "service_city");
            setIfSent(r, l, "locality", "service_locality");
        }
        return status("1", "Address saved successfully");
    }

    /** submitcenterdetailotherswithdob / submittutordetailotherswithdob?token&dob&gender_suit: the listing's, the owner's dob */
    static Object listingOthers(Req r, String table) {
        Map<String, Object> l = listing(r, table);
        if (l == null) return status("0", "Listing not found");
        if (!r.has("gender_suit")) return status("0", "Please select gender suitability");
        l.put("gender_suitabilty", r.p("gender_suit"));
        setIfSent(r, Store.find("users", "id", str(l, "user_id")), "dob", "dob");
        return status("1", "Information saved successfully");
    }

    /** saveUserInformation?id&dob */
    static Object saveUserInformation(Req r) {
        Map<String, Object> u = user(r);
        if (u == null) return status("0", "User not found");
        if (!r.has("dob")) return status("0", "Enter date of birth");
        u.put("dob", r.p("dob"));
        return status("1", "Information saved successfully");
    }

    /**
     * insertUserAddressonnew?id&country&code&city (and insertUserAddress with any of state, locality, zipcode,
     * address, latitude/lat, longitude/long): stores what is sent on the user.
     */
    static Object saveAddress(Req r) {
        Map<String, Object> u = user(r);
        if (u == null) return status("0", "User not found");
        if (!r.has("city") && !r.has("latitude") && !r.has("lat")) return status("0", "Please select city");
        for (String c : new String[] {"country", "state", "city", "locality", "zipcode", "address", "latitude", "longitude"}) {
            setIfSent(r, u, c, c);
        }
        setIfSent(r, u, "lat", "latitude");
        setIfSent(r, u, "long", "longitude");
        setIfSent(r, u, "code", "country_alt_code");
        Map<String, Object> city = Store.find("cities", "city", str(u, "city"));
        if (city != null && str(u, "latitude").isEmpty()) {
            u.put("latitude", str(city, "latitude"));
            u.put("longitude", str(city, "longitude"));
        }
        return status("1", "Address saved successfully");
    }

    /** getUser_details?id&fcm_id: the account and what the store holds about it (UserDataResponse). */
    static Object userDetails(Req r) {
        Map<String, Object> u = user(r);
        if (u == null) return status("0", "User not found");
        if (r.has("fcm_id")) u.put("device_id", r.p("fcm_id"));
        String id = str(u, "id");
        List<Map<String, Object>> listings = new ArrayList<>(Store.where("centers", "user_id", id));
        listings.addAll(Store.where("tutors", "user_id", id));
        Map<String, Object> listing = listings.isEmpty() ? null : listings.get(0);
        Map<String, Object> country = Store.find("countries", "country_name", str(u, "country"));
        boolean paid = false;
        for (Map<String, Object> s : Store.where("subscriptions", "user_id", id)) paid |= "paid".equals(str(s, "status"));
        int unread = 0;
        for (Map<String, Object> n : Store.where("notifications", "user_id", id)) if (!"1".equals(str(n, "read_status"))) unread++;
        int unreadMail = 0;
        for (Map<String, Object> m : Store.where("emails", "to_id", id)) if (!"1".equals(str(m, "read_status"))) unreadMail++;
        // the app splits "currency" and picks entry 0 for India, entry 1 for any other country
        List<String> currencies = new ArrayList<>();
        for (Map<String, Object> c : Store.table("countries")) {
            currencies.add("India".equals(str(c, "country_name")) ? 0 : currencies.size(), str(c, "currency"));
        }
        Map<String, Object> out = obj("status", "1", "logindata", list(shown(u)),
                "preferred_mode", str(u, "preferred_mode"),
                "latitude", str(u, "latitude"), "longitude", str(u, "longitude"),
                "currency", String.join(",", currencies), "user_currency", str(country, "currency"),
                "country_alt_code", str(u, "country_alt_code").isEmpty() ? str(country, "phonecode") : str(u, "country_alt_code"),
                "center_token", str(listing, "token"), "center_count", listings.size(),
                "count_notification", String.valueOf(unread), "count_email", String.valueOf(unreadMail),
                "subscription_status", paid ? "1" : "0",
                "email_verification_status", str(u, "email_verification_status").isEmpty() ? "0" : str(u, "email_verification_status"),
                "phone_verification_status", str(u, "phone_verification_status").isEmpty() ? "0" : str(u, "phone_verification_status"),
                "aboutme_template", "", "alternate_number", str(u, "alternate_number"), "coverimage", str(u, "coverimage"),
                "student", Store.where("students", "user_id", id).size(), "teacher", Store.where("staff", "user_id", id).size());
        // a module is on (0 none, 1 asked for, 2 on) as the owner's listing holds it
        for (String m : new String[] {"module_status", "class_module", "staff_module", "student_module", "attendance_module",
                "payment_module", "liveclass_module"}) {
            String v = str(listing, m);
            out.put(m, v.isEmpty() ? 0 : Integer.parseInt(v));
        }
        return out;
    }

    // ---- help on the sign-up screens, referral, log-out ----

    /** callbackrequest?mobileno&app_version: records the call-back asked for. */
    static Object callBack(Req r) {
        if (!r.has("mobileno")) return status("0", "Mobile number required");
        Store.insert("callbacks", obj("mobileno", r.p("mobileno"), "app_version", r.p("app_version"), "status", "0"));
        return status("1", "Thank you, our team will call you back shortly");
    }

    /** refersummary?id: {status, totalcount, userdata: [{id, name, pic}]} of the users who signed up with the code */
    static Object referSummary(Req r) {
        Map<String, Object> u = user(r);
        if (u == null) return obj("status", "0", "message", "User not found", "totalcount", 0, "userdata", list());
        List<Object> referred = new ArrayList<>();
        for (Map<String, Object> o : Store.where("users", "referred_by", str(u, "id"))) {
            referred.add(obj("id", o.get("id"), "name", str(o, "fullname"), "pic", str(o, "pic")));
        }
        return obj("status", "1", "referral_code", str(u, "referral_code"), "totalcount", referred.size(), "userdata", referred);
    }

    /** updaterefercode?id&code: applies another user's referral code once. */
    static Object applyReferCode(Req r) {
        Map<String, Object> u = user(r);
        if (u == null) return status("0", "User not found");
        if (!str(u, "referred_by").isEmpty()) return status("0", "Referral code already applied");
        Map<String, Object> referrer = r.has("code") ? Store.find("users", "referral_code", r.p("code")) : null;
        if (referrer == null) return status("0", "Invalid referral code");
        if (referrer == u) return status("0", "You cannot use your own referral code");
        u.put("referred_by", referrer.get("id"));
        return status("1", "Referral code applied successfully");
    }

    /** userlogout (the app sends nothing; an id, when sent, marks that user logged out) : {status, response} */
    static Object logout(Req r) {
        Map<String, Object> u = user(r);
        if (u != null) {
            u.put("status", "0");
            u.put("device_id", "");
        }
        return obj("status", "1", "response", "Logout successfully");
    }

    /** uploadprofilepic / uploadbannerpic (multipart id, image): the user's new picture or banner; {status, message, path} */
    static Object uploadPicture(Req r, String column) {
        Map<String, Object> u = user(r);
        if (u == null) return status("0", "User not found");
        for (Req.Upload up : r.files) {
            if (up.field.equals("image")) {
                u.put(column, up.path);
                return obj("status", "1", "message", "Image uploaded successfully", "path", up.path);
            }
        }
        return status("0", "Please select an image");
    }

    /** welcomepushmsg?userid: the welcome notification of a user who finished the start */
    static Object welcome(Req r) {
        Map<String, Object> u = r.has("userid") ? Store.find("users", "id", r.p("userid")) : null;
        if (u == null) return status("0", "User not found");
        Discover.notify(str(u, "id"), "welcome", "Welcome " + str(u, "fullname"), str(u, "pic"), "");
        return status("1", "Welcome message sent");
    }
}
