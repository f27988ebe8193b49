/*
 * Shows a center's live classes as cards and turns a tap on a card into a popup of actions chosen
 * by the class's start status. The actions open the student list or reschedule screens, copy the
 * student link, send a reminder or cancel the class over Volley, or launch a Jitsi meeting for the
 * class room. The constructor sets the process-wide Jitsi defaults that the start action relies
 * on. The cancel and reminder paths share one progress dialog field, which their network callbacks
 * dismiss.
 */
package com.jalvodex.millioncenters.adapter;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.activity.enrollment.LiveClassStudentActivity;
import com.jalvodex.millioncenters.activity.enrollment.RescheduleActivity;
import com.jalvodex.millioncenters.model.liveclassList.AllliveclassesItem;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.jitsi.meet.sdk.JitsiMeet;
import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveClassListAdapter extends RecyclerView.Adapter<LiveClassListAdapter.LiveClassListViewHolder> {
    Context context;
    List<AllliveclassesItem> allliveclassesItemList;
    /**
     * Replaced by each cancel or reminder request; the response and error callbacks dismiss
     * whatever dialog this field refers to when they run.
     */
    ProgressDialog progressDialog;

    /**
     * Stores the context and list reference as given, without copying. As a side effect, it
     * replaces the process-wide Jitsi default options each time an adapter is built.
     */
    public LiveClassListAdapter(Context context, List<AllliveclassesItem> allliveclassesItemList) {
        this.context = context;
        this.allliveclassesItemList = allliveclassesItemList;

        URL serverURL;
        // The URL is a constant literal, so the catch only turns the checked MalformedURLException
        // into an unchecked one that stops construction.
        try {
            serverURL = new URL("https://meet.jit.si/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new RuntimeException("Invalid server URL!");
        }
        // The defaults carry the server URL and turn off the welcome page. The start action later
        // builds options with only room, subject and feature flags and takes the server from these
        // defaults.
        JitsiMeetConferenceOptions defaultOptions
                = new JitsiMeetConferenceOptions.Builder()
                .setServerURL(serverURL)
                .setWelcomePageEnabled(false)
                .build();
        JitsiMeet.setDefaultConferenceOptions(defaultOptions);
    }

    @NonNull
    @Override
    public LiveClassListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows inflate from the stored context with attachToRoot false, because RecyclerView
        // attaches the row itself.
        return new LiveClassListViewHolder(LayoutInflater.from(context).inflate(R.layout.live_class_list_design, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LiveClassListViewHolder holder, int position) {
        // The position indexes straight into the list, so the list must stay in step with what
        // RecyclerView was last told about it.
        AllliveclassesItem allliveclassesItem = allliveclassesItemList.get(position);

        holder.class_name.setText(allliveclassesItem.getTitle());
        // A count of 3 shows as "3 student"; the value is concatenated as is, with no plural form.
        holder.student_count.setText(allliveclassesItem.getStudentCount() + " student");
        holder.class_duration.setText("( Duration - " + allliveclassesItem.getTime() + " )");
        // The show time goes to Utils with the same pattern for input and output, so the displayed
        // text keeps the dd MMM yyyy, hh:mm a shape.
        holder.class_timing.setText(Utils.uTCToLocal("dd MMM yyyy, hh:mm a", "dd MMM yyyy, hh:mm a", allliveclassesItem.getShowTime()));
        holder.class_status.setText(allliveclassesItem.getStatus());

        // The whole card reacts to a tap. The listener captures this bind's position and reads the
        // item from the list again when clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a fresh popup anchored to the options view, so visibility
                // changes never carry over between taps. Start status 0 shows view, reschedule,
                // cancel and reminder; status 1 adds start; status 2 shows only view. Any other
                // value makes no item visible here and leaves the menu resource's own settings.
                PopupMenu popup = new PopupMenu(context, holder.textViewOptions);
                //inflating menu from xml resource
                popup.inflate(R.menu.live_class_menu);
                // show the actions allowed for the class's start status
                if (allliveclassesItemList.get(position).getStartStatus() == 0) {
                    popup.getMenu().findItem(R.id.view_classes).setVisible(true);
                    popup.getMenu().findItem(R.id.reschedule_classes).setVisible(true);
                    popup.getMenu().findItem(R.id.cancel_classes).setVisible(true);
                    popup.getMenu().findItem(R.id.reminder_classes).setVisible(true);
                } else if (allliveclassesItemList.get(position).getStartStatus() == 1) {
                    popup.getMenu().findItem(R.id.view_classes).setVisible(true);
                    popup.getMenu().findItem(R.id.reschedule_classes).setVisible(true);
                    popup.getMenu().findItem(R.id.cancel_classes).setVisible(true);
                    popup.getMenu().findItem(R.id.start_classes).setVisible(true);
                    popup.getMenu().findItem(R.id.reminder_classes).setVisible(true);
                } else if (allliveclassesItemList.get(position).getStartStatus() == 2) {
                    popup.getMenu().findItem(R.id.view_classes).setVisible(true);
                }


                // Returns false for every item, so each click is reported as not consumed. Each
                // case reads its item by the captured position.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.view_classes:
                                // The student details list is cast to Serializable for the extra,
                                // so its runtime class must be serializable, or the cast throws
                                // ClassCastException before the screen opens.
                                context.startActivity(new Intent(context, LiveClassStudentActivity.class)
                                        .putExtra("studentList", (Serializable) allliveclassesItemList.get(position).getStudentDetails()));

                                break;

                            case R.id.reschedule_classes:
                                // Passes the id, start time, start date, title, student ids and
                                // batch token under separate keys, plus the whole item under ALL.
                                context.startActivity(new Intent(context, RescheduleActivity.class)
                                        .putExtra("id", allliveclassesItemList.get(position).getId())
                                        .putExtra("TIME",allliveclassesItemList.get(position).getStartTime())
                                        .putExtra("DATE",allliveclassesItemList.get(position).getStart_date())
                                        .putExtra("TITLE",allliveclassesItemList.get(position).getTitle())
                                        .putExtra("STUDENT_ID", allliveclassesItemList.get(position).getStudent_ids())
                                        .putExtra("Batch_Token", allliveclassesItemList.get(position).getBatch_token())
                                        .putExtra("ALL", allliveclassesItemList.get(position)));
                                break;

                            case R.id.copy_to_clipboard:
                                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies the student link as plain text under the clip label
                                // "label" and confirms with a short toast.
                                ClipData clip = ClipData.newPlainText("label", allliveclassesItemList.get(position).getStudent_link());
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(context,"Text copied",Toast.LENGTH_SHORT).show();
                                break;

                            case R.id.reminder_classes:
                                // Hands the class's student id string and class id to
                                // sendReminder, which shows its own progress dialog.
                                sendReminder(allliveclassesItemList.get(position).getStudent_ids(), allliveclassesItemList.get(position).getId());
                                break;

                            case R.id.start_classes:
                                JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();
                                // The room comes from the class room token and the subject from
                                // its title. The invite feature is off and the meeting-name bar is
                                // on, while the server comes from the constructor's defaults.
                                JitsiMeetConferenceOptions options
                                        = new JitsiMeetConferenceOptions.Builder()
                                        .setRoom(allliveclassesItemList.get(position).getRoomToken())
                                        .setSubject(allliveclassesItemList.get(position).getTitle())
                                         .setFeatureFlag("invite.enabled", false)
                                        .setFeatureFlag("meeting-name.enabled", true)
                                        .build();

                                // Opens the Jitsi meeting activity from the adapter's context with
                                // these per-class options.
                                JitsiMeetActivity.launch(context, options);
                                break;

                            case R.id.cancel_classes:
                                // Cancelling asks for confirmation first; only Yes sends the
                                // request, and No just closes the dialog.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("Remove Student");
                                builder.setMessage("Do you really want to remove ?");

                                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The class id goes into the query string of a POST that
                                        // has no body.
                                        String cancel_class_url = "https://www.coaching-portal.example/index.php/ApiData/Classapi/cancel_class/?id=" + allliveclassesItemList.get(position).getId();

                                        Log.d("CENTER_GALLERY_url", cancel_class_url);

                                        // Volley delivers both callbacks on the main thread, so
                                        // they can show toasts and touch the dialog and adapter
                                        // directly.
                                        JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, cancel_class_url, null,
                                                new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        Log.d("update_activity_res", response.toString());
                                                        try {
                                                            // The response is parsed again from its string form.
                                                            // getString turns a numeric status 1 into "1", so
                                                            // both forms pass the check. A missing status or
                                                            // message key throws JSONException and takes the
                                                            // generic path.
                                                            JSONObject result = new JSONObject(response.toString());
                                                            String status = result.getString("status");
                                                            String message = result.getString("message");

                                                            // Any status other than "1" shows the server's
                                                            // message and a JSON parse failure shows a generic
                                                            // one; in every case the progress dialog is
                                                            // dismissed.
                                                            if (status.equals("1"))

                                                            {
                                                                Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                                                                // Rebinds every row from the list as it now stands.
                                                                notifyDataSetChanged();
                                                                progressDialog.dismiss();
                                                            } else {
                                                                Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                                                                progressDialog.dismiss();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            Toast.makeText(context,"Something went wrong",Toast.LENGTH_SHORT).show();
                                                            progressDialog.dismiss();
                                                        }

                                                    }
                                                }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                Log.d("update_activity_error", error.toString());
                                                // A network or HTTP failure is only logged and
                                                // closes the dialog; no toast is shown.
                                                progressDialog.dismiss();
                                            }
                                        });

                                        // Adding request to request queue
                                        AppController.getInstance().addToRequestQueue(request_json);
                                        // The dialog is created right after queueing, in the same
                                        // main-thread pass. The response is posted to the main
                                        // thread, so it cannot run before this field is set.
                                        progressDialog = new ProgressDialog(context);
                                        progressDialog.setMessage("Please wait...");
                                        progressDialog.show();
                                    }
                                });
                                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                                break;

                        }
                        return false;
                    }
                });
                popup.show();


            }
        });
    }

    /**
     * Posts a reminder for one class to the listed students and reports the server's message in a
     * toast. It must run on the main thread because it creates and shows a dialog.
     */
    private void sendReminder(String student_ids, String id) {

        // The center token from saved preferences, the class id and the student id string are
        // appended without URL encoding, so they must already be valid in a query string.
        String send_reminder_url = "https://www.coaching-portal.example/index.php/ApiData/Classapi/sendreminder/?center_token=" + QuickstartPreferences.getUserToken(context) + "&id=" + id +"&student_ids=" + student_ids;

        // The log line leaves out the center token.
        Log.d("SEND_REMINDER", "id=" + id + "&student_ids=" + student_ids);

        JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, send_reminder_url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("update_activity_res", response.toString());
                        try {
                            // Parsing matches the cancel path: a numeric or string status of 1
                            // counts as success, and a missing key ends in the generic message.
                            JSONObject result = new JSONObject(response.toString());
                            String status = result.getString("status");
                            String message = result.getString("message");


                            // As with cancelling, a status other than "1" or a parse error shows a
                            // message and dismisses the progress dialog.
                            if (status.equals("1"))

                            {
                                Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            } else {
                                Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context,"Something went wrong",Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("update_activity_error", error.toString());
                // As with cancelling, a failed request is logged and closes the dialog without
                // telling the user.
                progressDialog.dismiss();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(request_json);
        // The dialog is shown after queueing for the same reason as in cancelling: the callback is
        // posted to the main thread, which is still running this method.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, so that list must not be null; an empty list
        // shows no cards.
        return allliveclassesItemList.size();
    }

    /**
     * Looks up the row views once per inflated layout so that later binds reuse them.
     */
    public class LiveClassListViewHolder extends RecyclerView.ViewHolder {
        TextView class_name, class_duration, class_timing, class_status, student_count;
        TextView class_name_title, textViewOptions;

        public LiveClassListViewHolder(View itemView) {
            super(itemView);
            class_name = itemView.findViewById(R.id.class_name);
            // This view is read only as the anchor for the popup menu.
            textViewOptions = itemView.findViewById(R.id.textViewOptions);
            class_timing = itemView.findViewById(R.id.class_timing);
            class_duration = itemView.findViewById(R.id.class_duration);
            class_status = itemView.findViewById(R.id.class_status);
            student_count = itemView.findViewById(R.id.student_count12);
        }


    }
}
