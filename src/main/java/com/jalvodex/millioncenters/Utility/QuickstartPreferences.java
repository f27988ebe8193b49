/*
 * Persists the app's session, profile, filter and module settings as single key-value pairs in the
 * app's default SharedPreferences file, so any screen holding a Context can read what another
 * screen wrote. Each setter opens an editor, puts one value under one of the key constants below
 * and calls apply(), which updates the in-memory map at once and writes to disk in the background.
 * Each getter reads the same key back with a fixed default: "" for strings, -1 for most ints and 0
 * for MODULE_STATUS. The preferences file is the only shared state, and no call order is required,
 * but a getter returns its default until the matching setter has run.
 */
package com.jalvodex.millioncenters.Utility;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Every member is static and nothing is kept in fields between calls; each method fetches the
 * preferences again through PreferenceManager, which returns the same file for any Context of this
 * application, so an Activity, a Service or the application Context all see the same values.
 */
public class QuickstartPreferences {

    /**
     * The string values, not the constant names, are what is stored on the device: changing a
     * value such as "user_token" leaves data saved under the old key unreachable after an update,
     * while renaming only the Java constant has no effect on stored data.
     */
    public static final String USER_TOKEN = "user_token";
    public static final String USER_TYPE = "user_type";
    public static final String USER_PIC = "user_pic";
    /**
     * The stored key here does not follow the constant name: USER_BANNER is saved as "banner" and
     * COVER_BANNER as "coverimage", so check the string, not the name, when inspecting the
     * preferences file.
     */
    public static final String USER_BANNER = "banner";
    public static final String COVER_BANNER = "coverimage";
    public static final String USER_GENDER = "user_gender";
    public static final String USER_COMPANY = "company";
    public static final String USER_DOB = "user_dob";
    public static final String USER_CITY = "city";
    public static final String ABOUT_ME = "about_me";
    public static final String ABOUT_ME_TEMPLETE = "about_me_templete";
    public static final String USER_WEBSITE = "website";
    public static final String USER_STATE = "state";
    public static final String USER_ZIPCODE = "zipcode";
    public static final String USER_LOCALITY = "locality";
    public static final String USER_PROFESSION = "profession";
    /**
     * USER_CATEGORY is stored under "interestarea", not under a key containing "category".
     */
    public static final String USER_CATEGORY = "interestarea";
    /**
     * The seven *_FILTER keys each hold one filter selection as a plain string, independent of the
     * others; clearing one filter leaves the rest in place.
     */
    public static final String LOCALITY_FILTER = "locality_filter";
    public static final String GENDER_FILTER = "gender_filter";
    public static final String USERTYPE_FILTER = "usertype_filter";
    public static final String STATE_FILTER = "state_filter";
    public static final String FACLITY_FILTER = "facility_filter";
    public static final String CATOGRY_FILTER = "catogry_filter";
    public static final String SUBCATEGORY_FILTER = "subcategory_filter";
    /**
     * Latitude and longitude are kept as text rather than as floats, so the exact string a caller
     * passes, for example "12.9716", comes back unchanged with no rounding.
     */
    public static final String SAVE_LATITUDE = "latitude";
    public static final String SAVE_LONGITUDE = "longitude";
    public static final String SWITCH_STATE = "switch_state";
    public static final String GET_USER_DETAILS = "user_details";
    public static final String USER_NAME = "user_name";
    public static final String USER_EMAIL_ID = "user_email_id";
    public static final String USER_MOBILE_NUMBER = "user_mobile_number";
    public static final String LOGIN_STATUS = "login_status";


