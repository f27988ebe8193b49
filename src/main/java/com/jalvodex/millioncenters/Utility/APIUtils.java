/*
 * Holds the addresses of the app's server endpoints as public static final strings. Every field
 * after BASE_PATH is built the same way: BASE_URL, then BASE_PATH, then a literal path segment.
 * The class has no methods and no mutable state, so any code can read these fields directly. Every
 * initializer is a constant expression, so the compiler copies the finished strings into each
 * class that reads them; a change here reaches those classes only when they are recompiled as
 * well. The path segments sit under a few controller prefixes (frontend, Classapi, classapi,
 * Modulesapi, Videolessonapi, Social), with loosely grouped neighbours.
 */
package com.jalvodex.millioncenters.Utility;

/**
 * A plain holder of constants with no instance fields or behaviour, so nothing here needs
 * construction or setup before use. Because every field is final and a String, the values cannot
 * change at run time and can be read from any thread.
 */
public class APIUtils {

    /**
     * Scheme and host with no trailing slash, because BASE_PATH supplies the separating slash.
     * Every endpoint below starts from this value, so editing it moves all of them at once. That
     * holds only after recompiling every class that reads the endpoints, since their inlined
     * copies keep the old text.
     */
    public static final String BASE_URL = "https://www.app-backend.example";
    /**
     * Starts and ends with a slash, so it joins cleanly after BASE_URL, which has no trailing
     * slash, and before a segment written without a leading one. Removing either slash would run
     * the host and path pieces together in every endpoint below.
     */
    public static final String BASE_PATH = "/index.php/ApiData/";
    /**
     * Worked example of the common pattern: BASE_URL followed by "/index.php/ApiData/" and then
     * "frontend/applogin/". The trailing slash of the segment is kept in the final string, so any
     * text appended later by a caller lands directly after it.
     */
    public static final String APP_LOGIN = BASE_URL + BASE_PATH + "frontend/applogin/";
    public static final String CREATE_ACCOUNT_EMAIL = BASE_URL + BASE_PATH + "frontend/reguserviaemail/";
    public static final String SOCIAL_REGISTERATION = BASE_URL + BASE_PATH + "frontend/Sociallogin/";
    public static final String GET_OTP = BASE_URL + BASE_PATH + "frontend/getotp/";
    /**
     * Despite sharing a stem with GET_OTP, this points at a different segment,
     * "frontend/saveinverifyphone/". The two fields are not interchangeable; go by the path
     * string, not the name.
     */
    public static final String GET_OTP1 = BASE_URL + BASE_PATH + "frontend/saveinverifyphone/";
    /**
     * Unlike the fields just above, this segment ends without a slash. Anything appended to it
     * joins straight onto "getlanguages" rather than starting a new path step.
     */
    public static final String GET_LANGUAGE = BASE_URL + BASE_PATH + "frontend/getlanguages";

    public static final String CHANGE_PASSWORD = BASE_URL + BASE_PATH + "frontend/changepassword/";
    /**
     * The numbered and "All" names in this block do not track their segments. For example,
     * GET_All_COUNTRY_DATA1 ends in "getstateapidata" and GET_All_COUNTRY_STATE_DATA ends in
     * "getcityapidata". Check the path text before reusing one of these for a different lookup.
     */
    public static final String GET_COUNTRY_DATA = BASE_URL + BASE_PATH + "frontend/getcountrydatanew";
    public static final String GET_COUNTRY_DATA1 = BASE_URL + BASE_PATH + "frontend/getcountryapidata";
    public static final String GET_All_COUNTRY_DATA1 = BASE_URL + BASE_PATH + "frontend/getstateapidata";
    public static final String GET_All_COUNTRY_CITY_DATA1 = BASE_URL + BASE_PATH + "frontend/getcityapidatafromcountry";
    public static final String GET_All_COUNTRY_STATE_DATA = BASE_URL + BASE_PATH + "frontend/getcityapidata";

    /**
     * The segment mixes cases ("fromcountryName"). It is sent exactly as written, so whether a
     * differently cased spelling would reach the same handler depends on the server.
     */
    public static final String GET_CITY_DATA_COUNTRY_NAME = BASE_URL + BASE_PATH + "frontend/getcityapidatafromcountryName";
    public static final String GET_STATE = BASE_URL + BASE_PATH + "frontend/getstate";
    /**
     * GET_CITY, GET_OTHER_CITY and GET_ALL_CITY end with a slash, while GET_CITY_INDIA above does
     * not. Text appended to these four therefore joins differently.
     */
    public static final String GET_CITY = BASE_URL + BASE_PATH + "frontend/getcity/";
    public static final String GET_CITY_INDIA = BASE_URL + BASE_PATH + "frontend/getcityofindia";
    public static final String GET_OTHER_CITY = BASE_URL + BASE_PATH + "frontend/getothercity/";
    public static final String GET_ALL_CITY = BASE_URL + BASE_PATH + "frontend/getonlycity/";
    public static final String UPDATE_ROLE = BASE_URL + BASE_PATH + "frontend/saveusertype/";
    /**
     * One of the few entries in this block under the "Modulesapi" controller rather than
     * "frontend". Its counterpart for creating a record, ADD_LEAD_DATA, appears further down under
     * the same controller.
     */
    public static final String UPDATE_LEAD_DATA = BASE_URL + BASE_PATH + "Modulesapi/updatecustomlead/";
    public static final String UPDATE_GENDER = BASE_URL + BASE_PATH + "frontend/saveusergender/";
    public static final String CREATE_PROFILE = BASE_URL + BASE_PATH + "frontend/saveuserbasicdetailswithcode/";
    public static final String UPDATE_SELECTED_MODE = BASE_URL + BASE_PATH + "frontend/updatelearningprefmode/";
    public static final String UPDATE_CATEGORY = BASE_URL + BASE_PATH + "frontend/updateinterest/";
    public static final String PUSH_MESSAGES = BASE_URL + BASE_PATH + "frontend/welcomepushmsg/";
    public static final String HEALTHY_LEARNINGS = BASE_URL + BASE_PATH + "frontend/healthylearnings/";
    public static final String POST_REQUIREMENT = BASE_URL + BASE_PATH + "frontend/postrequirement/";
    public static final String BLOGS_FOR_DASHBOARD = BASE_URL + BASE_PATH + "frontend/blogfordashboard/";
    /**
     * Three related endpoints share the "centernearyou" stem and differ only in suffix: none,
     * "forbottom" and "forbottommore". Each maps to its own server segment, so they cannot be
     * swapped by trimming the string.
     */
    public static final String CENTER_NEAR_YOU = BASE_URL + BASE_PATH + "frontend/centernearyou/";
    public static final String CENTER_NEAR_YOU_BOTTOM = BASE_URL + BASE_PATH + "frontend/centernearyouforbottom/";
    public static final String CENTER_NEAR_YOU_BOTTOM_MORE = BASE_URL + BASE_PATH + "frontend/centernearyouforbottommore/";
    public static final String UPDATE_NOTIFICATION = BASE_URL + BASE_PATH + "frontend/updatenotification/";

