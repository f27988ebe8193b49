/*
 * Shows the user's notifications in a RecyclerView and lets the user open one, clear all of them,
 * or view an image dialog from the options menu. getAllNotification fetches the list on each
 * resume and on swipe-to-refresh, stores it in notificationsItemList and builds a new adapter from
 * it. A tap looks up the tapped item in that same list and calls readNotification, which marks it
 * read on the server and, on success, opens the social post or inbox screen named by its type. The
 * clear-all link calls updateNotificationData, which reloads the list once the server confirms.
 * Both of these show a blocking progress dialog, which their response, parse-failure and error
 * paths each dismiss.
 */
package com.jalvodex.millioncenters.fragment.dashboardFragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.InboxActivity;
import com.jalvodex.millioncenters.activity.profile_activity.AllSocialPostActivity;
import com.jalvodex.millioncenters.adapter.NotificationRecyclerViewAdapter;
import com.jalvodex.millioncenters.listeners.RecyclerItemClickListener;
import com.jalvodex.millioncenters.model.notificationData.NotificationResponse;
import com.jalvodex.millioncenters.model.notificationData.NotificationsItem;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NotificationFragment extends Fragment {

    SwipeRefreshLayout swipe_notification;
    RecyclerView notification_recyclerView;
    ProgressBar progressBar;
    RelativeLayout notification_main_layout, nothing_here_layout;
    /**
     * Created once per view and reused each time the image layout is shown.
     */
    Dialog myDialog;
    String user_id;
    TextView clear_all_notifications;
    /**
     * Shared by readNotification and updateNotificationData. Each call replaces it with a new
     * dialog, so the callbacks dismiss whichever dialog the field holds when they run.
     */
    ProgressDialog progressDialog;
    /**
     * Set by each getAllNotification response. The item click listener indexes into it, so its
     * order must match the list the adapter was built from.
     */
    List<NotificationsItem> notificationsItemList;
    NotificationRecyclerViewAdapter notificationRecyclerViewAdapter;

    public NotificationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        // Needed for onCreateOptionsMenu below to be called for this fragment.
        setHasOptionsMenu(true);

        myDialog = new Dialog(getContext());

        swipe_notification = view.findViewById(R.id.swipe_notification);
        clear_all_notifications = view.findViewById(R.id.clear_all_notifications);

        notification_recyclerView = view.findViewById(R.id.notification_recyclerView);
        notification_recyclerView.setHasFixedSize(true);
        notification_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        notification_recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));


        progressBar = view.findViewById(R.id.progress_bar);
        notification_main_layout = view.findViewById(R.id.notification_main_layout);
        nothing_here_layout = view.findViewById(R.id.nothing_here_layout);



        user_id = QuickstartPreferences.getUserId(getActivity());

        clear_all_notifications.setOnClickListener(view1 -> {
            updateNotificationData();
        });


        // The position i is used as an index into notificationsItemList, the list the current
        // adapter was built from.
        notification_recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), (view1, i) -> {
            readNotification(notificationsItemList.get(i));

        }));


        swipe_notification.setOnRefreshListener(() -> {
            getAllNotification();
            swipe_notification.setRefreshing(false);
        });


        return view;
    }


    /**
     * Posts the notification id to mark it read. Navigation happens only when the reply's status
     * is "1": type "social" opens AllSocialPostActivity with the post id and message
     * "notification", and type "inbox" opens InboxActivity with the item's user type. Any other
     * type only closes the dialog.
     */
    private void readNotification(NotificationsItem notificationsItem) {
        Log.d("TAG", "readNotification: " + "https://www.app-backend.example/index.php/ApiData/frontend/readnotification/?id=" + notificationsItem.getId());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.app-backend.example/index.php/ApiData/frontend/readnotification/?id=" + notificationsItem.getId(), null, response -> {
            Timber.d(response.toString());
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response.toString());
                // getString throws JSONException when "status" is absent, which reaches the catch
                // below and still dismisses the dialog.
                String status = jsonObject.getString("status");
                if (status.equals("1")) {
                    Timber.d("Successfully Update");

                    if (notificationsItem.getType().equals("social")) {
                        startActivity(new Intent(getActivity(), AllSocialPostActivity.class).putExtra("post_id", notificationsItem.getPost_id()).putExtra("message", "notification"));
                    } else if (notificationsItem.getType().equals("inbox")) {
                        startActivity(new Intent(getActivity(), InboxActivity.class).putExtra("user_type", notificationsItem.getUser_type()));
                    }
                    // Any other status dismisses the dialog in the else branch below.
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }, error -> {
            Timber.d(error.toString());
            progressDialog.dismiss();
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        // The dialog is created and shown after the request is queued. The callbacks read
        // progressDialog only when they run, so they depend on this field being assigned here.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait....");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Posts the user id to the update endpoint when the clear-all link is tapped. A status of "1"
     * closes the dialog and reloads the list with getAllNotification, so the screen reflects the
     * server. Any other status, or a parse or network failure, only closes the dialog.
     */
    private void updateNotificationData() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.app-backend.example/index.php/ApiData/frontend/updatenotification/?id=" + user_id, null, response -> {
            Timber.d(response.toString());
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response.toString());
                String status = jsonObject.getString("status");
                if (status.equals("1")) {
                    Timber.d("Successfully Update");
                    progressDialog.dismiss();
                    getAllNotification();
                } else {
                    progressDialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }, error -> {
            Timber.d(error.toString());
            progressDialog.dismiss();
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait....");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void getAllNotification() {
        Log.d("All_Notification", "https://www.app-backend.example/index.php/ApiData/frontend/getnotification/?id=" + user_id);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.app-backend.example/index.php/ApiData/frontend/getnotification/?id=" + user_id, null, response -> {
            Timber.d(response.toString());

            Gson gson = new Gson();
            NotificationResponse notificationData = gson.fromJson(response.toString(), NotificationResponse.class);
            // The list is replaced before the status check, so taps use the newly received items
            // even when the status is not "1" and the adapter is left unchanged.
            notificationsItemList = notificationData.getNotifications();
            // Status "1" shows the list, and any other status shows nothing_here_layout in its
            // place.
            if (notificationData.getStatus().equals("1")) {
                notificationRecyclerViewAdapter = new NotificationRecyclerViewAdapter(getActivity(), notificationsItemList);
                notification_recyclerView.setAdapter(notificationRecyclerViewAdapter);
                progressBar.setVisibility(View.GONE);
                notification_main_layout.setVisibility(View.VISIBLE);
                nothing_here_layout.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                notification_main_layout.setVisibility(View.GONE);
                nothing_here_layout.setVisibility(View.VISIBLE);
            }
        }, error -> {
            // A network error hides only the progress bar, so the list and the empty layout keep
            // their last visibility.
            Timber.d(error.toString());
            progressBar.setVisibility(View.GONE);

        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides four menu items on this screen; items not named here keep their visibility.
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_bulb).setVisible(false);
        menu.findItem(R.id.action_bulb1).setVisible(false);
        menu.findItem(R.id.action_bulb2).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_bulb2) {
            // Fills the reused dialog with show_image_layout each time. The transparent window
            // background lets the layout's own shape show, and txtclose dismisses the dialog.
            myDialog.setContentView(R.layout.show_image_layout);
            TextView txtclose =  myDialog.findViewById(R.id.txtclose);

            txtclose.setOnClickListener(v -> myDialog.dismiss());
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list. This is also the first load, because onCreateView makes
        // no request.
        getAllNotification();
    }

}