    /**
     * MODULE_STATUS is read with a default of 0, while the per-module keys further down default to
     * -1, so the two groups report an unset value differently.
     */
    public static final String MODULE_STATUS = "module_status";
    public static final String USER_ID = "user_id";
    /**
     * Preference keys are case-sensitive: "Batch_Currency" and a lowercase "batch_currency" would
     * be two separate entries.
     */
    public static final String Batch_Currency = "Batch_Currency";
    public static final String USER_CURRENCY = "user_currency";
    public static final String COUNTRY_RS = "country_rs";
    public static final String BATCH_FEE = "batch_fee";
    public static final String STAFF_MODULE = "staff_module";
    public static final String CLASSS_MODULE = "class_module";
    public static final String STUDENT_MODULE = "student_module";
    public static final String ATTENDANCE_MODULE = "attendance_module";
    public static final String LIVE_CLASS_MODULE = "live_class_module";
    public static final String PAYMENT_MODULE = "payment_module";
    public static final String ROLE_USER_TYPE = "role_user_type";
    /**
     * Unlike most keys, this value is upper case and identical to the constant name.
     */
    public static final String DATE_KEY = "DATE_KEY";
    public static final String CALENDER_DATA = "calender_data";
    /**
     * Private, so STUDENT_DATA can only be reached through setStudentMode and getStudentModel at
     * the end of the class.
     */
    private static final String STUDENT_DATA = "student_data";
    /**
     * Both verification keys hold ints, not strings; they are written with putInt and must be read
     * with getInt.
     */
    public static final String EMAIL_VERIFICATION = "email_verification_status";
    public static final String PHONE_VERIFICATION = "phone_verification_status";
    public static final String COUNTRY_NAME= "country_name";
    public static final String COUNTRY_CODE= "country_code";
    public static final String APPLICATION_VERSION = "application_version";
    public static final String CENTER_TOKEN = "center_token";
    public static final String TEACHER_ID = "teacher_id";
    public static final String SWITCH_SELECT_STATE_NAME = "selected_state";
    public static final String ANDROID_DEVICE_ID = "android_device_id";
    public static final String COUNT_NOTIFICATION = "count_notification";
    public static final String COUNT_EMAIL = "count_email";
    public static final String USER_ADDITIONAL_ADDRESS = "additional_address";
    public static final String REFERAL_CODE = "referal_code";
    public static final String BATCH_TOKEN = "batch_token";
    public static final String SUBSCRIPTION_STATUS = "subscription_status";


    /**
     * Setter pattern used throughout: apply() returns without waiting for the disk write, yet the
     * new value is visible to any getter in this process at once; passing null to putString
     * removes the key, so the getter then falls back to "".
     */
    public static void setUserCurrency(Context context,String user_currency) {
        PreferenceManager.getDefaultSharedPreferences(context)
               .edit()
                .putString(QuickstartPreferences.USER_CURRENCY, user_currency)
                .apply();
    }

