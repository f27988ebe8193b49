package com.jalvodex.millioncenters.standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's data: tables of rows (a row is a map of column to value, values are strings as the PHP
 * backend sends them, or lists of rows), and the uploaded files. Reference data comes from stubs/backend/seed.json
 * (-Dstandin.seed names another file). Callers hold LOCK.
 */
final class Store {

    static final Object LOCK = new Object();
    private static final Map<String, List<Map<String, Object>>> TABLES = new HashMap<>();
    static final Map<String, Req.Upload> UPLOADS = new HashMap<>();

    private Store() {
    }

    static void reset() {
        synchronized (LOCK) {
            TABLES.clear();
            UPLOADS.clear();
            Map<String, List<Map<String, Object>>> seed = new Gson().fromJson(seed(),
                    new TypeToken<Map<String, List<LinkedHashMap<String, Object>>>>() { }.getType());
            TABLES.putAll(seed);
        }
    }

    private static String seed() {
        try {
            File f = new File(System.getProperty("standin.seed", "stubs/backend/seed.json"));
            if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
                if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("stand-in backend: no seed.json (run from the project root or set -Dstandin.seed)");
    }

    /** Keeps an uploaded file; returns the stored value that is served back ("assets/upload/<name>"). */
    static String keep(Req.Upload up) {
        String name = (UPLOADS.size() + 1) + "_" + up.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        UPLOADS.put(name, up);
        return "assets/upload/" + name;
    }

    static List<Map<String, Object>> table(String name) {
        return TABLES.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds the row, giving it the next "id" when it has none. */
    static Map<String, Object> insert(String table, Map<String, Object> row) {
        List<Map<String, Object>> rows = table(table);
        if (row.get("id") == null) {
            Map<String, Object> withId = new LinkedHashMap<>();
            long max = 0;
            for (Map<String, Object> r : rows) {
                try {
                    max = Math.max(max, Long.parseLong(String.valueOf(r.get("id"))));
                } catch (NumberFormatException ignored) {
                }
            }
            withId.put("id", String.valueOf(max + 1));
            row.remove("id");
            withId.putAll(row);
            row = withId;
        }
        rows.add(row);
        return row;
    }

    /** The first row whose column equals the value (ignoring case), or null. */
    static Map<String, Object> find(String table, String column, String value) {
        List<Map<String, Object>> found = where(table, column, value);
        return found.isEmpty() ? null : found.get(0);
    }

    static List<Map<String, Object>> where(String table, String column, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) {
            if (value != null && value.equalsIgnoreCase(str(r, column))) out.add(r);
        }
        return out;
    }

    static String str(Map<String, Object> row, String column) {
        Object v = row == null ? null : row.get(column);
        return v == null ? "" : String.valueOf(v);
    }
}
