/*
 * Binds event cards: date, title, venue, organizer, local start time, attendance text and counts,
 * a cover image, a horizontal strip of attendee avatars, and three checkboxes for going, maybe and
 * not going. Checking a box unchecks the other two and sends the matching status code through
 * eventResponse. eventResponse posts the status to the events server on the shared Volley queue
 * and toasts the message that comes back. The share button sends a plain-text invitation through
 * the system chooser, and tapping the card opens the event detail screen by id. Each bind restores
 * the checkboxes from the item's saved status before it attaches the listeners again, so restoring
 * state on a reused card does not send a request.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.Utils;
import com.jalvodex.millioncenters.activity.EventDetailByIdActivity;
import com.jalvodex.millioncenters.fragment.dashboardFragment.EventsFragment;
import com.jalvodex.millioncenters.listeners.OverlapDecoration;
import com.jalvodex.millioncenters.model.events.EventsItem;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRecyclerViewAdapter extends RecyclerView.Adapter<EventRecyclerViewAdapter.EventsViewHolder> {
    Context context;
    List<EventsItem> eventsItemList;
    String center_token,event_id;
    EventsFragment eventsFragment;

    /**
     * Without a fragment, eventsFragment stays null.
     */
    public EventRecyclerViewAdapter(Context context, List<EventsItem> eventsItemList) {
        this.context = context;
        this.eventsItemList = eventsItemList;
    }

    public EventRecyclerViewAdapter(Context context, List<EventsItem> eventsItemList, EventsFragment eventsFragment) {
        this.context = context;
        this.eventsItemList = eventsItemList;
        this.eventsFragment=eventsFragment;
    }

    @NonNull
    @Override
    public EventsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so layout params from the root of the
        // card layout are applied.
        View view= LayoutInflater.from(context).inflate(R.layout.events_card_layout,viewGroup,false);
        return new EventsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final EventsViewHolder eventsViewHolder, final int i) {
        final EventsItem eventsItem=eventsItemList.get(i);
        // The event date arrives as yyyy-MM-dd and is shown as a three-letter month and a
        // two-digit day. A date that fails to parse throws ParseException, which jumps to the
        // catch at the end and skips all the binding below, including the listeners.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date=sdf.parse(eventsItem.getEventDate());
            SimpleDateFormat s= new SimpleDateFormat("MMM dd");
            Log.e("date",s.format(date));
            eventsViewHolder.fragment_event_date.setText(s.format(date));
            eventsViewHolder.fragment_event_tittle.setText(eventsItem.getHeading());
            eventsViewHolder.fragment_events_address.setText(eventsItem.getEventVenue());
            eventsViewHolder.fragment_events_organizer_name.setText(eventsItem.getCenterTitle());
            // The start time goes through Utils.uTCToLocal with hh:mm a as both the input and the
            // output pattern.
            eventsViewHolder.event_time.setText(Utils.uTCToLocal("hh:mm a", "hh:mm a", eventsItem.getStartTime()));
            // The attendee count is a string. Exactly "0" gets an invitation text; any other value
            // is shown as a count.
            if (eventsItem.getAttende().equals("0")){
                eventsViewHolder.fragment_events_attending_people.setText("Be the first one to confirm attendance");
            }else {
                eventsViewHolder.fragment_events_attending_people.setText(eventsItem.getAttende()+" people attending");
            }

            // The gallery is a comma-separated list of image URLs, and only the first is loaded.
            // An empty string falls back to the default event image.
            if (!eventsItem.getGallery().equals("")){
                String[] imageDataAdapter=eventsItem.getGallery().split(",");
                Log.d("TAG", "imageDataAdapter: "+imageDataAdapter[0]);
                Picasso.get().load(imageDataAdapter[0]).into(eventsViewHolder. fragment_event_image);
            }
            else {
                Picasso.get().load("https://www.eventsite.example/assets/upload/eventdefault.jpg").into(eventsViewHolder. fragment_event_image);

            }

            // Example: going 4, maybe 2 and not 1 give "4 Going  2 Maybe  1 Not".
            eventsViewHolder.eventStateValue.setText(eventsItem.getGoing()+" Going"+"  "+eventsItem.getMaybe()+" Maybe"+"  "+eventsItem.getNotgoing()+" Not");
            //attendance
            eventsViewHolder.eventUserRecyclerview.setHasFixedSize(true);
            // A new layout manager is set on every bind. The decoration check stops a recycled
            // strip from gaining one more OverlapDecoration on each bind.
            eventsViewHolder.eventUserRecyclerview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            if (eventsViewHolder.eventUserRecyclerview.getItemDecorationCount()==0) {
                eventsViewHolder.eventUserRecyclerview.addItemDecoration(new OverlapDecoration());
            }
            // Each bind builds a fresh avatar adapter over this event's user list, which shows at
            // most three slots.
            EventUserAdapter adapter = new EventUserAdapter(context, eventsItemList.get(i).getUserData());
            eventsViewHolder.eventUserRecyclerview.setAdapter(adapter);

            //checkbox
            eventsViewHolder.event_going.setOnCheckedChangeListener(null);
            eventsViewHolder.event_no.setOnCheckedChangeListener(null);
            eventsViewHolder.event_maybe.setOnCheckedChangeListener(null);
            // All three boxes are cleared before the saved status is applied, so a recycled card
            // starts with none checked. Status "1" means going, "0" not going and "2" maybe; null
            // or any other value leaves all three unchecked.
            eventsViewHolder.event_going.setChecked(false);
            eventsViewHolder.event_no.setChecked(false);
            eventsViewHolder.event_maybe.setChecked(false);
            if (eventsItem.getUserGoingStatus()!=null)
            {
                if (eventsItem.getUserGoingStatus().equals("1")){
                    // The listeners from the previous binding were cleared above, so restoring the
                    // saved state does not fire eventResponse.
                    eventsViewHolder.event_going.setChecked(true);
                }
                else  if (eventsItem.getUserGoingStatus().equals("0")){
                    eventsViewHolder.event_no.setChecked(true);
                }

                else  if (eventsItem.getUserGoingStatus().equals("2")){
                    eventsViewHolder.event_maybe.setChecked(true);
                }
            }

            // Checking a box unchecks the other two. Their listeners then fire with false and
            // return without a request, so one tap sends one eventResponse. Tapping a checked box
            // to uncheck it sends nothing.
            eventsViewHolder.event_going.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        eventsViewHolder.event_no.setChecked(false);
                        eventsViewHolder.event_maybe.setChecked(false);
                        // The codes sent, 1, 0 and 2, are the same values read back from
                        // getUserGoingStatus above.
                        eventResponse(1,eventsItemList.get(i).getId(),eventsItemList.get(i).getCenterToken());
                    }
                }
            });
            eventsViewHolder.event_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        eventsViewHolder.event_going.setChecked(false);
                        eventsViewHolder.event_maybe.setChecked(false);
                        eventResponse(0,eventsItemList.get(i).getId(),eventsItemList.get(i).getCenterToken());
                    }
                }
            });
            eventsViewHolder.event_maybe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        eventsViewHolder.event_no.setChecked(false);
                        eventsViewHolder.event_going.setChecked(false);
                        eventResponse(2,eventsItemList.get(i).getId(),eventsItemList.get(i).getCenterToken());
                    }
                }
            });

            String countryId  = context.getResources().getConfiguration().locale.getCountry();
            Log.d("c1233441",countryId);

            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String countryCodeValue = manager.getSimCountryIso();
            Log.d("c123344",countryCodeValue);
            String name = QuickstartPreferences.getCountryName(context);
            Log.d("c1233445",name);
            TimeZone tz = TimeZone.getDefault();
            System.out.println("TimeZone   " + tz.getDisplayName(false, TimeZone.SHORT) + " Timezone id :: " + tz.getID());

            // The shared text holds the heading, the raw event date, the converted start time with
            // the stored country name, and the event's share link. Any exception while building or
            // starting the chooser is only logged.
            eventsViewHolder.event_share.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try{
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                        String message="\n" + "Hi Guys," + "\n\n" + "I am going to this Event " + eventsItemList.get(i).getHeading()
                                + "\n" + "Date: "+ eventsItemList.get(i).getEventDate() + "\n"
                                + "Time: " + Utils.uTCToLocal("hh:mm a", "hh:mm a",eventsItemList.get(i).getStartTime())  +" (" +
                                QuickstartPreferences.getCountryName(context) + ") ";
                        sendIntent.putExtra(Intent.EXTRA_TEXT,message+ "\n\n" + "Do join me. " + "\n\n" + "With LearnSphere-Never Stop Learning" + "\n"
                                + eventsItemList.get(i).getShareLink() );
                        context.startActivity(Intent.createChooser(sendIntent, "choose one"));

                    }catch(Exception e){
                        Log.d("onClick: ",e.toString());
                    }

                }
            });
            // Opens the detail screen, passing the event id as the rowid extra.
            eventsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, EventDetailByIdActivity.class)
                            .putExtra("rowid",eventsItemList.get(i).getId()));

                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return eventsItemList.size();
    }

    public class EventsViewHolder extends RecyclerView.ViewHolder {
        ImageView fragment_event_image;
        AppCompatTextView fragment_event_date,fragment_event_tittle,fragment_events_address,fragment_events_attending_people,fragment_events_organizer_name,event_time;
        AppCompatTextView event_share,fragment_events_timing;
        CheckBox event_going,event_maybe,event_no;
        RecyclerView eventUserRecyclerview;
        TextView eventStateValue;
        public EventsViewHolder(@NonNull View itemView) {
            super(itemView);
            fragment_event_image=itemView.findViewById(R.id.fragment_event_image);
            fragment_event_date=itemView.findViewById(R.id.fragment_event_date);
            fragment_event_tittle=itemView.findViewById(R.id.fragment_event_tittle);
            fragment_events_address=itemView.findViewById(R.id.fragment_events_address);
            fragment_events_attending_people=itemView.findViewById(R.id.fragment_event_attending_people);
            fragment_events_organizer_name=itemView.findViewById(R.id.fragment_events_organizer_name);
            event_share=itemView.findViewById(R.id.event_share);
            event_going = itemView.findViewById(R.id.event_going);
            event_maybe = itemView.findViewById(R.id.event_maybe);
            event_no = itemView.findViewById(R.id.event_no);
            eventUserRecyclerview = itemView.findViewById(R.id.eventUserRecyclerview);
            eventStateValue = itemView.findViewById(R.id.eventStateValue);
            event_time = itemView.findViewById(R.id.event_time);
        }
    }

    /**
     * Sends the user's going status for one event. The user id from preferences, the center token,
     * the event id and the status code all go in the query string of a POST with no body, and
     * spaces in the built URL become %20.
     */
    private void eventResponse(int status,String id,String center_token){
        String UR="https://www.eventsite.example/index.php/ApiData/frontend/usergoingstatus/?userid="+QuickstartPreferences.getUserId(context)+"&center_token="+center_token+
                "&eventid="+id+"&status="+status;
        String URL=UR.replace(" ", "%20");

        Log.d("Update_Profile_url",URL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("center_details_response", response.toString());
                try {
                    // The reply must hold status and message keys. If either is missing,
                    // JSONException is printed and no toast appears. Both status outcomes show the
                    // server's message.
                    JSONObject jObj = new JSONObject(response.toString());
                    String Status=jObj.getString("status");
                    String msg=jObj.getString("message");
                    if (Status.equals("1")){
                        Toast.makeText(context, ""+msg, Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context, ""+msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are only logged, and the checkbox keeps the state the
                // user chose.
                Log.d("center_details_error",error.toString());
            }
        });
        // Queued on the app-wide Volley queue, so the reply arrives later through the listeners
        // above.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);


    }
}