    /**
     * Getter pattern used throughout: returns the stored string, or "" when the key is absent, so
     * a caller cannot tell an explicitly saved empty string from a value that was never saved; if
     * the key holds a non-String value, getString throws ClassCastException.
     */
    public static String  getUserCurrency(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_CURRENCY,"");
    }

    /**
     * Batch currency lives under its own key, separate from USER_CURRENCY, so setting one never
     * changes the other.
     */
    public static void setBatch_Currency(Context context,String currency) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.Batch_Currency, currency)
                .apply();
    }

    public static String  getBatch_Currency(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.Batch_Currency,"");
    }

    /**
     * Stores whatever text the caller passes under "country_rs"; no check or conversion is done
     * here.
     */
    public static void setCOUNTRY_RS(Context context,String countryRs) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.COUNTRY_RS, countryRs)
                .apply();
    }

    /**
     * Returns "" until setCOUNTRY_RS has run.
     */
    public static String  getCOUNTRY_RS(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.COUNTRY_RS,"");
    }

     /**
      * The fee is stored as text, for example "1500.00", so any arithmetic needs the caller to
      * parse it; parsing the "" default with Double.parseDouble throws NumberFormatException.
      */
     public static void setBATCH_FEE(Context context,String fee) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.BATCH_FEE, fee)
                .apply();
    }

    public static String  getBATCH_FEE(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.BATCH_FEE,"");
    }


    /**
     * Subscription status is saved as a string, not an int like the verification and module flags,
     * so it must be read back through getSubscriptionStatus or getString.
     */
    public static void setSubscriptionStatus(Context context,String sub_status) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.SUBSCRIPTION_STATUS,sub_status)
                .apply();
    }

    /**
     * Returns "" when no subscription status has been saved.
     */
    public static String  getSubscriptionStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.SUBSCRIPTION_STATUS,"");
    }

    /********************************Filter**********************************************/

    public static void setSubcategoryFilter(Context context,String filter) {
        // Overwrites any earlier subcategory filter; setSubcategoryFilter(context, null) removes
        // the key so getSubcategoryFilter returns "" again.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.SUBCATEGORY_FILTER, filter)
                .apply();
    }

    public static String  getSubcategoryFilter(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.SUBCATEGORY_FILTER,"");
    }

    /**
     * Same pattern as the other filters: one string under "locality_filter", replaced on each
     * call.
     */
    public static void setLocalityFilter(Context context,String filter) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.LOCALITY_FILTER, filter)
                .apply();
    }

    public static String  getLocalityFilter(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.LOCALITY_FILTER,"");
    }

    public static void setGenderFilter(Context context,String filter) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.GENDER_FILTER, filter)
                .apply();
    }

    public static String  getGenderFilter(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.GENDER_FILTER,"");
    }

    /**
     * Stored under "facility_filter"; the constant name uses FACLITY while the key string does
     * not.
     */
    public static void setFaclityFilter(Context context,String filter) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.FACLITY_FILTER, filter)
                .apply();
    }

    public static String  getFaclityFilter(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.FACLITY_FILTER,"");
    }

    public static void setStateFilter(Context context,String filter) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.STATE_FILTER, filter)
                .apply();
    }

    public static String  getStateFilter(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.STATE_FILTER,"");
    }
    /**
     * Stored under "usertype_filter", a different key from USER_TYPE, so changing this filter
     * leaves the saved user type untouched.
     */
    public static void setUsertypeFilter(Context context,String filter) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USERTYPE_FILTER, filter)
                .apply();
    }
    public static String  getUsertypeFilter(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USERTYPE_FILTER,"");
    }
    /**
     * Stored under "catogry_filter"; keep this spelling, since a corrected string would be a new
     * key with no saved data.
     */
    public static void setCatogryFilter(Context context,String filter) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.CATOGRY_FILTER, filter)
                .apply();
    }
    public static String  getCatogryFilter(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.CATOGRY_FILTER,"");
    }

    /**
     * Written with putInt, so reading PHONE_VERIFICATION through getString or getBoolean throws
     * ClassCastException.
     */
    public static void setphone_verification_status(Context context,int status) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(QuickstartPreferences.PHONE_VERIFICATION, status)
                .apply();
    }

    /**
     * Returns -1 until a status is saved, which separates never-saved from any status of 0 or
     * above; an explicitly saved -1 reads the same as nothing saved.
     */
    public static int getphone_verification_status(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(QuickstartPreferences.PHONE_VERIFICATION,-1);
    }

    public static void setemail_verification_status(Context context,int status) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(QuickstartPreferences.EMAIL_VERIFICATION, status)
                .apply();
    }

    /**
     * Same -1 default as the phone status; the two verification flags are stored and read
     * independently.
     */
    public static int getemail_verification_status(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(QuickstartPreferences.EMAIL_VERIFICATION,-1);
    }




    /******************************** Module Status**********************************************/

    public static void setPaymentModule(Context context,int payment_module) {
        // Each module flag is a separate int key; setting the payment flag does not touch
        // MODULE_STATUS or any other module key.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(QuickstartPreferences.PAYMENT_MODULE, payment_module)
                .apply();
    }
    /**
     * Returns -1 when the payment flag was never saved.
     */
    public static int  getPaymentModule(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(QuickstartPreferences.PAYMENT_MODULE,-1);
    }

    /**
     * Despite the parameter name, the value is written under CLASSS_MODULE ("class_module").
     */
    public static void setClasssModule(Context context,int payment_module) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(QuickstartPreferences.CLASSS_MODULE, payment_module)
                .apply();
    }
    public static int  getClasssModule(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(QuickstartPreferences.CLASSS_MODULE,-1);
    }



    /**
     * Writes the staff flag under "staff_module"; the parameter name is reused from the payment
     * setter.
     */
    public static void setStaffModule(Context context,int payment_module) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(QuickstartPreferences.STAFF_MODULE, payment_module)
                .apply();
    }
    public static int  getStaffModule(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(QuickstartPreferences.STAFF_MODULE,-1);
    }

    /**
     * Writes the attendance flag under "attendance_module".
     */
    public static void setAttendanceModule(Context context,int payment_module) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(QuickstartPreferences.ATTENDANCE_MODULE, payment_module)
                .apply();
    }
    /**
     * Returns -1 until setAttendanceModule has run.
     */
    public static int  getAttendanceModule(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(QuickstartPreferences.ATTENDANCE_MODULE,-1);
    }


    /**
     * Writes the student flag under "student_module", a different key from STUDENT_DATA, which
     * holds the student text at the end of the class.
     */
    public static void setStudentModule(Context context,int payment_module) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(QuickstartPreferences.STUDENT_MODULE, payment_module)
                .apply();
    }
    public static int  getStudentModule(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(QuickstartPreferences.STUDENT_MODULE,-1);
    }



    /**
     * Writes the live-class flag under "live_class_module".
     */
    public static void setLiveClassModule(Context context,int payment_module) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(QuickstartPreferences.LIVE_CLASS_MODULE, payment_module)
                .apply();
    }
    /**
     * Returns -1 when no live-class flag is stored, matching the other per-module getters.
     */
    public static int  getLiveClassModule(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(QuickstartPreferences.LIVE_CLASS_MODULE,-1);
    }


    /**
     * Replaces any earlier batch token; only one is kept at a time.
     */
    public static void setBatchToken(Context context,String batchToken) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.BATCH_TOKEN, batchToken)
                .apply();
    }
    public static String  getBatchToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.BATCH_TOKEN,"");
    }


    /**
     * Stored under "referal_code"; that exact string is the key, so a differently spelled key
     * would not find it.
     */
    public static void setUserReferalCode(Context context,String referralCode) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.REFERAL_CODE, referralCode)
                .apply();
    }
    public static String  getUserReferalCode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.REFERAL_CODE,"");
    }


    /**
     * Kept under "additional_address", separate from city, state, zipcode and locality.
     */
    public static void setUserAdditionalAddress(Context context,String address) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_ADDITIONAL_ADDRESS, address)
                .apply();
    }
    public static String  getUserAdditionalAddress(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_ADDITIONAL_ADDRESS,"");
    }


    /**
     * The notification count is saved as a string, for example "3"; callers that need a number
     * must parse it, and Integer.parseInt on the "" default throws NumberFormatException.
     */
    public static void setCountNotification(Context context,String cont_notificatin) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.COUNT_NOTIFICATION, cont_notificatin)
                .apply();
    }

    public static String  getCountNotification(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.COUNT_NOTIFICATION,"");
    }

    /**
     * Same string storage as the notification count, under its own key.
     */
    public static void setCountEmail(Context context,String cont_Email) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.COUNT_EMAIL, cont_Email)
                .apply();
    }
    public static String  getCountEmail(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.COUNT_EMAIL,"");
    }



    /**
     * Profile fields from here on each sit under their own key and can be updated one at a time
     * without touching the others.
     */
    public static void setUserGender(Context context, String gender) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_GENDER, gender)
                .apply();
    }
    public static String  getUserGender(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_GENDER,"");
    }


    /**
     * The date of birth is stored as text in whatever format the caller passes; nothing here
     * parses or validates it.
     */
    public static void setUserDob(Context context, String dob) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_DOB, dob)
                .apply();
    }
    public static String  getUserDob(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_DOB,"");
    }




    public static void setUserCompany(Context context, String company) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_COMPANY, company)
                .apply();
    }
    public static String  getUserCompany(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_COMPANY,"");
    }



    public static void setUserCity(Context context, String city) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_CITY, city)
                .apply();
    }
    public static String  getUserCity(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_CITY,"");
    }



    /**
     * About-me text and the about-me template use two different keys, so saving one leaves the
     * other unchanged.
     */
    public static void setAboutMe(Context context, String aboutMe) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.ABOUT_ME, aboutMe)
                .apply();
    }
    public static String  getAboutMe(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.ABOUT_ME,"");
    }

    /**
     * Stored under "about_me_templete"; keep the key string as it is or saved templates are lost.
     */
    public static void setAboutMeTemplete(Context context, String aboutmeTemplete) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.ABOUT_ME_TEMPLETE, aboutmeTemplete)
                .apply();
    }
    public static String  getAboutMeTemplete(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.ABOUT_ME_TEMPLETE,"");
    }






    public static void setUserWebsite(Context context, String website) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_WEBSITE, website)
                .apply();
    }
    public static String  getUserWebsite(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_WEBSITE,"");
    }

    /**
     * The profile state under "state" is separate from STATE_FILTER and from
     * SWITCH_SELECT_STATE_NAME.
     */
    public static void setUserState(Context context, String state) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_STATE, state)
                .apply();
    }
    public static String  getUserState(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_STATE,"");
    }

    public static void setUserZipcode(Context context, String zipcode) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_ZIPCODE, zipcode)
                .apply();
    }
    public static String  getUserZipcode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_ZIPCODE,"");
    }



    /**
     * The profile locality is separate from LOCALITY_FILTER; setting one does not set the other.
     */
    public static void setUserLocality(Context context, String locality) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_LOCALITY, locality)
                .apply();
    }
    public static String  getUserLocality(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_LOCALITY,"");
    }

    public static void setUserProfession(Context context, String profession) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_PROFESSION, profession)
                .apply();
    }
    public static String  getUserProfession(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_PROFESSION,"");
    }

    /**
     * Stored under "interestarea", the value of USER_CATEGORY.
     */
    public static void setUserCategory(Context context, String category) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_CATEGORY, category)
                .apply();
    }
    public static String  getUserCategory(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_CATEGORY,"");
    }







    /**
     * Stored as text so precision is what the caller supplied; convert with Double.parseDouble
     * before use, and handle the "" default, which that call rejects.
     */
    public static void setSaveLatitude(Context context, String lati) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.SAVE_LATITUDE, lati)
                .apply();
    }
    public static String  getSaveLatitude(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.SAVE_LATITUDE,"");
    }

    /**
     * Longitude is written independently of latitude, so after a single call the two stored values
     * can come from different fixes.
     */
    public static void setSaveLongitude(Context context, String longi) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.SAVE_LONGITUDE, longi)
                .apply();
    }
    public static String  getSaveLongitude(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.SAVE_LONGITUDE,"");
    }



    /**
     * The switch state is a string, not a boolean, so it cannot be read through getBoolean.
     */
    public static void setSwitchState(Context context,String switchState) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.SWITCH_STATE, switchState)
                .apply();
    }

    public static String  getSwitchState(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.SWITCH_STATE,"");
    }

    /**
     * The setter is named setGetUserDetails because the key constant is GET_USER_DETAILS; it
     * stores one string under "user_details".
     */
    public static void setGetUserDetails(Context context,String userDetails) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.GET_USER_DETAILS, userDetails)
                .apply();
    }

    public static String  getGetUserDetails(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.GET_USER_DETAILS,"");
    }

    /**
     * Login status is a string; "" is returned before the first call, and the same "" comes back
     * after saving null, since that removes the key.
     */
    public static void setLoginStatus(Context context, String loginStatus) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.LOGIN_STATUS, loginStatus)
                .apply();
    }

    public static String  getLoginStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.LOGIN_STATUS,"");
    }

    /**
     * Stores whatever string the caller passes under "user_pic", replacing any earlier value.
     */
    public static void setUserPic(Context context, String user_pic) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_PIC, user_pic)
                .apply();
    }

    public static String  getUserPic(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_PIC,"");
    }


    /**
     * Saved under "banner", which is separate from the "coverimage" key used by setCoverBanner.
     */
    public static void setUserBanner(Context context, String user_banner) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_BANNER, user_banner)
                .apply();
    }

    public static String  getUserBanner(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_BANNER,"");
    }

    public static void setCoverBanner(Context context, String coverbanner) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.COVER_BANNER, coverbanner)
                .apply();
    }

    public static String  getCoverBanner(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.COVER_BANNER,"");
    }




    /**
     * Keeps whatever identifier the caller passes; nothing here reads it from the device.
     */
    public static void setAndroidDeviceId(Context context,String android_id) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.ANDROID_DEVICE_ID, android_id)
                .apply();
    }

    public static String  getAndroidDeviceId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.ANDROID_DEVICE_ID,"");
    }


    /**
     * Country name and country code are stored under separate keys and can disagree if only one is
     * updated.
     */
    public static void setCountryName(Context context,String country_name) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.COUNTRY_NAME, country_name)
                .apply();
    }

    public static String  getCountryName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.COUNTRY_NAME,"");
    }

    public static void setCountryCode(Context context,String country_code) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.COUNTRY_CODE, country_code)
                .apply();
    }

    public static String  getCountryCode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.COUNTRY_CODE,"");
    }

    /**
     * Saves the version string as given; getApplicationVersion returns "" until this has run once.
     */
    public static void setApplicationVersion(Context context,String version) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.APPLICATION_VERSION, version)
                .apply();
    }

    public static String  getApplicationVersion(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.APPLICATION_VERSION,"");
    }

    /**
     * Teacher id is kept as a string, like the user id, so ids are compared and passed on as text.
     */
    public static void setTeacherId(Context context,String teacher_id) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.TEACHER_ID, teacher_id)
                .apply();
    }

    public static String  getTeacherId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.TEACHER_ID,"");
    }




    /**
     * The user id is a string here, unlike MODULE_STATUS below, which is an int.
     */
    public static void setUserId(Context context, String user_id) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_ID, user_id)
                .apply();
    }
    public static String  getUserId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_ID,"");
    }


     /**
      * Despite the parameter name, the value saved is the module status int under "module_status".
      */
     public static void setModuleStatus(Context context, int user_id) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(QuickstartPreferences.MODULE_STATUS, user_id)
                .apply();
    }
    /**
     * Returns 0 when unset, unlike the per-module getters' -1, so a saved 0 and a missing value
     * read the same here.
     */
    public static int  getModuleStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(QuickstartPreferences.MODULE_STATUS,0);
    }


    /**
     * Replaces any earlier center token; only one is kept at a time.
     */
    public static void setCenterToken(Context context, String centerToken) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.CENTER_TOKEN, centerToken)
                .apply();
    }

    public static String  getCenterToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.CENTER_TOKEN,"");
    }





    /**
     * Each contact field (name, email, mobile) has its own key and setter.
     */
    public static void setUserName(Context context, String userName) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_NAME, userName)
                .apply();
    }
    public static String  getUserName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_NAME,"");
    }


    public static void setUserEmailId(Context context,String email_ID) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_EMAIL_ID, email_ID)
                .apply();
    }

    public static String  getUserEmailId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_EMAIL_ID,"");
    }


    /**
     * The mobile number is kept as a string, so leading zeros and a "+" prefix survive as entered.
     */
    public static void setUserMobileNumber(Context context, String mobile_Number) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_MOBILE_NUMBER, mobile_Number)
                .apply();
    }

    public static String  getUserMobileNumber(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_MOBILE_NUMBER,"");
    }


    /**
     * The user token is a plain string in the default preferences file; saving null removes it,
     * and getUserToken then returns "".
     */
    public static void setUserToken(Context context, String user_token) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_TOKEN, user_token)
                .apply();
    }
    /**
     * Returns "" until a token has been saved.
     */
    public static String  getUserToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_TOKEN,"");
    }

     /**
      * USER_TYPE ("user_type") and ROLE_USER_TYPE ("role_user_type") are separate keys that are
      * read and written independently.
      */
     public static void setUserType(Context context,String user_type) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.USER_TYPE, user_type)
                .apply();
    }

    public static String  getUserType(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.USER_TYPE,"");
    }

   public static void setRoleUserType(Context context,String user_type) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.ROLE_USER_TYPE, user_type)
                .apply();
    }

    public static String  getRoleUserType(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.ROLE_USER_TYPE,"");
    }

     /**
      * Writes a boolean under any key the caller chooses, including one of the constants above; a
      * getter that later reads that key as a string or int then throws ClassCastException, and a
      * null value throws NullPointerException when it is unboxed.
      */
     public static void setBoolean(Context context, String key, Boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();

    }

    /**
     * Returns defValue when the key is absent; defValue is unboxed, so passing null throws
     * NullPointerException, and a key that holds a non-boolean throws ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, Boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    /**
     * The state chosen through the switch is stored under "selected_state", apart from both
     * USER_STATE and STATE_FILTER.
     */
    public static void setSwitchSelectStateName(Context context,String stateName) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.SWITCH_SELECT_STATE_NAME, stateName)
                .apply();
    }

    public static String  getSwitchSelectStateName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.SWITCH_SELECT_STATE_NAME,"");
    }

    /**
     * Stores the date as a caller-formatted string under "DATE_KEY"; no parsing is done here.
     */
    public static void setDateKey(Context context,String date) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.DATE_KEY, date)
                .apply();
    }

    public static String  getDateKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.DATE_KEY,"");
    }

    /**
     * Calendar data is kept as one string; callers that store structured data must encode and
     * decode it themselves.
     */
    public static void setCalenderData(Context context,String calenderData) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.CALENDER_DATA, calenderData)
                .apply();
    }

    public static String  getCalenderData(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.CALENDER_DATA,"");
    }


    /**
     * setStudentMode writes STUDENT_DATA and getStudentModel reads it; despite the different
     * method names, both use the same key.
     */
    public static void setStudentMode(Context context,String studentData) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(QuickstartPreferences.STUDENT_DATA, studentData)
                .apply();
    }

    /**
     * Returns "" until setStudentMode has stored a value.
     */
    public static String  getStudentModel(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(QuickstartPreferences.STUDENT_DATA,"");
    }
}
