package com.jalvodex.millioncenters.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's route table, grouped by area: "controller/route" (lower case, as Req.route) to the code
 * that answers it. A route that is not here answers status "0" with a message that names it.
 */
final class Routes {

    interface Route {
        Object answer(Req r);
    }

    private static final Map<String, Route> TABLE = new HashMap<>();

    static {
        // ---- A. Start and account: sign-up, log-in, the profile steps of the start, referral, log-out ----
        TABLE.put("frontend/checkemail", Account::checkEmail);
        TABLE.put("frontend/reguserviaemail", Account::registerEmail);
        TABLE.put("frontend/checknumberbeforereg", Account::checkNumber);
        TABLE.put("frontend/saveuserbasicdetailswithcode", Account::saveBasicDetails);
        TABLE.put("frontend/sociallogin", Account::socialLogin);
        TABLE.put("frontend/applogin", Account::login);
        TABLE.put("frontend/forgetpassword", Account::forgetPassword);
        TABLE.put("frontend/changepassword", Account::changePassword);
        TABLE.put("frontend/update_learning_language", Account::saveLanguage);
        TABLE.put("frontend/saveusergender", Account::saveGender);
        TABLE.put("frontend/saveusertype", Account::saveUserType);
        TABLE.put("frontend/updateinterest", Account::saveInterest);
        TABLE.put("frontend/submitcenterdetailsfirst", r -> Account.firstListing(r, "centers"));
        TABLE.put("frontend/submittutordetailsfirst", r -> Account.firstListing(r, "tutors"));
        TABLE.put("frontend/updatelearningprefmode", Account::saveLearningModes);
        TABLE.put("frontend/submitcenterdetailsaddress", r -> Account.listingAddress(r, "centers"));
        TABLE.put("frontend/submittutordetailsaddress", r -> Account.listingAddress(r, "tutors"));
        TABLE.put("frontend/submitcenterdetailotherswithdob", r -> Account.listingOthers(r, "centers"));
        TABLE.put("frontend/submittutordetailotherswithdob", r -> Account.listingOthers(r, "tutors"));
        TABLE.put("frontend/saveuserinformation", Account::saveUserInformation);
        TABLE.put("frontend/insertuseraddressonnew", Account::saveAddress);
        TABLE.put("frontend/insertuseraddress", Account::saveAddress);
        TABLE.put("frontend/getuser_details", Account::userDetails);
        TABLE.put("frontend/callbackrequest", Account::callBack);
        TABLE.put("frontend/refersummary", Account::referSummary);
        TABLE.put("frontend/updaterefercode", Account::applyReferCode);
        TABLE.put("frontend/userlogout", Account::logout);
        TABLE.put("frontend/uploadprofilepic", r -> Account.uploadPicture(r, "pic"));
        TABLE.put("frontend/uploadbannerpic", r -> Account.uploadPicture(r, "coverimage"));
        TABLE.put("frontend/welcomepushmsg", Account::welcome);

        // ---- Reference data (seed.json) ----
        TABLE.put("frontend/getlanguages", Lookups::languages);
        TABLE.put("frontend/getcategorydata", Lookups::categories);
        TABLE.put("frontend/getprofessions", Lookups::professions);
        TABLE.put("frontend/getcountrydatanew", Lookups::countries);
        TABLE.put("frontend/getcountryapidata", Lookups::countries);
        TABLE.put("frontend/getstateapidata", Lookups::statesOfCountry);
        TABLE.put("frontend/getcityapidata", Lookups::citiesOfState);
        TABLE.put("frontend/getcityapidatafromcountry", r -> Lookups.citiesOfCountry(r.p("ciso")));
        TABLE.put("frontend/getcityapidatafromcountryname", Lookups::citiesOfCountryName);
        TABLE.put("frontend/getcityofindia", r -> Lookups.citiesOfCountry("IN"));
        TABLE.put("frontend/getstate", Lookups::indiaStates);
        TABLE.put("frontend/getcity", Lookups::citiesByStateName);
        TABLE.put("frontend/getlocality", Lookups::localities);
        TABLE.put("frontend/getpincode", Lookups::pinCode);
        TABLE.put("frontend/getcitylatlong", Lookups::cityLatLong);

        // ---- E4-E5. Coaching management: staff and students of a centre (StaffStudents) ----
        TABLE.put("classapi/addstaff", StaffStudents::addStaff);
        TABLE.put("classapi/updatestaff", StaffStudents::updateStaff);
        TABLE.put("classapi/getstaffdetails", StaffStudents::staffDetails);
        TABLE.put("classapi/getstaffdashboard", StaffStudents::staffDashboard);
        TABLE.put("classapi/getteacherlist", StaffStudents::teacherList);
        TABLE.put("classapi/deletestaff", StaffStudents::deleteStaff);
        TABLE.put("classapi/removestudentfromcenter", StaffStudents::removeFromCenter);
        TABLE.put("classapi/addstudent", StaffStudents::addStudent);
        TABLE.put("classapi/addstudentguest", StaffStudents::addGuest);
        TABLE.put("classapi/updatestudent", StaffStudents::updateStudent);
        TABLE.put("classapi/getstudentdetails", StaffStudents::studentDetails);
        TABLE.put("classapi/searchstudent", StaffStudents::searchStudent);
        TABLE.put("classapi/getstudent", StaffStudents::students);
        TABLE.put("classapi/getotherbatchesforassign", StaffStudents::otherBatches);
        TABLE.put("classapi/assginbatchtstudent", StaffStudents::assignBatch);
    }

    private Routes() {
    }

    static Object answer(Req r) {
        Route route = TABLE.get(r.route);
        if (route == null) {
            System.err.println("stand-in backend: no route " + r.route + " " + r.params.keySet());
            return status("0", "stand-in backend: no route " + r.route);
        }
        return route.answer(r);
    }

    /** {"status": status, "message": message} */
    static Map<String, Object> status(String status, String message) {
        return obj("status", status, "message", message);
    }

    /** A JSON object from name, value pairs, in order. */
    static Map<String, Object> obj(Object... nameValue) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < nameValue.length; i += 2) out.put((String) nameValue[i], nameValue[i + 1]);
        return out;
    }

    static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
