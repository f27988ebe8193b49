/*
 * Lists the user's own events in a RecyclerView, with date, title, venue, first gallery image,
 * RSVP counts, a horizontal strip of attendees and a status icon. A per-row menu offers edit,
 * publish, unpublish and remove. The constructor records the current time once as a "yyyy-MM-dd
 * HH:mm:ss" string, and the menu compares it with the event's start time to decide whether Edit is
 * shown. Publish and unpublish go through changeEventStatus, which updates the item and rebinds
 * the row on success. Remove asks for confirmation, sends a GET, and on success sets status "0",
 * which hides the row's menu. UsersAdapter fills the attendee list shown in a dialog.
 */
package com.jalvodex.millioncenters.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.DateUtils;
import com.jalvodex.millioncenters.activity.EditEventActivity;
import com.jalvodex.millioncenters.activity.EventDetailsActivity;
import com.jalvodex.millioncenters.listeners.OverlapDecoration;
import com.jalvodex.millioncenters.model.events.EventsItem;
import com.jalvodex.millioncenters.model.events.UserDataItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyEventAdapter extends RecyclerView.Adapter<MyEventAdapter.MyEventViewHolder> {
    private static final String TAG = "MyEventAdapter";
    Context context;
    List<EventsItem> eventsItemList;
    /**
     * Shared by all rows. A remove action creates it just after queueing its request, and that
     * request's callbacks dismiss it.
     */
    ProgressDialog progressDialog;
    /**
     * currentDate is fixed when the adapter is built, so Edit is hidden by comparing against that
     * moment, not against the time of the tap.
     */
    String publishedValue,currentDate;

    public MyEventAdapter(Context context, List<EventsItem> eventsItemList) {
        this.context = context;
        this.eventsItemList = eventsItemList;

        Date currentTime = Calendar.getInstance().getTime();

        try {
            // String.valueOf(Date) gives Date.toString's form, day name, month, day, time, zone
            // and year, which this pattern parses before reformatting. If parsing fails,
            // currentDate stays null.
            currentDate = DateUtils.formatDateFromDateString("E MMM dd H:m:s z yyyy", "yyyy-MM-dd HH:mm:ss", String.valueOf(currentTime));
            Log.d("TAG", "currentTime: "+currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }



    }

    @NonNull
    @Override
    public MyEventAdapter.MyEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_events_layout_design, parent, false);
        return new MyEventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyEventAdapter.MyEventViewHolder myEventViewHolder, int i) {
        // Holders are taken out of the recycled pool. This keeps a row's nested adapter, icons and
        // listeners from being carried into another row.
        myEventViewHolder.setIsRecyclable(false);

        final EventsItem eventsItem = eventsItemList.get(i);


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // A ParseException here skips the rest of the try block. The title, venue, image,
            // counts, attendee strip and status icon then stay unset, but the click listeners
            // below are still attached.
            date = simpleDateFormat.parse(eventsItem.getEventDate());
            SimpleDateFormat simpleDate = new SimpleDateFormat("MMM dd");
            Log.e("date", simpleDate.format(date));
            myEventViewHolder.fragment_event_date.setText(simpleDate.format(date));
            myEventViewHolder.fragment_event_tittle.setText(eventsItem.getHeading());
            myEventViewHolder.fragment_events_address.setText(eventsItem.getEventVenue());
            Log.d("image_path", "https://www.app-backend.example/assets/upload/" + eventsItem.getGallery());
            // The gallery holds comma-separated URLs, and only the first is loaded. For example,
            // "a.jpg,b.jpg" loads "a.jpg". An empty gallery loads the backend's default event
            // image.
            if (!eventsItem.getGallery().equals("")) {
                String[] image = eventsItem.getGallery().split(",");
                Picasso.get().load(image[0]).placeholder(R.drawable.centerowner).into(myEventViewHolder.fragment_event_image);
            } else {
                Picasso.get().load("https://www.app-backend.example/assets/upload/eventdefault.jpg").placeholder(R.drawable.centerowner).into(myEventViewHolder.fragment_event_image);

            }
            // With going 3, maybe 1 and notgoing 0, the text reads "3 Going  1 Maybe  0 Not".
            myEventViewHolder.eventStateValue.setText(eventsItem.getGoing()+" Going "+" " + eventsItem.getMaybe()+" Maybe "+" "+eventsItem.getNotgoing()+" Not");

            myEventViewHolder.eventUserRecyclerview.setHasFixedSize(true);
            myEventViewHolder.eventUserRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // notifyItemChanged can rebind a holder that already has the decoration. This guard
            // keeps overlap offsets from being added twice.
            if (myEventViewHolder.eventUserRecyclerview.getItemDecorationCount()==0) {
                myEventViewHolder.eventUserRecyclerview.addItemDecoration(new OverlapDecoration());
            }

            // A new attendee adapter is made on every bind from this event's user data.
            EventUserAdapter eventUserAdapter = new EventUserAdapter(context, eventsItemList.get(i).getUserData());
            myEventViewHolder.eventUserRecyclerview.setAdapter(eventUserAdapter);
            myEventViewHolder.eventUserRecyclerview.setOnClickListener(null);

            // Disabled and not clickable, so the strip is not a tap target of its own. The full
            // attendee list opens from show_popup.
            myEventViewHolder.eventUserRecyclerview.setEnabled(false);
            myEventViewHolder.eventUserRecyclerview.setClickable(false);

            // Statuses "0", "2", "4" and "1" each pick their own icon. Any other value leaves the
            // icon as the layout defines it.
            if (eventsItemList.get(i).getEventStatus().equals("0")){
                myEventViewHolder.center_list_status.setImageResource(R.drawable.cancel);
            }else if(eventsItemList.get(i).getEventStatus().equals("2")){
                myEventViewHolder.center_list_status.setImageResource(R.drawable.edit);
            }else if(eventsItemList.get(i).getEventStatus().equals("4")){
                myEventViewHolder.center_list_status.setImageResource(R.drawable.finish);
            }else if(eventsItemList.get(i).getEventStatus().equals("1")){
                myEventViewHolder.center_list_status.setImageResource(R.drawable.upcoming);
            }



        } catch (ParseException e) {
            e.printStackTrace();
        }

        myEventViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole EventsItem is passed as a Serializable extra keyed by
                // "MyEventAdapter". EventDetailsActivity must read that same key.
                context.startActivity(new Intent(context, EventDetailsActivity.class).putExtra(MyEventAdapter.class.getSimpleName(), (Serializable) eventsItemList.get(i)));
            }
        });



        myEventViewHolder.show_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick: Hello____call");

                // Uses the tapped view's context for the dialog builder, and fills the dialog's
                // ListView with this event's attendees through UsersAdapter.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogLayout = inflater.inflate(R.layout.event_dialog_layout, null);

                ListView listView = dialogLayout.findViewById(R.id.eventListView);
                List<UserDataItem> userDataItemList = eventsItemList.get(i).getUserData();
                UsersAdapter usersAdapter = new UsersAdapter(context, userDataItemList);
                listView.setAdapter(usersAdapter);
                builder.setView(dialogLayout);
                AlertDialog alert = builder.create();
                alert.show();

            }
        });


        // Status "0", which the remove flow sets, hides the menu button, so removed events cannot
        // be edited or republished.
        if (eventsItemList.get(i).getEventStatus().equals("0")){
            myEventViewHolder.textViewOptions.setVisibility(View.GONE);
        }else {
            myEventViewHolder.textViewOptions.setVisibility(View.VISIBLE);

            myEventViewHolder.textViewOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(context, myEventViewHolder.textViewOptions);
                    popupMenu.inflate(R.menu.event_menu_data);


                    // Both times use the same pattern. If the event starts at 10:00:00 and
                    // currentDate is 10:05:00 on the same day, now.after returns true and Edit is
                    // hidden. If either parse fails, Edit keeps the visibility set in the menu
                    // resource.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date now = null;
                    Date eventStart = null;
                    try {
                        now = simpleDateFormat.parse(currentDate);

                        Log.d(TAG, "date: "+now);
                        Log.d(TAG, "onClick: "+eventsItemList.get(i).getStart_date_time());

                        eventStart = simpleDateFormat.parse(eventsItemList.get(i).getStart_date_time());
                        Log.d(TAG, "onClick: "+eventStart);
                        if (now.after(eventStart))
                            popupMenu.getMenu().findItem(R.id.edit_event).setVisible(false);
                        else
                            popupMenu.getMenu().findItem(R.id.edit_event).setVisible(true);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }




                    // Status "2" offers only Publish. Every other status offers only Unpublish.
                    if (eventsItemList.get(i).getEventStatus().equals("2")){
                        popupMenu.getMenu().findItem(R.id.publish_event).setVisible(true);
                        popupMenu.getMenu().findItem(R.id.unPublish_event).setVisible(false);
                    }else { popupMenu.getMenu().findItem(R.id.publish_event).setVisible(false);
                        popupMenu.getMenu().findItem(R.id.unPublish_event).setVisible(true);
                    }


                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()){

                                case R.id.edit_event:
                                    context.startActivity(new Intent(context, EditEventActivity.class).putExtra(MyEventAdapter.class.getSimpleName(), (Serializable) eventsItemList.get(i)));
                                    break;
                                case R.id.publish_event:
                                    // Sends target status "1". The index i is passed so the
                                    // callback can update this item and redraw its row.
                                    changeEventStatus(eventsItemList.get(i).getId(), "1",i);
                                    publishedValue = "1";
                                    break;

                                case R.id.unPublish_event:
                                    // Target status "2" unpublishes the event.
                                    changeEventStatus(eventsItemList.get(i).getId(), "2",i);
                                    publishedValue = "2";
                                    break;
                                case R.id.remove_event:
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                                    alertDialogBuilder.setTitle("Remove Event");
                                    alertDialogBuilder.setMessage("Do you really want to remove ?");

                                    alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The delete call identifies the event only by its row
                                            // id in the query string.
                                            String url = "https://www.app-backend.example/index.php/ApiData/frontend/deleteeventbytrainer/?row_id="+eventsItemList.get(i).getId();
                                            Log.d("CENTER_GALLERY_url", url);
                                            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                                                    new Response.Listener<JSONObject>() {

                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            Log.d("update_activity_res", response.toString());
                                                            // The progress dialog is dismissed on every
                                                            // response, whatever the status.
                                                            progressDialog.dismiss();


                                                            try {
                                                                JSONObject jsonObject = new JSONObject(response.toString());

                                                                String status = jsonObject.getString("status");
                                                                String messageValue = jsonObject.getString("message");

                                                                if (status.equals("1")) {
                                                                    Toast.makeText(context, ""+messageValue, Toast.LENGTH_SHORT).show();
                                                                    // On status "1", the holder's views are updated
                                                                    // right away and the item is set to "0".
                                                                    // notifyItemChanged then rebinds the row, and the
                                                                    // status check above keeps the menu hidden. Other
                                                                    // statuses change nothing.
                                                                    myEventViewHolder.center_list_status.setImageResource(R.drawable.cancel);
                                                                    eventsItemList.get(i).setEventStatus("0");
                                                                    myEventViewHolder.textViewOptions.setVisibility(View.GONE);
                                                                    notifyItemChanged(i);


                                                                }

                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }

                                                        }
                                                    }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Log.d("update_activity_error", error.toString());

                                                    progressDialog.dismiss();

                                                }
                                            });
                                            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                                            // Creating the dialog after queueing works because
                                            // Volley posts callbacks to the main thread. They run
                                            // only after this click handler returns, so
                                            // progressDialog is set by then.
                                            progressDialog = new ProgressDialog(context);
                                            progressDialog.setMessage("Please wait...");
                                            progressDialog.show();
                                        }
                                    });

                                    alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                                    AlertDialog alertDialog = alertDialogBuilder.create();

                                    alertDialog.show();
                                    break;
                            }
                            // Returns false for every menu item, including those it handled.
                            return false;
                        }
                    });
                    popupMenu.show();
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return eventsItemList.size();
    }

    /**
     * Several of these TextViews are looked up here but not filled by onBindViewHolder.
     */
    public class MyEventViewHolder extends RecyclerView.ViewHolder {
        TextView fragment_event_date, fragment_event_tittle, fragment_events_organizer_name, fragment_events_attending_people, fragment_events_timing,textViewOptions,fragment_events_address,eventStateValue;
        ImageView fragment_event_image,center_list_status;
        RecyclerView eventUserRecyclerview;
        RelativeLayout show_popup;

        public MyEventViewHolder(@NonNull View itemView) {
            super(itemView);

            fragment_event_image = itemView.findViewById(R.id.fragment_event_image);
            textViewOptions = itemView.findViewById(R.id.textViewOptions);
            fragment_event_date = itemView.findViewById(R.id.fragment_event_date);
            fragment_event_tittle = itemView.findViewById(R.id.fragment_event_tittle);
            center_list_status = itemView.findViewById(R.id.center_list_status);
            fragment_events_address = itemView.findViewById(R.id.fragment_events_address);
            fragment_events_attending_people = itemView.findViewById(R.id.fragment_event_attending_people);
            fragment_events_organizer_name = itemView.findViewById(R.id.fragment_events_organizer_name);
            eventUserRecyclerview = itemView.findViewById(R.id.eventUserRecyclerview);
            eventStateValue = itemView.findViewById(R.id.eventStateValue);
            show_popup = itemView.findViewById(R.id.show_popup);

            eventUserRecyclerview.setClickable(false);
            eventUserRecyclerview.setEnabled(false);
        }
    }

    /**
     * Sends rowId and status as query parameters. Only a response whose "status" is "1" updates
     * the item and rebinds the row. optString returns an empty string for a missing key, so a
     * reply without "status" is ignored like a failure. Network errors are only logged.
     */
    public void changeEventStatus(String rowId, final String status, final int position) {
        String url = "https://www.app-backend.example/index.php/ApiData/frontend/publishunpublisheventstatus/?row_id="+ rowId+"&status="+status;
        Log.d("CENTER_GALLERY_url", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, "onResponse: "+response.toString());
                        if (!"1".equals(response.optString("status"))) {
                            return;
                        }

                        // Any requested status other than "1" is stored as "2". The adapter's only
                        // callers pass "1" or "2".
                        if (status.equals("1")){
                            eventsItemList.get(position).setEventStatus("1");
                        }else {
                            eventsItemList.get(position).setEventStatus("2");
                        }
                        notifyItemChanged(position);


                    }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: "+error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Passes resource id 0 to ArrayAdapter because getView inflates event_user_item itself.
     */
    public class UsersAdapter extends ArrayAdapter<UserDataItem> {

        public UsersAdapter(@NonNull Context context, @NonNull List<UserDataItem> objects) {
            super(context, 0, objects);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Get the data item for this position
            UserDataItem user = getItem(position);
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                // Inflates only when there is no view to reuse. A reused view keeps its earlier
                // text and color until set below.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.event_user_item, parent, false);
            }
            // Lookup view for data population
            TextView userName = convertView.findViewById(R.id.userName);
            TextView eventStatus = convertView.findViewById(R.id.eventStatus);
            CircleImageView user_pic = convertView.findViewById(R.id.user_pic);
            // Populate the data into the template view using the data object
            userName.setText(user.getName());
            // Status "1" shows "Going", "2" shows "Maybe" and "0" shows "Can't Go", each with its
            // own color. Other values leave the status text untouched by this call.
            if (user.getStatus().equals("1")) {
                eventStatus.setText("Going");
                eventStatus.setTextColor(Color.parseColor("#4CAF50"));
            } else if (user.getStatus().equals("2")) {
                eventStatus.setText("Maybe");
                eventStatus.setTextColor(Color.parseColor("#FEBA00"));
            } else if (user.getStatus().equals("0")) {
                eventStatus.setText("Can't Go");
                eventStatus.setTextColor(Color.parseColor("#818C9E"));
            }
            // The placeholder shows until the user's picture loads.
            Picasso.get().load(user.getPic()).placeholder(R.drawable.centerowner).into(user_pic);
            // Return the completed view to render on screen
            return convertView;
        }
    }

}