    public static final String GET_ALL_FILTER_DATA = BASE_URL + BASE_PATH + "frontend/newfilter/";
    /**
     * ALL_CENTERS and ALL_CENTERS_SEARCH end without a slash, unlike most neighbours. The same
     * applies to any query or path text a caller adds to them.
     */
    public static final String ALL_CENTERS = BASE_URL + BASE_PATH + "frontend/allcenters";
    public static final String ALL_CENTERS_SEARCH = BASE_URL + BASE_PATH + "frontend/centersearch";
    public static final String RECOMMENDED_CENTER = BASE_URL + BASE_PATH + "frontend/centerrecommended/";
    public static final String TRENDING_CENTERS = BASE_URL + BASE_PATH + "frontend/trendingcenters/";
    public static final String CENTER_CONTACT_US = BASE_URL + BASE_PATH + "frontend/centercontactus/";
    public static final String FORGET_PASSWORD = BASE_URL + BASE_PATH + "frontend/forgetpassword/";
    public static final String USER_LOGOUT = BASE_URL + BASE_PATH + "frontend/userlogout/";

    /**
     * Uses the "Classapi" controller, and its segment is camel-cased and has no trailing slash.
     * The text must match the server as written.
     */
    public static final String SEARCH_STUDENT = BASE_URL + BASE_PATH + "Classapi/searchStudent";

    //Event Module Start
    public static final String CENTER_EVENT_NOTIFICATION = BASE_URL + BASE_PATH + "frontend/user_event_notification_action/";
    /**
     * The "Event Module" and "Center Module" marker comments only group lines visually and have no
     * effect on any value. For example, RELATED_BLOGS and BLOG_DETAILS sit inside the event block
     * but use ordinary "frontend" segments.
     */
    public static final String EVENTS_FOR_USER = BASE_URL + BASE_PATH + "frontend/getallevents/";
    public static final String UPCOMING_EVENTS = BASE_URL + BASE_PATH + "frontend/upcomingevents/";
    public static final String RELATED_BLOGS = BASE_URL + BASE_PATH + "frontend/relatedblogs/";
    public static final String SUBMIT_CENTER_REVIEW = BASE_URL + BASE_PATH + "frontend/submitcenterreview/";
    public static final String ADD_TO_FAVORITE = BASE_URL + BASE_PATH + "frontend/addtofavcenter/";
    public static final String EVENT_GOING = BASE_URL + BASE_PATH + "frontend/usergoingstatus/";
    public static final String BLOG_DETAILS = BASE_URL + BASE_PATH + "frontend/blogdetailslive/";
    public static final String LOAD_MORE_BLOGS_FOR_USER = BASE_URL + BASE_PATH + "frontend/loadmoreblogs/";

    /**
     * The pair at the end of the event block fetches event data by segment "trainerevents/" and
     * "geteventdetails/". Updating and deleting events use the separate UPDATE_CENTER_EVENTS and
     * DELETE_CENTER_EVENTS further down.
     */
    public static final String GET_CENTER_EVENTS = BASE_URL + BASE_PATH + "frontend/trainerevents/";
    public static final String GET_EVENT_DETAIL_ID = BASE_URL + BASE_PATH + "frontend/geteventdetails/";
    //Event Module End

    //Center Module Start
    public static final String GET_CATEGORY_DATA = BASE_URL + BASE_PATH + "frontend/getcategorydata";
    /**
     * The segment ends in a capitalised "Item/", unlike the all-lowercase GET_CATEGORY_DATA above,
     * and is sent with that casing.
     */
    public static final String GET_CATEGORY_DATA_ITEM = BASE_URL + BASE_PATH + "frontend/getcategorydataItem/";


    public static final String GET_LOCALITY = BASE_URL + BASE_PATH + "frontend/getlocality/";
    public static final String GET_CITY_LATLONG = BASE_URL + BASE_PATH + "frontend/getcitylatlong/";
    /**
     * The upload endpoints here (profile picture, and center, event, tutor and banner images) all
     * end without a slash. Anything appended joins directly onto the segment.
     */
    public static final String UPLOAD_PROFILE_PIC = BASE_URL + BASE_PATH + "frontend/uploadprofilepic";
    public static final String GET_SUBCATEGORY_DATA_DASHBOARD = BASE_URL + BASE_PATH + "frontend/getallcatsubdata/";
    public static final String GET_SUBCATEGORY_CENTER_LIST = BASE_URL + BASE_PATH + "frontend/getcenterslistbysubcategory/";
    public static final String GET_CENTER_DETAILS = BASE_URL + BASE_PATH + "frontend/getcenterdetails/";

    public static final String UPLOAD_CENTER_IMAGES = BASE_URL + BASE_PATH + "frontend/uploadcenterimages";
    public static final String UPLOAD_EVENT_IMAGES = BASE_URL + BASE_PATH + "frontend/uploadimageforevent";
    public static final String UPLOAD_TUTOR_IMAGES = BASE_URL + BASE_PATH + "frontend/uploadtutorimages";
    public static final String UPLOAD_BANNER = BASE_URL + BASE_PATH + "frontend/uploadbannerpic";
    /**
     * This run switches to the "Videolessonapi" controller. The first field's name reads
     * "CATEGORY", but its segment is "getallcatsubdatafilter/". The next field's name carries a
     * doubled "U"; it is still referenced under that spelling.
     */
    public static final String GET_LESSON_CATEGORY = BASE_URL + BASE_PATH + "Videolessonapi/getallcatsubdatafilter/";
    public static final String GET_LESSON_DATA_BY_SUUBCATEGORY = BASE_URL + BASE_PATH + "Videolessonapi/getalllessondata/";

