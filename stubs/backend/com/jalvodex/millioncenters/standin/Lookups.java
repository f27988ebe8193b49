package com.jalvodex.millioncenters.standin;

import static com.jalvodex.millioncenters.standin.Routes.obj;
import static com.jalvodex.millioncenters.standin.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in routes that read the reference data of seed.json: languages, categories, professions and places. */
final class Lookups {

    private Lookups() {
    }

    /** The rows, each cut to the named columns (a column may be sent under another name: "name=column"). */
    private static List<Object> pick(List<Map<String, Object>> rows, String... columns) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (String c : columns) {
                String[] as = c.split("=");
                item.put(as[0], str(row, as[as.length - 1]));
            }
            out.add(item);
        }
        return out;
    }

    /** getlanguages: {status, languages: [{id, lang_name}]} */
    static Object languages(Req r) {
        return obj("status", "1", "languages", pick(Store.table("languages"), "id", "lang_name"));
    }

    /** getcategorydata: [{id, category, icon, iconafterselection}] */
    static Object categories(Req r) {
        return pick(Store.table("categories"), "id", "category", "icon", "iconafterselection");
    }

    /** getprofessions: {status, professions: [{id, professions}]} */
    static Object professions(Req r) {
        return obj("status", "1", "professions", pick(Store.table("professions"), "id", "professions"));
    }

    /** getcountrydatanew, getcountryapidata: {status, countrydata: [{country_name, country_code "+91", country_iso, phonecode}]} */
    static Object countries(Req r) {
        return obj("status", "1", "countrydata",
                pick(Store.table("countries"), "id", "country_name", "country_code", "country_iso", "phonecode", "currency"));
    }

    /** getstateapidata?ciso: {status, statedata: [{state_name, state_iso, country_iso}]} */
    static Object statesOfCountry(Req r) {
        return obj("status", "1", "statedata",
                pick(Store.where("states", "country_iso", r.p("ciso")), "id", "state_name", "state_iso", "country_iso"));
    }

    /** getcityapidata?ciso&siso: the state's cities; callers send the country and the state code either way round. */
    static Object citiesOfState(Req r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : Store.table("cities")) {
            String country = str(c, "country_iso"), state = str(c, "state_iso");
            if ((country.equalsIgnoreCase(r.p("ciso")) && state.equalsIgnoreCase(r.p("siso")))
                    || (country.equalsIgnoreCase(r.p("siso")) && state.equalsIgnoreCase(r.p("ciso")))) {
                found.add(c);
            }
        }
        return obj("status", found.isEmpty() ? "0" : "1", "statedata",
                pick(found, "id", "city", "state_iso", "country_iso"));
    }

    /** getcityapidatafromcountry?ciso, getcityofindia: {status, citiesdata: [{city}]} */
    static Object citiesOfCountry(String countryIso) {
        List<Map<String, Object>> found = Store.where("cities", "country_iso", countryIso);
        return obj("status", found.isEmpty() ? "0" : "1", "citiesdata", pick(found, "id", "city"));
    }

    /** getcityapidatafromcountryName?country_name */
    static Object citiesOfCountryName(Req r) {
        return citiesOfCountry(str(Store.find("countries", "country_name", r.p("country_name")), "country_iso"));
    }

    /** getstate: India's states, {status, states: [{state}]} */
    static Object indiaStates(Req r) {
        return obj("status", "1", "states", pick(Store.where("states", "country_iso", "IN"), "id", "state=state_name"));
    }

    /** getcity?state (a state's name): {status, cities: [{city}]} */
    static Object citiesByStateName(Req r) {
        Map<String, Object> state = Store.find("states", "state_name", r.p("state"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : Store.where("cities", "state_iso", str(state, "state_iso"))) {
            if (str(c, "country_iso").equals(str(state, "country_iso"))) found.add(c);
        }
        return obj("status", found.isEmpty() ? "0" : "1", "cities", pick(found, "id", "city"));
    }

    /** getlocality?city: {status, localities: [{locality}]} */
    static Object localities(Req r) {
        List<Map<String, Object>> found = Store.where("localities", "city", r.p("city"));
        return obj("status", found.isEmpty() ? "0" : "1", "localities", pick(found, "id", "locality", "zipcode"));
    }

    /** getpincode?locality: {status, zipcode} */
    static Object pinCode(Req r) {
        Map<String, Object> l = Store.find("localities", "locality", r.p("locality"));
        return obj("status", l == null ? "0" : "1", "zipcode", str(l, "zipcode"));
    }

    /** getcitylatlong?city: {status, latitude, longitude} */
    static Object cityLatLong(Req r) {
        Map<String, Object> c = Store.find("cities", "city", r.p("city"));
        return obj("status", c == null ? "0" : "1", "latitude", str(c, "latitude"), "longitude", str(c, "longitude"));
    }
}
