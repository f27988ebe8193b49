package com.jalvodex.millioncenters.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** One call to the stand-in backend: its route, its parameters (query, form, multipart, JSON body) and files. */
public final class Req {

    /** A file part of a multipart request, kept on arrival. */
    public static final class Upload {
        public final String field, filename, type;
        public final byte[] bytes;
        /** where it is served back: "assets/upload/<name>" (goes out as a URL on the host asked) */
        public String path;

        Upload(String field, String filename, String type, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** scheme://host the app called; files and assets are answered on it */
    final String base;
    /** "controller/route", lower case, no slashes around it (PHP matches controllers and methods in any case) */
    public final String route;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Upload> files = new ArrayList<>();

    Req(String base, String path) {
        this.base = base;
        this.route = path.replaceAll("^/+|/+$", "").toLowerCase(Locale.ROOT);
    }

    /** The parameter, trimmed; "" when not sent. */
    public String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** Sent and not empty (nor "null": the app sends an unset value so). */
    public boolean has(String name) {
        return !p(name).isEmpty() && !p(name).equals("null");
    }
}