    /**
     * Video lesson endpoints share the "Videolessonapi/" controller. Seen-state and bookmark each
     * have a setter (setseenstatus, addtobookmarkvideo) and a separate reader (getmyseenvideo,
     * getmybookmarkvideo).
     */
    public static final String VIDEO_DETAILS = BASE_URL + BASE_PATH + "Videolessonapi/videodetails/";
    public static final String VIDEO_SET_SEEN_STATUS = BASE_URL + BASE_PATH + "Videolessonapi/setseenstatus/";
    public static final String VIDEO_SHARE_MC = BASE_URL + BASE_PATH + "Videolessonapi/shareonmc/";
    public static final String VIDEO_ADD_TO_BOOKMARK = BASE_URL + BASE_PATH + "Videolessonapi/addtobookmarkvideo/";
    public static final String GET_BOOKMARK_VIDEO = BASE_URL + BASE_PATH + "Videolessonapi/getmybookmarkvideo/";
    public static final String GET_SEEN_VIDEO = BASE_URL + BASE_PATH + "Videolessonapi/getmyseenvideo/";
//Center Module End

    public static final String CANCELLED_LIVE_CLASSES = BASE_URL + BASE_PATH + "Classapi/cancel_class/";
    /**
     * Segments in this run are camel-cased (for example "updateProfileDetails/"). Keep their exact
     * spelling and case when editing, because the server receives them as written.
     */
    public static final String UPDATE_PROFILE_DETAILS = BASE_URL + BASE_PATH + "frontend/updateProfileDetails/";
    public static final String UPDATE_CONTACT_DETAILS = BASE_URL + BASE_PATH + "frontend/updateContactDetails/";
    public static final String UPDATE_PROFESSION_DETAILS = BASE_URL + BASE_PATH + "frontend/updateProfessionalDetials/";
    public static final String UPDATE_PHONE_DETAILS = BASE_URL + BASE_PATH + "frontend/updatePhoneDetails/";
    public static final String GET_USER_DETAILS = BASE_URL + BASE_PATH + "frontend/getUser_details/";
    public static final String DELETE_CENTER_REVIWE = BASE_URL + BASE_PATH + "frontend/deleteCenterReview/";
    public static final String INSERT_USER_ADDRESS = BASE_URL + BASE_PATH + "frontend/insertUserAddress/";
    /**
     * The name says skip, but the segment is "insertUserAddressonnew/". It differs from
     * INSERT_USER_ADDRESS only by that suffix, so the two must not be swapped.
     */
    public static final String SKIP_USER_ADDRESS = BASE_URL + BASE_PATH + "frontend/insertUserAddressonnew/";

    public static final String UPDATE_ADD_DETAILS = BASE_URL + BASE_PATH + "frontend/updateAddDetails/";
    public static final String CHECK_NUMBER = BASE_URL + BASE_PATH + "frontend/checknumberbeforereg/";
    /**
     * Paired endpoints that differ only in their last word, "forseekers" versus "forowners". The
     * male and female avatar pair below follows the same split.
     */
    public static final String IMAGE_POST_FOR_SEEKER = BASE_URL + BASE_PATH + "frontend/getpostfromcrmforseekers/";
    public static final String IMAGE_POST_FOR_OWNERS = BASE_URL + BASE_PATH + "frontend/getpostfromcrmforowners/";
    public static final String MALE_AVATAR = BASE_URL + BASE_PATH + "frontend/maleavatarimages/";
    public static final String FEMALE_AVATAR = BASE_URL + BASE_PATH + "frontend/femaleavatarimages/";
    /**
     * Ends without a slash, while the neighbouring UPLOAD_AVATAR ends with one. A caller that
     * appends text must allow for that difference.
     */
    public static final String UPDATE_LANGUAGE = BASE_URL + BASE_PATH + "frontend/update_learning_language";
    public static final String UPLOAD_AVATAR = BASE_URL + BASE_PATH + "frontend/updateprofileavater/";
    public static final String UPDATE_STUDENT_DATA = BASE_URL + BASE_PATH + "Classapi/editstudent/";
    public static final String CALENDER_EVENTS = BASE_URL + BASE_PATH + "frontend/dataforcalender/";
    public static final String GET_CENTER_VIDEO = BASE_URL + BASE_PATH + "frontend/getcentervideos/";
    public static final String ADD_CLASS_DATA = BASE_URL + BASE_PATH + "Classapi/addclassnewform/";
    public static final String UPDATE_WEBSITE_INFO = BASE_URL + BASE_PATH + "frontend/updatewebsite/";

    public static final String SEND_QUERY_BY_HELP = BASE_URL + BASE_PATH + "frontend/sendquerybyhelp/";
    public static final String CALL_BACK_REQUEST = BASE_URL + BASE_PATH + "frontend/callbackrequest/";
    public static final String GET_TUTOR_VIDEO = BASE_URL + BASE_PATH + "frontend/gettutorvideos/";
    /**
     * Ends without a slash. The three SAVE_TUTOR_* fields further down use other segments that do
     * end with one.
     */
    public static final String SAVE_TUTOR_DETAILS = BASE_URL + BASE_PATH + "frontend/submittutordetailsfirst";
    public static final String ADD_STUDENT_DATA = BASE_URL + BASE_PATH + "Classapi/addstudentnewform/";
    public static final String GET_TEACHER_SUBJECTS = BASE_URL + BASE_PATH + "Classapi/getteachersubjects/";
    /**
     * Uses a lowercase "classapi" controller, while most class endpoints use "Classapi". Each
     * string is sent exactly as written, so which casing reaches the handler is decided by the
     * server.
     */
    public static final String GET_ALL_CLASSES_FOR_BATCH = BASE_URL + BASE_PATH + "classapi/getclasses";
    public static final String ADD_BATCH_DATA = BASE_URL + BASE_PATH + "Classapi/addbatch/";
    public static final String LIVE_CLASSES_FORM_DATA = BASE_URL + BASE_PATH + "Classapi/setliveclassformdata/";
    public static final String ADD_BATCH_NEW_DATA = BASE_URL + BASE_PATH + "Classapi/addbatchnewform/";

