/*
 * Maps each lower-case "controller/route" key to its handler in one table filled once by the
 * static block. answer looks up Req.route and hands the request to the handler it finds. An
 * unknown key is logged to standard error with the names of the parameters that were sent, and is
 * answered with status "0" and a message naming the route. status, obj and list build the
 * insertion-ordered maps and the mutable lists that the handlers return.
 */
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
        // ---- Start and account: sign-up, log-in, the profile steps of the start, referral, log-out ----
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

        // ---- Discover: dashboard, categories, search and filter, a listing's page, reviews, contact and help,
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
        // ---- Profile and documents ----
        TABLE.put("frontend/updateprofiledetails", Profile::updatePersonal);
        TABLE.put("frontend/updatephonedetails", Profile::updatePhone);
        TABLE.put("frontend/updateprofessionaldetials", Profile::updateProfessional);
        TABLE.put("frontend/mycertifications", Profile::certificates);
        TABLE.put("frontend/updatesecondarycertificate", r -> Profile.uploadCertificate(r, "10th_certificate"));
        TABLE.put("frontend/updateseniorsecondarycertificate", r -> Profile.uploadCertificate(r, "12th_certificate"));
        TABLE.put("frontend/updatebachelorcertificate", r -> Profile.uploadCertificate(r, "bachelor_certificate"));
        TABLE.put("frontend/updatemasterscertificate", r -> Profile.uploadCertificate(r, "masters_certificate"));
        TABLE.put("frontend/updateprofcertificate", r -> Profile.uploadCertificate(r, "prof_certificate"));
        TABLE.put("frontend/updateaadharcertificate", r -> Profile.uploadCertificate(r, "adharcard"));

        // ---- Learning ----
        TABLE.put("videolessonapi/getallcatsubdatafilter", Learning::categories);
        TABLE.put("videolessonapi/getalllessondata", Learning::lessons);
        TABLE.put("videolessonapi/videodetails", Learning::details);
        TABLE.put("videolessonapi/setseenstatus", Learning::markSeen);
        TABLE.put("videolessonapi/shareonmc", Social::savePost);   // userid, content, link: a post of the feed
        TABLE.put("videolessonapi/addtobookmarkvideo", Learning::bookmark);
        TABLE.put("videolessonapi/getmybookmarkvideo", r -> Learning.marks(r, "video_bookmarks", "bookmark_video"));
        TABLE.put("videolessonapi/getmyseenvideo", r -> Learning.marks(r, "video_seen", "recent_video"));
        TABLE.put("frontend/callbackrequestbyhelp", Learning::callBack);
        // ---- Inbox: all, from the app, sent, a listing's lead inbox; read one; chat (Inbox; the first message: centercontactus) ----
        TABLE.put("frontend/getallinboxchat", Inbox::all);
        TABLE.put("frontend/getmcinboxdatachat", Inbox::fromApp);
        TABLE.put("frontend/getsentinboxdata", Inbox::sent);
        TABLE.put("frontend/getleadinboxdatachat", Inbox::leads);
        TABLE.put("frontend/changeemailstatus", Inbox::read);
        TABLE.put("frontend/sendemailbyuser", Inbox::write);
        TABLE.put("frontend/sendemailbyuserchat", Inbox::write);
        TABLE.put("frontend/getuserchat", Inbox::chat);
        TABLE.put("frontend/getemaildetail", Inbox::detail);
        // ---- Listing owner: centres and tutor listings, their edits, gallery, videos, views, profile score ----
        TABLE.put("frontend/getcenterlistforowner", r -> Listings.ownerList(r, "centers"));
        TABLE.put("frontend/gettutorlistforowner", r -> Listings.ownerList(r, "tutors"));
        TABLE.put("frontend/getcenterdetailsbytokenforowner", r -> Listings.details(r, "centers"));
        TABLE.put("frontend/gettutordetailsbytokenforowner", r -> Listings.details(r, "tutors"));
        TABLE.put("frontend/updatecenterdetailswithtimings", r -> Listings.update(r, "centers", "title", "title=title/name",
                "type", "sub_type", "description", "week_timing", "sat_timing", "sun_timing"));
        TABLE.put("frontend/updatecentertimings", r -> Listings.update(r, "centers", "week_timing", "week_timing",
                "sat_timing", "sun_timing"));
        TABLE.put("frontend/updatecenteraddress", r -> Listings.update(r, "centers", "city", "address=street",
                "landmark", "country", "state", "city", "locality=location", "zipcode=zip"));
        TABLE.put("frontend/updatecenterscontactinfonew", r -> Listings.update(r, "centers", "mobileno", "email",
                "mobileno=number", "alternateno=landline", "website"));
        TABLE.put("frontend/updatecenterfacilities", r -> Listings.update(r, "centers", "facilities", "facilities"));
        TABLE.put("frontend/updatetutordetails", r -> Listings.update(r, "tutors", "title", "title=name/title",
                "type=expertise", "sub_type", "description", "timings=service_timing", "days=off_days"));
        TABLE.put("frontend/updatetutoraddress", r -> Listings.update(r, "tutors", "city", "coaching_type=teaching_type",
                "country", "state", "city=city/service_city", "locality=location/service_locality", "zipcode=zip"));
        TABLE.put("frontend/updatetutordetailothers", r -> Listings.update(r, "tutors", "experience", "experience",
                "gender_suit=gender_suitabilty"));
        TABLE.put("frontend/updatetutorcontactinfonew", r -> Listings.update(r, "tutors", "mobileno", "email",
                "mobileno=phone", "website"));
        TABLE.put("frontend/updatewebsite", Listings::website);
        TABLE.put("frontend/getcategorydataitem", Listings::subcategories);
        TABLE.put("frontend/getcenterfacilities", Listings::facilities);
        TABLE.put("frontend/getcentervideos", r -> Listings.videoList(r, "centers"));
        TABLE.put("frontend/gettutorvideos", r -> Listings.videoList(r, "tutors"));
        TABLE.put("frontend/addcentervideos", r -> Listings.addVideo(r, "centers"));
        TABLE.put("frontend/addtutorvideoswithtoken", r -> Listings.addVideo(r, "tutors"));
        TABLE.put("frontend/updatecentervideo", r -> Listings.deleteVideo(r, "centers"));
        TABLE.put("frontend/updatetutorvideo", r -> Listings.deleteVideo(r, "tutors"));
        TABLE.put("frontend/uploadcenterimages", r -> Listings.upload(r, "centers"));
        TABLE.put("frontend/uploadtutorimages", r -> Listings.upload(r, "tutors"));
        TABLE.put("frontend/getcenterimages", r -> Listings.imageList(r, "centers"));
        TABLE.put("frontend/gettutorimages", r -> Listings.imageList(r, "tutors"));
        TABLE.put("frontend/updatecentergallery", r -> Listings.removeImages(r, "centers"));
        TABLE.put("frontend/updatetutorgallery", r -> Listings.removeImages(r, "tutors"));
        TABLE.put("modulesapi/getcurrentmonthview", Listings::currentMonthViews);
        TABLE.put("modulesapi/getthreemonthview", r -> Listings.monthsViews(r, 3));
        TABLE.put("modulesapi/getsixmonthview", r -> Listings.monthsViews(r, 6));
        // ---- Events: create (with images), edit, gallery, remove, publish, the owner's list, users' list, one event, going, notify ----
        TABLE.put("frontend/addeventbytrainer", Events::add);
        TABLE.put("frontend/editeventbytrainer", Events::edit);
        TABLE.put("frontend/addeventgallery", Events::addGallery);
        TABLE.put("frontend/deleteeventbytrainer", Events::delete);
        TABLE.put("frontend/publishunpublisheventstatus", Events::publish);
        TABLE.put("frontend/trainerevents", Events::ofListing);
        TABLE.put("frontend/getallevents", Events::forUser);
        TABLE.put("frontend/geteventdetails", Events::details);
        TABLE.put("frontend/usergoingstatus", Events::answer);
        TABLE.put("frontend/user_event_notification_action", Events::notifyMe);
        TABLE.put("frontend/dataforcalender", Events::calendar);
        TABLE.put("frontend/upcomingevents", Events::upcoming);

        // ---- Leads: add, edit, current and follow-ups, convert, discard and undo, payments, counts ----
        TABLE.put("modulesapi/addcustomlead", Leads::add);
        TABLE.put("modulesapi/updatecustomlead", Leads::update);
        TABLE.put("modulesapi/getleaddata", Leads::all);
        TABLE.put("modulesapi/getleaddata1", Leads::current);
        TABLE.put("modulesapi/getfollowup1", Leads::followUps);
        TABLE.put("modulesapi/getclientfollowup", Leads::previous);
        TABLE.put("modulesapi/setfollowup", Leads::setFollowUp);
        TABLE.put("modulesapi/convertlead", Leads::convert);
        TABLE.put("modulesapi/markpayment", Leads::markPayment);
        TABLE.put("modulesapi/discardlead", Leads::discard);
        TABLE.put("modulesapi/getdiscardleads", Leads::discarded);
        TABLE.put("modulesapi/undodiscardlead", Leads::undo);
        TABLE.put("modulesapi/getcurrentmonthlead", Leads::monthCounts);
        TABLE.put("modulesapi/dashboardleadscounts", Leads::dashboard);
        TABLE.put("modulesapi/sendleadmessage", Leads::sendMessage);
        // ---- Enrolments: a learner's centres and invitations, a teacher's centres, batches and their students ----
        TABLE.put("frontend/getcenterlistforstudent", Enrolments::studentCenters);
        TABLE.put("frontend/changestudentstatus", Enrolments::changeStatus);
        TABLE.put("frontend/changemonthforattendance", Enrolments::monthProgress);
        TABLE.put("frontend/getpaymenthistory", Enrolments::payments);
        TABLE.put("frontend/getenrollmentprofile", Enrolments::profile);
        TABLE.put("frontend/getcenterlistforteacher", Enrolments::teacherCenters);
        TABLE.put("classapi/batchdashbboardforteacher", Enrolments::teacherBatches);
        TABLE.put("classapi/classdashboardforteacher", Enrolments::teacherClasses);
        TABLE.put("classapi/getcennterstudentclassesforteacher", Enrolments::teacherAttendanceClasses);
        TABLE.put("classapi/getbbatchstudentdataforteacher", Enrolments::teacherAttendanceBatches);
        TABLE.put("classapi/getstudentfrombatch", Enrolments::batchStudents);
        // ---- Social and blogs: feed, posts, polls, likes, comments; blogs and related ones (Social.java) ----
        TABLE.put("social/getsocialpost", Social::posts);
        TABLE.put("social/getmoresocialpost", Social::morePosts);
        TABLE.put("social/getmysocialpost", Social::myPosts);
        TABLE.put("social/pushsocialpostmultipleimage", Social::savePost);
        TABLE.put("social/editsocialpost", Social::savePost);
        TABLE.put("social/pushsocialquestionmcq", Social::saveQuestion);
        TABLE.put("social/pushsocialanswer", Social::answer);
        TABLE.put("social/deletesocialpost", Social::deletePost);
        TABLE.put("social/reportsocialpost", r -> Social.hide(r, "user_id", "Post reported, you will not see it again"));
        TABLE.put("social/markedasnotinterested", r -> Social.hide(r, "userid", "You will not see this post again"));
        TABLE.put("social/postlikeaction", Social::like);
        TABLE.put("social/getpostcomment", Social::comments);
        TABLE.put("social/postcommentaction", Social::addComment);
        TABLE.put("social/editcomment", Social::editComment);
        TABLE.put("social/deletecomment", Social::deleteComment);
        TABLE.put("social/reportcomment", Social::reportComment);
        TABLE.put("frontend/blogsforuser", Social::blogsFor);
        TABLE.put("frontend/loadmoreblogs", Social::moreBlogs);
        TABLE.put("frontend/blogdetailslive", Social::blogDetails);
        TABLE.put("frontend/relatedblogs", Social::relatedBlogs);

        // ---- Subscription: plans asked for, the centre's subscriptions, payments (never marked paid), refunds (Plans.java) ----
        TABLE.put("frontend/currentsubscription", Plans::current);
        TABLE.put("frontend/package_supscription_request", Plans::request);
        TABLE.put("payupayment/gethash", Plans::hash);
        TABLE.put("payupayment/package_subscriptions", Plans::paid);
        TABLE.put("frontend/reqforrefund", r -> Plans.refund(r, "1"));
        TABLE.put("frontend/askforrefund", r -> Plans.refund(r, "2"));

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

        // ---- Coaching management: classes and batches ----
        TABLE.put("classapi/getteachersubjects", Classes::subjects);
        TABLE.put("classapi/addclassnewform", Classes::addClass);
        TABLE.put("classapi/classdashboard", Classes::classDashboard);
        TABLE.put("classapi/getclasses", Classes::classList);
        TABLE.put("classapi/updateclassname", Classes::renameClass);
        TABLE.put("classapi/deleteclass", Classes::deleteClass);
        TABLE.put("classapi/addbatchnewform", Classes::addBatch);
        TABLE.put("classapi/batchdashbboard", r -> Classes.batches(r, false));
        TABLE.put("classapi/completedbatchdashbboard", r -> Classes.batches(r, true));
        TABLE.put("classapi/updatebatchformnew", Classes::updateBatch);
        TABLE.put("classapi/deletebatch", Classes::deleteBatch);
        // ---- Module dashboard tabs ----
        TABLE.put("classapi/getstudentfrombatches", Dashboard::batchStudents);
        TABLE.put("classapi/attendancedashboard", Dashboard::attendance);
        TABLE.put("classapi/updatebatch", Dashboard::updateBatch);
        // ---- Coaching management: staff and students of a centre (StaffStudents) ----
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
        TABLE.put("classapi/getclassbatches", StaffStudents::classBatches);
        // ---- Attendance of students, staff and non-staff (Attendance; a batch's students: Enrolments) ----
        TABLE.put("classapi/getstudentdataofbatch", Enrolments::batchStudents);
        TABLE.put("classapi/tickstudentattendance", r -> Attendance.tick(r, "attendance", "student_id", r.p("batch_token")));
        TABLE.put("classapi/tickstudentattendanceformultipledate", Attendance::tickDates);
        TABLE.put("classapi/getstudentmonthattendance", Attendance::studentMonth);
        TABLE.put("classapi/getteacherdataofbatch", Attendance::batchTeachers);
        TABLE.put("classapi/tickteacherattendance", r -> Attendance.tick(r, "staff_attendance", "staff_id", r.p("batch_token")));
        TABLE.put("classapi/attendancelistfornonstaff", Attendance::nonStaff);
        TABLE.put("classapi/ticknonstaffattendance", r -> Attendance.tick(r, "staff_attendance", "staff_id", ""));
        TABLE.put("classapi/getbatchforcenter", Attendance::centreBatches);
        TABLE.put("classapi/getcennterstudentclasses", r -> Attendance.classes(r, false));
        TABLE.put("classapi/getcennterteacherclasses", r -> Attendance.classes(r, true));
        TABLE.put("classapi/getbbatchstudentdata", r -> Attendance.classBatches(r, false));
        TABLE.put("classapi/getbbatchteacherdata", r -> Attendance.classBatches(r, true));
        TABLE.put("classapi/getattendancedashboard", Attendance::overview);
        TABLE.put("classapi/getstudentattendencedetails", r -> Attendance.details(r, "attendance", "student_id", r.p("batchtoken")));
        TABLE.put("classapi/getteacherattendencedetails", r -> Attendance.details(r, "staff_attendance", "staff_id", r.p("batchtoken")));
        TABLE.put("classapi/getnonteacherattendencedetails", r -> Attendance.details(r, "staff_attendance", "staff_id", ""));
        // ---- Live classes: schedule, reschedule, cancel, remind; the centre's and a learner's lists (Live) ----
        TABLE.put("classapi/setliveclassformdata", Live::formData);
        TABLE.put("classapi/changebatchstudent", Live::batchStudents);
        TABLE.put("classapi/createonetimeclassfromapp", Live::create);
        TABLE.put("classapi/updateonetimeclassfromapp", Live::reschedule);
        TABLE.put("classapi/cancel_class", Live::cancel);
        TABLE.put("classapi/sendreminder", Live::remind);
        TABLE.put("classapi/liveclassdashboard", Live::dashboard);
        TABLE.put("classapi/getstudentliveclass", Live::learnerClasses);
        // ---- Fees: a student's fee cycles, amounts received, pending, collected and lost fees, reminders (Fees) ----
        TABLE.put("classapi/addstudentpaymentcycle", Fees::addCycle);
        TABLE.put("classapi/updatepayment", Fees::update);
        TABLE.put("modulesapi/getpendingpayment", Fees::pending);
        TABLE.put("modulesapi/getlosspayment", Fees::losses);
        TABLE.put("modulesapi/gettotalpending", Fees::totalPending);
        TABLE.put("modulesapi/gettotalcollected", Fees::collected);
        TABLE.put("modulesapi/addreceived", Fees::received);
        TABLE.put("modulesapi/markasloss", Fees::markLoss);
        TABLE.put("modulesapi/markcorrection", Fees::correct);
        TABLE.put("modulesapi/sendreminder", Fees::remind);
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
