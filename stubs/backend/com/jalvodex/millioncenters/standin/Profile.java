package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Routes.status;
import static com.jalvodex.millioncenters.standin.Store.str;

import java.util.Map;

/**
 * Stand-in routes of the profile and documents: the profile edits are stored on the user row (table "users", see
 * Account); table "certificates" holds the uploaded certificates of a user (user_id, type, path), the type being
 * the flag name mycertifications answers (10th_certificate, 12th_certificate, bachelor_certificate,
 * masters_certificate, prof_certificate, adharcard).
 */
final class Profile {

    private Profile() {
    }

    private static Map<String, Object> user(Req r) {
        return r.has("id") ? Store.find("users", "id", r.p("id")) : null;
    }

    /** updateProfileDetails?id&name&gender&dob&about_me */
    static Object updatePersonal(Req r) {
        Map<String, Object> u = user(r);
        if (u == null) return status("0", "User not found");
        if (!r.has("name")) return status("0", "Enter your name");
        u.put("fullname", r.p("name"));
        u.put("gender", r.p("gender"));
        u.put("dob", r.p("dob"));
        u.put("about_me", r.p("about_me"));
        return status("1", "Profile updated successfully");
    }

    /** updatePhoneDetails?id&number&alternate_number&country_code (the alternate number's dialing code) */
    static Object updatePhone(Req r) {
        Map<String, Object> u = user(r);
        if (u == null) return status("0", "User not found");
        if (!r.has("number")) return status("0", "Enter mobile number");
        for (Map<String, Object> o : Store.where("users", "mobileno", r.p("number"))) {
            if (o != u && "1".equals(str(o, "registered"))) return status("0", "Mobile number already registered");
        }
        u.put("mobileno", r.p("number"));
        u.put("alternate_number", r.p("alternate_number"));
        u.put("country_alt_code", r.p("country_code"));
        return status("1", "Contact updated successfully");
    }

    /** updateProfessionalDetials?id&company&website&profession */
    static Object updateProfessional(Req r) {
        Map<String, Object> u = user(r);
        if (u == null) return status("0", "User not found");
        if (Store.find("professions", "professions", r.p("profession")) == null) return status("0", "Please select profession");
        u.put("company", r.p("company"));
        u.put("website", r.p("website"));
        u.put("profession", r.p("profession"));
        return status("1", "Professional details updated successfully");
    }

    /** update...certificate (multipart id, token, image): the user's certificate of the type, replacing an earlier one */
    static Object uploadCertificate(Req r, String type) {
        Map<String, Object> u = user(r);
        if (u == null) return status("0", "User not found");
        if (r.files.isEmpty()) return status("0", "Please select a file");
        Store.table("certificates").removeIf(c -> str(c, "user_id").equals(str(u, "id")) && str(c, "type").equals(type));
        Store.insert("certificates", obj("user_id", u.get("id"), "type", type, "path", r.files.get(0).path));
        return obj("status", "1", "message", "Certificate uploaded successfully", "path", r.files.get(0).path);
    }

    /** mycertifications?token (the user's listing): {status, data: {type: "1" when uploaded, else "0"}} */
    static Object certificates(Req r) {
        Map<String, Object> listing = r.has("token") ? Store.find("centers", "token", r.p("token")) : null;
        if (listing == null && r.has("token")) listing = Store.find("tutors", "token", r.p("token"));
        if (listing == null) return status("0", "Listing not found");
        Map<String, Object> data = obj();
        for (String type : new String[] {"10th_certificate", "12th_certificate", "bachelor_certificate",
                "masters_certificate", "prof_certificate", "adharcard"}) {
            data.put(type, "0");
        }
        for (Map<String, Object> c : Store.where("certificates", "user_id", str(listing, "user_id"))) data.put(str(c, "type"), "1");
        return obj("status", "1", "data", data);
    }
}