    /**
     * Tutor registration data goes to three separate segments: basic details, address, and other
     * details. Each is a separate endpoint; nothing in this class links or orders them.
     */
    public static final String SAVE_TUTOR_NAME = BASE_URL + BASE_PATH + "frontend/submittutorbasicdetails/";
    public static final String SAVE_TUTOR_ADDRESS = BASE_URL + BASE_PATH + "frontend/submittutordetailsaddress/";
    public static final String SAVE_TUTOR_OTHER_INFORMATION = BASE_URL + BASE_PATH + "frontend/submittutordetailotherswithdob/";

    /**
     * Document uploads for a user. Each has a center variant at the UPLOAD_*_CENTER fields, whose
     * segment is the same text with "center" appended. For example, "updateaadharcertificate/"
     * becomes "updateaadharcertificatecenter/".
     */
    public static final String UPLOAD_IDENTITY_DOCUMENT = BASE_URL + BASE_PATH + "frontend/updateaadharcertificate/";
    public static final String UPLOAD_10th_DOCUMENT = BASE_URL + BASE_PATH + "frontend/updatesecondarycertificate/";

    public static final String CHANGE_MONTH_ATTENDENCE = BASE_URL + BASE_PATH + "frontend/changemonthforattendance/";
    public static final String CHANGE_EMAIL_STATUS = BASE_URL + BASE_PATH + "frontend/changeemailstatus/";

    public static final String SEND_VERIFY_EMAIL = BASE_URL + BASE_PATH + "frontend/sendverifyemail/";

    public static final String UPLOAD_12th_DOCUMENT = BASE_URL + BASE_PATH + "frontend/updateseniorsecondarycertificate/";
    public static final String UPLOAD_BACHLOR_DOCUMENT = BASE_URL + BASE_PATH + "frontend/updatebachelorcertificate/";
    public static final String UPLOAD_MASTER_DOCUMENT = BASE_URL + BASE_PATH + "frontend/updatemasterscertificate/";
    public static final String UPLOAD_OTHER_DOCUMENT = BASE_URL + BASE_PATH + "frontend/updateprofcertificate/";

    public static final String ADD_STAFF_DATA = BASE_URL + BASE_PATH + "Classapi/addteacher/";
    /**
     * Notifications are listed and marked read through two distinct segments, "getnotification/"
     * and "readnotification/".
     */
    public static final String GET_ALL_NOTIFICATION = BASE_URL + BASE_PATH + "frontend/getnotification/";
    public static final String READ_NOTIFICATION = BASE_URL + BASE_PATH + "frontend/readnotification/";
    /**
     * Attendance reads come in three flavours by segment: non-teacher, teacher and student. The
     * matching write endpoints are the tick* fields further down.
     */
    public static final String STAFF_ATTENDANCE_DATA = BASE_URL + BASE_PATH + "Classapi/getnonteacherattendencedetails/";
    public static final String TEACHER_ATTENDANCE_DATA = BASE_URL + BASE_PATH + "Classapi/getteacherattendencedetails/";
    public static final String STUDENT_ATTENDANCE_DATA = BASE_URL + BASE_PATH + "Classapi/getstudentattendencedetails/";

    public static final String ATTENDANCE_GET_ALL_STUDENT = BASE_URL + BASE_PATH + "Classapi/getstudentdataofbatch/";

    public static final String GET_ALL_TEACHERS = BASE_URL + BASE_PATH + "Classapi/getteacherlist/";
    public static final String UPDATE_TUTOR_OTHER_INFORMATION = BASE_URL + BASE_PATH + "frontend/updatetutordetailothers/";
    /**
     * Active and completed batch dashboards are separate segments ("batchdashbboard/" and
     * "completedbatchdashbboard/"). The segments carry a doubled "b" that must be kept to match
     * the server.
     */
    public static final String GET_ALL_BATCHES = BASE_URL + BASE_PATH + "Classapi/batchdashbboard/";
    public static final String GET_ALL_COMPLETED_BATCHES = BASE_URL + BASE_PATH + "Classapi/completedbatchdashbboard/";
    public static final String GET_CENTER_ALL_BATCHES = BASE_URL + BASE_PATH + "Classapi/getBatchForCenter/";

    public static final String UPDATE_CLASS_NAME = BASE_URL + BASE_PATH + "Classapi/updateclassname/";
    public static final String UPDATE_BATCH_NEW_DATA = BASE_URL + BASE_PATH + "Classapi/updatebatchformnew/";

    public static final String UPDATE_STAFF_DATA = BASE_URL + BASE_PATH + "Classapi/editteacher/";
    public static final String UPDATE_BATCH = BASE_URL + BASE_PATH + "Classapi/updatebatch/";
    public static final String GET_OTHER_BATCHES_ASSIGN = BASE_URL + BASE_PATH + "Classapi/getotherbatchesforassign/";
    public static final String ADD_STUDENT_AS_GUEST = BASE_URL + BASE_PATH + "Classapi/addstudentguest/";
    public static final String ADD_CENTER_VIDEO = BASE_URL + BASE_PATH + "frontend/addcentervideos/";
    /**
     * ATTENDANCE_DASHBOARD and GET_ATTENDANCE_DASHBOARD point at different segments
     * ("getattendancedashboard/" and "attendancedashboard/"), despite the similar names.
     */
    public static final String ATTENDANCE_DASHBOARD = BASE_URL + BASE_PATH + "Classapi/getattendancedashboard/";
    public static final String GET_ATTENDANCE_DASHBOARD = BASE_URL + BASE_PATH + "Classapi/attendancedashboard/";
    public static final String GET_ALL_STUDENTS = BASE_URL + BASE_PATH + "Classapi/getstudent/";
    public static final String GET_CLASS_BATCHES = BASE_URL + BASE_PATH + "Classapi/getclassbatches/";
    public static final String GET_ALL_TEACHERS_DATA = BASE_URL + BASE_PATH + "Classapi/getstaffdashboard/";
    public static final String ADD_STUDENT_PAYMENT_CYCLE = BASE_URL + BASE_PATH + "Classapi/addstudentpaymentcycle/";
    /**
     * The segment text "assginbatchtstudent/" is spelled as the server expects, so keep it
     * character for character.
     */
    public static final String ASSIGN_BATCH_LEARNER = BASE_URL + BASE_PATH + "Classapi/assginbatchtstudent/";
    public static final String GET_STUDENT_FROM_BATCH = BASE_URL + BASE_PATH + "Classapi/getstudentfrombatch/";
    public static final String GET_ALL_STUDENTS_WITH_NO_BATCH = BASE_URL + BASE_PATH + "Classapi/getStudentwithNoBatches/";
    public static final String GET_ALL_STUDENT_FROM_BATCH = BASE_URL + BASE_PATH + "Classapi/getStudentfromBatches/";
    public static final String GET_STUDENT_MONTH_ATTENDANCE = BASE_URL + BASE_PATH + "Classapi/getStudentMonthAttendance/";
    public static final String REMOVE_STUDENT_FROM_CENTER = BASE_URL + BASE_PATH + "Classapi/removestudentfromcenter/";
    public static final String REMOVE_STUDENT_FROM_BATCH = BASE_URL + BASE_PATH + "Classapi/removestudentfrombatch/";
    public static final String ASSIGN_BATCH_ONE_STUDENT = BASE_URL + BASE_PATH + "Classapi/assignbatchtonewstudent/";
    public static final String UPDATE_CENTER_EVENTS = BASE_URL + BASE_PATH + "frontend/updateeventbytrainer/";
    public static final String UPDATE_CENTER_TIMINGS = BASE_URL + BASE_PATH + "frontend/updatecentertimings/";
    public static final String UPDATE_STUDENT_PAYMENT = BASE_URL + BASE_PATH + "Classapi/updatepayment/";
    public static final String GET_ALL_CLASSES = BASE_URL + BASE_PATH + "Classapi/classdashboard/";
    /**
     * These two use the "Social" controller even though they sit among class endpoints. The rest
     * of the social post and comment endpoints appear further down.
     */
    public static final String DELETE_MY_SOCIAL_POST = BASE_URL + BASE_PATH + "Social/deletesocialpost/";
    public static final String EDIT_SOCIAL_POST = BASE_URL + BASE_PATH + "Social/editsocialpost/";

