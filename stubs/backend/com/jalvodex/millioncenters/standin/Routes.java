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

        // ---- B. Discover: dashboard, categories, search and filter, a listing's page, reviews, contact and help,
        //      favourites and bookmarks, notifications ----
        TABLE.put("frontend/getappbanners", Discover::banners);
        TABLE.put("frontend/centernearyou", Discover::nearYou);
        TABLE.put("frontend/centerrecommended", Discover::recommended);
        TABLE.put("frontend/trendingcenters", Discover::trending);
        TABLE.put("frontend/healthylearnings", Discover::healthyLearnings);
        TABLE.put("frontend/centernearyouforbottom", Discover::scrolling);
        TABLE.put("frontend/centernearyouforbottommore", Discover::scrolling);
        TABLE.put("frontend/blogfordashboard", Discover::dashboardBlogs);
        TABLE.put("frontend/getpostfromcrmforseekers", r -> Discover.crmPosts("seeker"));
        TABLE.put("frontend/getpostfromcrmforowners", r -> Discover.crmPosts("owner"));
        TABLE.put("frontend/getallcatsubdata", Discover::categoriesWithSubs);
        TABLE.put("frontend/getcategorydataitem", Discover::subcategoriesOf);
        TABLE.put("frontend/getcenterslistbysubcategory", Discover::bySubcategory);
        TABLE.put("frontend/postrequirement", Discover::postRequirement);
        TABLE.put("frontend/getothercity", Discover::otherCities);
        TABLE.put("frontend/allcenters", Discover::allCenters);
        TABLE.put("frontend/centersearch", Discover::centerSearch);
        TABLE.put("frontend/newfilter", Discover::filterData);
        TABLE.put("frontend/getcenterdetails", Discover::details);
        TABLE.put("frontend/submitcenterreview", Discover::submitReview);
        TABLE.put("frontend/deletecenterreview", Discover::deleteReview);
        TABLE.put("frontend/centercontactus", Discover::contactCenter);
        TABLE.put("frontend/directionandcontactnotavailable", Discover::askMissing);
        TABLE.put("frontend/callbackrequestbyhelp", Discover::callBackByHelp);
        TABLE.put("frontend/sendquerybyhelp", Discover::helpQuery);
        TABLE.put("frontend/sendfeedbacksuggestion", Discover::feedback);
        TABLE.put("frontend/addtofavcenter", Discover::toggleFavourite);
        TABLE.put("frontend/getmyfavouritecenter", r -> Discover.favourites(r, "like"));
        TABLE.put("frontend/getmybookmarkcenter", r -> Discover.favourites(r, "bookmark"));
        TABLE.put("frontend/addtofavblog", Discover::toggleBlog);
        TABLE.put("frontend/myfavblog", r -> Discover.blogFavourites(r, "like"));
        TABLE.put("frontend/mybookmarkblog", r -> Discover.blogFavourites(r, "bookmark"));
        TABLE.put("frontend/getnotification", Discover::notifications);
        TABLE.put("frontend/readnotification", Discover::readNotification);
        TABLE.put("frontend/updatenotification", Discover::readAll);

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
