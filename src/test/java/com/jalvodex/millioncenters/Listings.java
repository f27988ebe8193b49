package com.jalvodex.millioncenters;

import com.jalvodex.millioncenters.standin.Backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** Test data of the discovery tests: users, and centres or tutors as the owners' screens store them. */
public final class Listings {

    private Listings() {
    }

    public static String user(String name, String userType) {
        return Backend.insert("users", row("fullname", name, "email", name.replace(' ', '.') + "@mail.example",
                "user_type", userType, "registered", "1", "city", "New Delhi", "interestarea", "Music",
                "latitude", "28.6139", "longitude", "77.2090"));
    }

    /**
     * A listing in "centers" or "tutors" owned by ownerId; the token is the title's first word, lower case. more: further
     * column, value pairs that replace the defaults (e.g. "website", "meera-music.example").
     */
    public static String listing(String table, String ownerId, String title, String category, String subCategory, String city,
                                 String lat, String lon, Object... more) {
        String token = title.split(" ")[0].toLowerCase();
        Map<String, Object> listing = row("user_id", ownerId, "token", token, "name", title, "category", category,
                "sub_category", subCategory, "street", "1 Main Road", "location", "Connaught Place", "city", city,
                "state", "Delhi", "country", "India", "zip", "110001", "latitude", lat, "longitude", lon,
                "email", token + "@mail.example", "number", "9800000000", "website", "", "description", "Lessons for all ages",
                "facilities", "Parking,Wi-Fi", "week_timing", "9am,6pm", "status", "1");
        listing.putAll(row(more));
        Backend.insert(table, listing);
        return token;
    }

    public static Map<String, Object> row(Object... nameValue) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < nameValue.length; i += 2) out.put((String) nameValue[i], nameValue[i + 1]);
        return out;
    }
}