    public static final String ENROLL_CENTER_LIST = BASE_URL + BASE_PATH + "frontend/getcenterlistforteacher/";
    public static final String ENROLL_CENTER_LIST_STUDENT = BASE_URL + BASE_PATH + "frontend/getcenterlistforstudent/";
    public static final String ENROLL_CHANGE_STUDENT_STATUS = BASE_URL + BASE_PATH + "frontend/changestudentstatus/";
    public static final String PROFILE_ENROLL_DATA = BASE_URL + BASE_PATH + "frontend/getenrollmentprofile/";
    /**
     * These four use the lowercase "classapi" controller. The ATTENDANCE_GET_* fields right after
     * them use "Classapi" with similar "getcennter..." segments, and each casing is sent as
     * written.
     */
    public static final String ENROLL_CLASS_LIST = BASE_URL + BASE_PATH + "classapi/classdashboardforteacher/";
    public static final String ENROLL_BATCH_LIST = BASE_URL + BASE_PATH + "classapi/batchdashbboardforteacher/";
    public static final String ENROLL_BATCH__STUDENT_LIST = BASE_URL + BASE_PATH + "classapi/getbbatchstudentdataforteacher/";
    public static final String ENROLL_CLASS_STUDENT_LIST = BASE_URL + BASE_PATH + "classapi/getcennterstudentclassesforteacher/";
    public static final String ATTENDANCE_GET_ALL_CLASSES_STUDENT = BASE_URL + BASE_PATH + "Classapi/getcennterstudentclasses/";
    public static final String ATTENDANCE_GET_ALL_CLASSES_STAFF = BASE_URL + BASE_PATH + "Classapi/getcennterteacherclasses/";
    public static final String ATTENDANCE_GET_BATCHES_STUDENT = BASE_URL + BASE_PATH + "Classapi/getbbatchstudentdata/";
    public static final String ATTENDANCE_GET_BATCHES_STAFF = BASE_URL + BASE_PATH + "Classapi/getbbatchteacherdata/";
    public static final String ATTENDANCE_GET_ALL_STAFF = BASE_URL + BASE_PATH + "Classapi/getteacherdataofbatch/";

    /**
     * Attendance writes are split by who is marked. Student, teacher and non-staff each have their
     * own "tick..." segment, and one student variant covers multiple dates.
     */
    public static final String ATTENDANCE_FOR_STUDENT = BASE_URL + BASE_PATH + "Classapi/tickstudentattendance/";
    public static final String ATTENDANCE_FOR_STAFF = BASE_URL + BASE_PATH + "Classapi/tickteacherattendance/";

    public static final String ATTENDANCE_GET_ALL_NONSTAFF = BASE_URL + BASE_PATH + "Classapi/attendancelistfornonstaff/";
    public static final String ATTENDANCE_FOR_NONSTAFF = BASE_URL + BASE_PATH + "Classapi/ticknonstaffattendance/";
    public static final String ATTENDANCE_FOR_STUDENT_DATE = BASE_URL + BASE_PATH + "Classapi/tickstudentattendanceformultipledate/";

    /**
     * Owner-side center endpoints. Initial submission goes through SAVE_CENTER_* and later edits
     * go through UPDATE_CENTER_*. SAVE_CENTER_DETAILS is the one segment here with no trailing
     * slash.
     */
    public static final String GET_USER_CENTER_LIST = BASE_URL + BASE_PATH + "frontend/getcenterlistforowner/";
    public static final String GET_USER_CENTER_DETAILS = BASE_URL + BASE_PATH + "frontend/getcenterdetailsbytokenforowner/";
    public static final String SAVE_CENTER_NAME = BASE_URL + BASE_PATH + "frontend/submitcenterbasicdetails/";
    public static final String SAVE_CENTER_ADDRESS = BASE_URL + BASE_PATH + "frontend/submitcenterdetailsaddress/";
    public static final String SAVE_CENTER_DETAILS = BASE_URL + BASE_PATH + "frontend/submitcenterdetailsfirst";
    public static final String SAVE_CENTER_OTHER_INFORMATION = BASE_URL + BASE_PATH + "frontend/submitcenterdetailotherswithdob/";
    public static final String UPDATE_CENTER_ADDRESS = BASE_URL + BASE_PATH + "frontend/updatecenteraddress/";
    public static final String UPDATE_CENTER_OTHER_INFORMATION = BASE_URL + BASE_PATH + "frontend/updatecenterdetailothers/";
    /**
     * Lead endpoints in this run use the "Modulesapi" controller. GET_ALL_LEAD_DATA
     * ("getleaddata/") and GET_CURRENT_LEAD further down ("getleaddata1/") are distinct segments.
     */
    public static final String ADD_LEAD_DATA = BASE_URL + BASE_PATH + "Modulesapi/addcustomlead/";
    public static final String GET_ALL_LEAD_DATA = BASE_URL + BASE_PATH + "Modulesapi/getleaddata/";
    public static final String CONVERT_LEAD = BASE_URL + BASE_PATH + "Modulesapi/convertlead/";
    public static final String GET_CENTER_FACILITIES = BASE_URL + BASE_PATH + "frontend/getcenterfacilities/";
    public static final String UPDATE_CENTER_FACILITIES = BASE_URL + BASE_PATH + "frontend/updatecenterfacilities/";
    public static final String GET_CENTER_USER_PROFILE_PIC = BASE_URL + BASE_PATH + "frontend/getownerpicfromuser/";
    public static final String UPDATE_CENTER_DETAILS = BASE_URL + BASE_PATH + "frontend/updatecenterdetailswithtimings/";
    public static final String UPDATE_CENTER_GALLERY = BASE_URL + BASE_PATH + "frontend/updatecentergallery/";
    public static final String UPDATE_CENTER_VIDEO = BASE_URL + BASE_PATH + "frontend/updatecentervideo/";
    public static final String UPDATE_CENTER_CONTACT_INFO = BASE_URL + BASE_PATH + "frontend/updatecenterscontactinfonew/";

    /**
     * Three chat readers differ by segment: by user, by date, and by date with "more". They are
     * separate endpoints and not one endpoint with options.
     */
    public static final String GET_USER_CHAT_DATA = BASE_URL + BASE_PATH + "frontend/getuserchat/";
    public static final String GET_USER_CHAT_DATA1 = BASE_URL + BASE_PATH + "frontend/getuserchatbydate/";
    public static final String GET_USER_CHAT_DATA_MORE = BASE_URL + BASE_PATH + "frontend/getuserchatbydatemore/";
    public static final String SEND_EMAIL_BY_USER_CHAT = BASE_URL + BASE_PATH + "frontend/sendemailbyuserchat/";
    public static final String SEND_EMAIL_BY_USER = BASE_URL + BASE_PATH + "frontend/sendemailbyuser/";
    public static final String GET_ALL_INBOX_DATA = BASE_URL + BASE_PATH + "frontend/getallinboxchat/";
    public static final String GET_SENT_INBOX_DATA = BASE_URL + BASE_PATH + "frontend/getsentinboxdata/";
    public static final String GET_ALL_INBOX_DETAIL = BASE_URL + BASE_PATH + "frontend/getemaildetail/";
    public static final String GET_LEAD_INBOX_DATA_CHAT = BASE_URL + BASE_PATH + "frontend/getleadinboxdatachat/";
    public static final String GET_MC_INBOX_DATA_CHAT = BASE_URL + BASE_PATH + "frontend/getmcinboxdatachat/";

    /**
     * Both payment endpoints here end without a slash. ADD_RECEIVE_PAYMENT uses "Modulesapi" while
     * the history uses "frontend".
     */
    public static final String GET_PAYMENY_HISTORY = BASE_URL + BASE_PATH + "frontend/getpaymenthistory";
    public static final String ADD_RECEIVE_PAYMENT = BASE_URL + BASE_PATH + "Modulesapi/addreceived";

    /**
     * Owner-side tutor endpoints that mirror the center set above (list, details by token,
     * address, gallery, video, contact info). They point at tutor segments, not center ones.
     */
    public static final String GET_USER_TUTOR_LIST = BASE_URL + BASE_PATH + "frontend/gettutorlistforowner/";
    public static final String GET_USER_TUTOR_DETAILS = BASE_URL + BASE_PATH + "frontend/gettutordetailsbytokenforowner/";
    public static final String UPDATE_TUTOR_ADDRESS = BASE_URL + BASE_PATH + "frontend/updatetutoraddress/";
    public static final String UPDATE_TUTOR_DETAILS = BASE_URL + BASE_PATH + "frontend/updatetutordetails";
    public static final String UPDATE_TUTOR_VIDEO = BASE_URL + BASE_PATH + "frontend/updatetutorvideo/";
    public static final String ADD_TUTOR_VIDEO = BASE_URL + BASE_PATH + "frontend/addtutorvideoswithtoken/";
    public static final String CHANGE_EVENT_STATUS = BASE_URL + BASE_PATH + "frontend/publishunpublisheventstatus/";
    public static final String GET_TUTOR_IMAGES = BASE_URL + BASE_PATH + "frontend/gettutorimages/";
    public static final String UPDATE_TUTOR_GALLERY = BASE_URL + BASE_PATH + "frontend/updatetutorgallery/";
    public static final String UPDATE_TUTOR_CONTACT_INFO = BASE_URL + BASE_PATH + "frontend/updatetutorcontactinfonew/";


    /**
     * The segment text ends with "1" (for example "getpartialpaymentdata1/") even though the field
     * names do not. Use the field, not a rebuilt name, when calling.
     */
    public static final String GET_PARTIAL_PAYMENT_AMOUNT = BASE_URL + BASE_PATH + "Modulesapi/getpartialpaymentdata1/";
    public static final String GET_FULL_PAYMENT_AMOUNT = BASE_URL + BASE_PATH + "Modulesapi/getfullpaymentdata1/";
    public static final String GET_PENDING_AMOUNT = BASE_URL + BASE_PATH + "Modulesapi/getpendingpaymentdata1/";
    public static final String GET_CURRENT_LEAD = BASE_URL + BASE_PATH + "Modulesapi/getleaddata1/";
    public static final String GET_FOLLOWUP_LEAD = BASE_URL + BASE_PATH + "Modulesapi/getfollowup1/";
    public static final String SET_FOLLOWUP_LEAD = BASE_URL + BASE_PATH + "Modulesapi/setfollowup/";
    public static final String GET_PREVIOUS_FOLLOWUP_LEAD = BASE_URL + BASE_PATH + "Modulesapi/getclientfollowup/";

    /**
     * SEND_REMINDER here uses "Modulesapi/sendreminder/". SEND_REMINDER_LIVE_CLASSES further down
     * uses "Classapi/sendreminder/": the same last segment under a different controller.
     * MARK_CORRECTION ends without a slash.
     */
    public static final String SEND_LEAD_MESSAGE = BASE_URL + BASE_PATH + "Modulesapi/sendleadmessage/";
    public static final String SEND_REMINDER = BASE_URL + BASE_PATH + "Modulesapi/sendreminder/";
    public static final String MARK_CORRECTION = BASE_URL + BASE_PATH + "Modulesapi/markcorrection";
    /**
     * Though it sits among "Modulesapi" lead endpoints, this one uses the "Social" controller.
     */
    public static final String MARK_NOT_INTERESTED = BASE_URL + BASE_PATH + "Social/markedasnotinterested/";

    /**
     * Two separate refund segments, "reqforrefund" and "askforrefund", both without a trailing
     * slash.
     */
    public static final String PAYEMT_REFUND_API = BASE_URL + BASE_PATH + "frontend/reqforrefund";
    public static final String ASK_REFUND_API = BASE_URL + BASE_PATH + "frontend/askforrefund";

    /**
     * Payments, views and leads each come in three windows (current month, three months and six
     * months), giving nine endpoints that share the "Modulesapi/get...month...>" pattern. Pick by
     * field name rather than by building the string.
     */
    public static final String GET_CURRENT_MONTH_PAYMENT = BASE_URL + BASE_PATH + "Modulesapi/getcurrentmonthpayment/";
    public static final String GET_SIX_MONTH_PAYMENT = BASE_URL + BASE_PATH + "Modulesapi/getsixmonthpayment/";
    public static final String GET_THREE_MONTH_PAYMENT = BASE_URL + BASE_PATH + "Modulesapi/getthreemonthpayment/";

    public static final String GET_CURRENT_MONTH_VIEW = BASE_URL + BASE_PATH + "Modulesapi/getcurrentmonthview/";
    public static final String GET_SIX_MONTH_VIEW = BASE_URL + BASE_PATH + "Modulesapi/getsixmonthview/";
    public static final String GET_THREE_MONTH_VIEW = BASE_URL + BASE_PATH + "Modulesapi/getthreemonthview/";

    public static final String GET_CURRENT_MONTH_LEAD = BASE_URL + BASE_PATH + "Modulesapi/getcurrentmonthlead/";
    public static final String GET_SIX_MONTH_LEAD = BASE_URL + BASE_PATH + "Modulesapi/getsixmonthlead/";
    public static final String GET_THREE_MONTH_LEAD = BASE_URL + BASE_PATH + "Modulesapi/getthreemonthlead/";

    public static final String CHECK_VERSION_CODE = BASE_URL + BASE_PATH + "frontend/checkversioncode/";

    public static final String DELETE_CENTER_EVENTS = BASE_URL + BASE_PATH + "frontend/deleteeventbytrainer/";

    /**
     * MARK_AS_LOSS, GET_LOSS_PAYMENT, GET_PENDING_PAYMENT, GET_TOTAL_COLLECT and GET_TOTAL_PENDING
     * end without a slash. The discard and undo-discard lead endpoints end with one.
     */
    public static final String MARK_AS_LOSS = BASE_URL + BASE_PATH + "Modulesapi/markasloss";
    public static final String GET_LOSS_PAYMENT = BASE_URL + BASE_PATH + "Modulesapi/getlosspayment";
    public static final String GET_PENDING_PAYMENT = BASE_URL + BASE_PATH + "Modulesapi/getpendingpayment";
    public static final String GET_DISCARD_LEAD = BASE_URL + BASE_PATH + "Modulesapi/getdiscardleads/";
    public static final String DISCARD_LEAD = BASE_URL + BASE_PATH + "Modulesapi/discardlead/";
    public static final String MARK_PAYMENT = BASE_URL + BASE_PATH + "Modulesapi/markpayment/";
    public static final String UNDO_DISCARD_LEAD = BASE_URL + BASE_PATH + "Modulesapi/undodiscardlead/";

    public static final String GET_TOTAL_COLLECT = BASE_URL + BASE_PATH + "Modulesapi/gettotalcollected";
    public static final String GET_TOTAL_PENDING = BASE_URL + BASE_PATH + "Modulesapi/gettotalpending";
    public static final String LEAD_FOR_DASHBOARD = BASE_URL + BASE_PATH + "Modulesapi/dashboardLeadsCounts/";

    public static final String GET_CENTER_IMAGES = BASE_URL + BASE_PATH + "frontend/getcenterimages/";

    public static final String BANNER_FOR_DASHBORD = BASE_URL + BASE_PATH + "frontend/getappbanners/";


    /**
     * The center counterparts of the user document uploads defined earlier. Each segment is the
     * user segment with "center" appended, so keep the two sets aligned when renaming either.
     */
    public static final String UPLOAD_OTHER_DOCUMENT_CENTER = BASE_URL + BASE_PATH + "frontend/updateprofcertificatecenter/";
    public static final String UPLOAD_MASTER_DOCUMENT_CENTER = BASE_URL + BASE_PATH + "frontend/updatemasterscertificatecenter/";
    public static final String UPLOAD_BACHLOR_DOCUMENT_CENTER = BASE_URL + BASE_PATH + "frontend/updatebachelorcertificatecenter/";
    public static final String UPLOAD_12th_DOCUMENT_CENTER = BASE_URL + BASE_PATH + "frontend/updateseniorsecondarycertificatecenter/";
    public static final String UPLOAD_10th_DOCUMENT_CENTER = BASE_URL + BASE_PATH + "frontend/updatesecondarycertificatecenter/";
    public static final String UPLOAD_IDENTITY_DOCUMENT_CENTER = BASE_URL + BASE_PATH + "frontend/updateaadharcertificatecenter/";

    /**
     * Social post endpoints. Posts with several images and question posts go to different "push"
     * segments, and first and later pages of the feed use "getsocialpost/" and
     * "getmoresocialpost/".
     */
    public static final String POST_SOCIAL_QUESTION_MQA = BASE_URL + BASE_PATH + "Social/pushsocialquestionmcq/";
    public static final String INSERT_SOCIAL_POST1 = BASE_URL + BASE_PATH + "Social/pushsocialpostmultipleimage/";
    public static final String GET_SOCIAL_POST = BASE_URL + BASE_PATH + "Social/getsocialpost/";
    public static final String GET_MY_SOCIAL_POST = BASE_URL + BASE_PATH + "Social/getmysocialpost/";
    public static final String LOAD_MORE_SOCIAL_POST = BASE_URL + BASE_PATH + "Social/getmoresocialpost/";
    public static final String PUSH_SOCIAL_ANSWER = BASE_URL + BASE_PATH + "Social/pushsocialanswer/";

    /**
     * Favourites and bookmarks are separate endpoints for centers and for blogs:
     * "getmyfavouritecenter/", "myfavblog/", "mybookmarkblog/" and "getmybookmarkcenter/". Their
     * naming style differs, so copy the exact text when adding one.
     */
    public static final String ADD_TO_FAVORITE_BLOGS = BASE_URL + BASE_PATH + "frontend/addtofavblog/";
    public static final String GET_FAVORITE_CENTERS = BASE_URL + BASE_PATH + "frontend/getmyfavouritecenter/";
    public static final String GET_FAVORITE_BLOGS = BASE_URL + BASE_PATH + "frontend/myfavblog/";
    public static final String GET_BOOKMARK_BLOGS = BASE_URL + BASE_PATH + "frontend/mybookmarkblog/";
    public static final String GET_BOOKMARK_CENTERS = BASE_URL + BASE_PATH + "frontend/getmybookmarkcenter/";
    public static final String BLOGS_FOR_USER = BASE_URL + BASE_PATH + "frontend/blogsforuser/";

    /**
     * Live class endpoints use "Classapi". Creating and rescheduling have distinct "...fromapp/"
     * segments, and the cancel endpoint is CANCELLED_LIVE_CLASSES defined earlier.
     */
    public static final String LIVE_CLASSES = BASE_URL + BASE_PATH + "Classapi/liveclassdashboard/";
    public static final String ADD_LIVE_CLASSES = BASE_URL + BASE_PATH + "Classapi/createonetimeclassfromapp/";
    public static final String RESCHEDULE_EDIT_LIVE_CLASSES = BASE_URL + BASE_PATH + "Classapi/updateonetimeclassfromapp/";
    public static final String LIVE_CHANGE_BATCH_STUDENT = BASE_URL + BASE_PATH + "Classapi/changebatchstudent/";
    public static final String LIVE_CLASSES_FOR_STUDENT = BASE_URL + BASE_PATH + "Classapi/getstudentliveclass/";
    public static final String SEND_REMINDER_LIVE_CLASSES = BASE_URL + BASE_PATH + "Classapi/sendreminder/";

    /**
     * ADD_EVENT_BY_OWNER ends without a slash. The three removal endpoints after it use
     * "Classapi/delete...".
     */
    public static final String ADD_EVENT_BY_OWNER = BASE_URL + BASE_PATH + "frontend/addeventbyownernew";
    public static final String REMOVE_CLASSES = BASE_URL + BASE_PATH + "Classapi/deleteclass/";
    public static final String REMOVE_STAFF = BASE_URL + BASE_PATH + "Classapi/deletestaff/";
    public static final String REMOVE_BATCH = BASE_URL + BASE_PATH + "Classapi/deletebatch/";

    public static final String GET_REFERRAL_USER = BASE_URL + BASE_PATH + "frontend/refersummary/";
    public static final String UPDATE_REFERRAL_CODE = BASE_URL + BASE_PATH + "frontend/updaterefercode/";

    /**
     * Social comment actions each have their own segment: fetch, post, delete, like, edit and
     * report. Reporting a whole post uses "reportsocialpost/" instead.
     */
    public static final String GET_POST_COMMENT = BASE_URL + BASE_PATH + "Social/getpostcomment/";
    public static final String SOCIAL_POST_COMMENT = BASE_URL + BASE_PATH + "Social/postcommentaction/";
    public static final String DELETE_SOCIAL_COMMENT = BASE_URL + BASE_PATH + "Social/deletecomment/";
    public static final String SOCIAL_POST_LIKE = BASE_URL + BASE_PATH + "Social/postlikeaction/";
    public static final String EDIT_SOCIAL_COMMENT = BASE_URL + BASE_PATH + "Social/editcomment/";
    public static final String REPORT_SOCIAL_COMMENT = BASE_URL + BASE_PATH + "Social/reportcomment/";
    public static final String REPORT_SOCIAL_POST = BASE_URL + BASE_PATH + "Social/reportsocialpost/";

    public static final String SAVE_USER_OTHER_INFORMATION = BASE_URL + BASE_PATH + "frontend/saveUserInformation/";
    /**
     * Both end without a slash, unlike SAVE_USER_OTHER_INFORMATION just above.
     */
    public static final String MY_CERTIFICATES = BASE_URL + BASE_PATH + "frontend/mycertifications";
    public static final String GET_PROFESSION = BASE_URL + BASE_PATH + "frontend/getprofessions";

    public static final String CHECK_EMAIL = BASE_URL + BASE_PATH + "frontend/checkemail/";

    /**
     * The field name ends in an underscore and is referenced as written. Its segment is
     * "directionandcontactnotavailable/".
     */
    public static final String DIRECTION_ = BASE_URL + BASE_PATH + "frontend/directionandcontactnotavailable/";

    public static final String SEND_FEEDBACK_SUGGESTIONS = BASE_URL + BASE_PATH + "frontend/sendfeedbacksuggestion/";

    public static final String GET_ZIP_CODE = BASE_URL + BASE_PATH + "frontend/getpincode/";

    /**
     * The two fields here point at segments "package_supscription_request/" and
     * "currentsubscription/". The names are spelled as they stand and must be referenced that way.
     */
    public static final String SUBSCRIPITION_CLICK = BASE_URL + BASE_PATH + "frontend/package_supscription_request/";
    public static final String SUBSCRIPITION_PLAN = BASE_URL + BASE_PATH + "frontend/currentsubscription/";

    public static final String CALL_BACK_REQUEST_BY_HELP = BASE_URL + BASE_PATH + "frontend/callbackrequestbyhelp/";

    //SEO search
    public static final String SEO_FILTERAll = BASE_URL + BASE_PATH + "frontend/seofiltersearchmixed/";
    /**
     * SEO search comes in four segments (mixed, center, acad and tutor) that share the
     * "seofiltersearch" stem and differ only in the final word.
     */
    public static final String SEO_FILTERCENTER = BASE_URL + BASE_PATH + "frontend/seofiltersearchcenter/";
    public static final String SEO_FILTERACAD = BASE_URL + BASE_PATH + "frontend/seofiltersearchacad/";
    public static final String SEO_FILTERTUTOR = BASE_URL + BASE_PATH + "frontend/seofiltersearchtutor/";

    public static final String GENERATE_HASH = BASE_URL + BASE_PATH + "/PayuPayment/getHash";


}
