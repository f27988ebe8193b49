/*
 * Binds a list of student records to rows of a RecyclerView. It loads each photo with Picasso and
 * wires row taps and an options menu according to the mode integer given at construction. In mode
 * 1 a tap opens the student's details screen, and the options menu offers profile, payment and
 * removal actions. Removal asks for confirmation, posts a Volley request, and drops the row from
 * the shared list when the reply's status is "1". In other modes a tap either opens a payment
 * dialog that works out the remaining fee from the stored batch fee, or, when the payment flag is
 * set, passes an empty payment straight to the hosting GetAllStudentActivity. That activity must
 * therefore be the context in those modes. The dialog widgets and the progress dialog are held in
 * fields, so they always refer to the most recently opened dialog.
 */
package com.jalvodex.millioncenters.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.module_activity.GetAllStudentActivity;
import com.jalvodex.millioncenters.activity.module_activity.NewStudentPaymentActivity;
import com.jalvodex.millioncenters.activity.module_activity.StaffDetailsActivity;
import com.jalvodex.millioncenters.activity.module_activity.UpdateStudentPaymentActivity;
import com.jalvodex.millioncenters.activity.module_activity.UpdateStudentProfileActivity;
import com.jalvodex.millioncenters.model.studentData.PaymentDataItem;
import com.jalvodex.millioncenters.model.studentData.ResponseItem;
import com.jalvodex.millioncenters.model.studentData.StudentUpdatePayment;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the caller's list by reference. Removals made here after a server confirmation change that
 * same list, so the caller sees the shorter list too.
 */
public class GetStudentAdapter extends RecyclerView.Adapter<GetStudentAdapter.StudentViewHolder> {

    Context context;
    List<ResponseItem> responseItemList;
    /**
     * Mode selector read on every bind. A value of 1 keeps the tag and options views visible and
     * makes a tap open the details screen. Any other value hides both views in the holder and
     * makes a tap start the payment path instead.
     */
    int view_Type;
    /**
     * Reassigned each time the payment dialog opens. The save button's listener dismisses
     * whichever dialog this field holds at that moment.
     */
    Dialog myDialog;
    Button save_timing;
    EditText amount_Paid;
    TextView total_Fee, remaining_Fee, set_curency;
    /**
     * Created on each confirmed removal and dismissed from the Volley callbacks. It is shared by
     * both removal branches.
     */
    ProgressDialog progressDialog;
    /**
     * Passed as the second argument of every StudentUpdatePayment built in the payment dialog. It
     * starts as an empty string.
     */
    String countrySpinnerValue = "";
    Spinner country_dollor_spinner;
    /**
     * Only the five-argument constructor sets this. It is appended to the batch removal request in
     * mode 2.
     */
    String batch_token;
    /**
     * When true, tapping a row skips the payment dialog and reports an empty StudentUpdatePayment
     * to the activity.
     */
    boolean flags = false;

    /**
     * Leaves batch_token null and flags false. In any mode other than 1, a tap therefore takes the
     * payment dialog path.
     */
    public GetStudentAdapter(Context context, List<ResponseItem> responseItemList, int view_Type) {
        this.context = context;
        this.responseItemList = responseItemList;
        this.view_Type = view_Type;
    }

    /**
     * Adds the batch token used by the batch removal request and the flag that picks between the
     * payment dialog and the direct hand-off.
     */
    public GetStudentAdapter(Context context, List<ResponseItem> responseItemList, int view_Type,
                             String batch_token, boolean pamentStatus) {
        this.context = context;
        this.responseItemList = responseItemList;
        this.view_Type = view_Type;
        this.batch_token = batch_token;
        this.flags = pamentStatus;
    }


    /**
     * Ignores the viewType argument and passes the adapter's own mode to the holder. Every row
     * uses the same layout, and its visibility is adjusted in the holder's constructor.
     */
    @Override
    public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.student_teacher_layout,
                parent, false), view_Type);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentViewHolder holder, final int position) {
        // The item and position captured here are reused by every listener set below. Those
        // listeners act on the index the row had when it was last bound.
        final ResponseItem responseItem = this.responseItemList.get(position);
        holder.student_name.setText(responseItem.getName());
        // A row with an empty image string has any pending load cancelled and its image cleared,
        // so a recycled view does not keep another student's photo.
        if (!responseItem.getImage().equals("")) {
            Picasso.get().load(responseItem.getImage()).into(holder.photos_item_imageView);
        } else {
            Picasso.get().cancelRequest(holder.photos_item_imageView);
            holder.photos_item_imageView.setImageDrawable(null);
        }
        // The payment-path listener is only installed outside mode 1. Mode 1 rows get the details
        // listener further down instead.
        if (view_Type != 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!flags) {
                        // A fresh dialog is inflated on every tap, and its views are stored in the
                        // adapter's fields. The watcher and save listener below read those fields
                        // rather than local copies.
                        myDialog = new Dialog(context);
                        myDialog.setContentView(R.layout.add_payment_design);
                        save_timing = myDialog.findViewById(R.id.save_timing);
                        amount_Paid = myDialog.findViewById(R.id.amount_Paid);
                        total_Fee = myDialog.findViewById(R.id.total_Fee);
                        remaining_Fee = myDialog.findViewById(R.id.remaining_Fee);
                        set_curency = myDialog.findViewById(R.id.set_curency);
                        // The batch fee and currency come from stored preferences, not from the
                        // student item. Every student in the list sees the same total. The fee
                        // string is read once per dialog and reused by the watcher on each
                        // keystroke.
                        String Toatal_fee = QuickstartPreferences.getBATCH_FEE(context);
                        String batch_Currency = QuickstartPreferences.getBatch_Currency(context);
                        set_curency.setText(batch_Currency);
                        total_Fee.setText(QuickstartPreferences.getBATCH_FEE(context));

                        amount_Paid.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Recomputes the remaining fee on every edit as batch fee minus
                                // typed amount. Example: a fee of "500" with "120" typed gives
                                // 380. Typing "600" gives -100.
                                if (s.length() > 0) {
                                    int Payment_update = Integer.parseInt(s.toString());
                                    int Batch_fees = Integer.parseInt("" + Toatal_fee);
                                    int remaing_fees = Batch_fees - Payment_update;
                                    remaining_Fee.setText("" + remaing_fees);
                                } else {
                                    // Clearing the field shows 0 rather than the full fee.
                                    remaining_Fee.setText("0");
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        save_timing.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // An empty amount only shows a short toast. The dialog stays open
                                // and nothing is reported.
                                if (amount_Paid.getText().toString().isEmpty()) {
                                    Toast.makeText(context, "enter amount", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                StudentUpdatePayment studentUpdatePayment =
                                        new StudentUpdatePayment("" + amount_Paid.getText().toString(),
                                                countrySpinnerValue);
                                // The payment is attached to the list item first, and then the
                                // position, item and payment are passed to the activity. The
                                // activity receives the item with the payment already set.
                                responseItemList.get(position).setStudentUpdatePayment(studentUpdatePayment);
                                ((GetAllStudentActivity) context).SelectedStudent(position,
                                        responseItemList.get(position), studentUpdatePayment);
                                myDialog.dismiss();
                            }
                        });
                        // The window's default background is replaced with a transparent one, so
                        // only the inflated layout's own drawing is visible.
                        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        myDialog.show();
                    } else {
                        // With the payment flag set, no dialog is shown. An empty
                        // StudentUpdatePayment goes straight to the activity for this position.
                        StudentUpdatePayment studentUpdatePayment = new StudentUpdatePayment();
                        ((GetAllStudentActivity) context).SelectedStudent(position,
                                responseItemList.get(position), studentUpdatePayment);
                    }
                }
            });
        }
        if (view_Type == 1) {
            // Only mode 1 fills the tag view. In other modes the holder has already hidden it.
            holder.student_tag.setText(responseItem.getStudent_guest());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the details screen with the student item and a "student" marker. The
                    // menu's view-profile entry sends the same two extras.
                    context.startActivity(new Intent(context, StaffDetailsActivity.class)
                            .putExtra("student_data", responseItemList.get(position))
                            .putExtra("message", "student"));
                }
            });
        }

        // The options view is hidden by the holder outside mode 1, so this menu is reached through
        // mode 1 rows.
        holder.textViewOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //creating a popup menu
                PopupMenu popup = new PopupMenu(context, v);
                //inflating menu from xml resource
                popup.inflate(R.menu.student_meanu_data);
                // A payment status of 1 shows the add-cycle entry and hides the edit entry.
                // Otherwise, when payment data exists, only its first entry is checked: a status
                // of "Done" hides the edit entry, and anything else shows it. With no payment
                // data, the menu keeps the visibility defined in its resource.
                if (responseItem.getPaymentStatus() == 1) {
                    popup.getMenu().findItem(R.id.add_payment_cycle).setVisible(true);
                    popup.getMenu().findItem(R.id.edit_student_payment).setVisible(false);
                } else if (!responseItemList.get(position).getPaymentData().isEmpty()) {
                    if (((PaymentDataItem) responseItemList.get(position).getPaymentData().get(0)).
                            getPaymentStatus().equals("Done")) {
                        popup.getMenu().findItem(R.id.edit_student_payment).setVisible(false);
                    } else {
                        popup.getMenu().findItem(R.id.edit_student_payment).setVisible(true);
                    }
                }
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.view_student_profile:
                                context.startActivity(new Intent(context, StaffDetailsActivity.class)
                                        .putExtra("student_data", responseItemList.get(position))
                                        .putExtra("message", "student"));
                                break;
                            // The student's whole payment list is passed as one Serializable
                            // extra. The edit entry below sends the same extra to the update
                            // screen.
                            case R.id.add_payment_cycle:
                                context.startActivity(new Intent(context, NewStudentPaymentActivity.class)
                                        .putExtra("payment_data", (Serializable) responseItem.getPaymentData()));
                                break;
                            case R.id.edit_student_payment:
                                context.startActivity(new Intent(context, UpdateStudentPaymentActivity.class)
                                        .putExtra("payment_data", (Serializable) responseItem.getPaymentData()));
                                break;
                            // Opens the profile editor with a "from" value of "dashboard", unlike
                            // the details screen, which receives a "message" extra.
                            case R.id.edit_student_profile:
                                context.startActivity(new Intent(context, UpdateStudentProfileActivity.class)
                                        .putExtra("student_data", responseItemList.get(position))
                                        .putExtra("from", "dashboard"));
                                break;
                            // Removal depends on the mode. Mode 1 removes the student from the
                            // center, and mode 2 removes them from the batch identified by
                            // batch_token. Other modes do nothing here.
                            case R.id.remove_student:
                                if (view_Type == 1) {
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                    alertDialog.setTitle("Remove Student");
                                    alertDialog.setMessage("Do you really want to remove ?");
                                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                            // The stored user token and the student's id are sent
                                            // as query parameters. The POST itself carries no JSON
                                            // body.
                                            String REMOVE_STUDENT_URL = "https://www.tutorhub.example/index.php/ApiData/Classapi/" + "removestudentfromcenter/?" +
                                                    "center_token=" + QuickstartPreferences.getUserToken(context) +
                                                    "&studentid=" + responseItemList.get(position).getId();

                                            // Volley delivers both the success and the error
                                            // callbacks on the main thread, so they can update the
                                            // list, the adapter and the dialogs directly.
                                            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, REMOVE_STUDENT_URL,
                                                    null,
                                                    new Response.Listener<JSONObject>() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            Log.d("update_activity_res", response.toString());
                                                            JSONObject jsonObject = null;
                                                            try {
                                                                // The reply is copied into a new JSONObject before
                                                                // it is read. A missing "status" or "message" key
                                                                // throws JSONException and takes the catch branch
                                                                // below.
                                                                jsonObject = new JSONObject(response.toString());
                                                                String status = jsonObject.getString("status");
                                                                String message = jsonObject.getString("message");

                                                                // The row is removed only when status is "1". Any
                                                                // other status, or a JSON error, shows a message and
                                                                // closes the progress dialog.
                                                                if (status.equals("1")) {
                                                                    Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                                    // The row is removed from the shared list, and its
                                                                    // removal is animated. Then the rows from this
                                                                    // position to the end are rebound, so their
                                                                    // listeners pick up their new, shifted indices.
                                                                    // Example: removing index 2 of 5 leaves 4 items and
                                                                    // rebinds from index 2 onward.
                                                                    responseItemList.remove(position);
                                                                    notifyItemRemoved(position);
                                                                    notifyItemRangeChanged(position, responseItemList.size());
                                                                    progressDialog.dismiss();
                                                                } else {
                                                                    Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                                    progressDialog.dismiss();
                                                                }

                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                                                                progressDialog.dismiss();
                                                            }
                                                        }
                                                    }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    // A network or server error is only logged, and the
                                                    // progress dialog is closed. No message is shown to
                                                    // the user.
                                                    Log.d("update_activity_error", error.toString());
                                                    progressDialog.dismiss();
                                                }
                                            });
                                            // Adding request to request queue
                                            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                                            // The progress dialog is assigned after the request is
                                            // queued. Because Volley posts its callbacks to the
                                            // main thread, they run only after this click handler
                                            // returns. By then the field already holds this
                                            // dialog.
                                            progressDialog = new ProgressDialog(context);
                                            progressDialog.setMessage("Please wait...");
                                            progressDialog.show();
                                        }
                                    });
                                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Canceled.
                                            dialog.dismiss();

                                        }
                                    });
                                    AlertDialog alert = alertDialog.create();
                                    alert.show();
                                } else if (view_Type == 2) {
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                    alertDialog.setMessage("If want to remove student from centers ?");
                                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Same request as the center removal, with the batch
                                            // token appended as a third parameter.
                                            String REMOVE_STUDENT_URL = "https://www.tutorhub.example/index.php/ApiData/Classapi/" + "removestudentfrombatch/?" +
                                                    "center_token=" + QuickstartPreferences.getUserToken(context) + "&" +
                                                    "studentid=" + responseItemList.get(position).getId() + "&" +
                                                    "batch_token=" + batch_token;

                                            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, REMOVE_STUDENT_URL,
                                                    null,
                                                    new Response.Listener<JSONObject>() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            Log.d("update_activity_res", response.toString());
                                                            JSONObject jsonObject = null;
                                                            try {
                                                                jsonObject = new JSONObject(response.toString());
                                                                String status = jsonObject.getString("status");
                                                                String message = jsonObject.getString("message");

                                                                if (status.equals("1")) {
                                                                    Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                                    responseItemList.remove(position);
                                                                    // After a confirmed batch removal every row is
                                                                    // rebound, rather than animating the single removal.
                                                                    // All captured positions are refreshed at once.
                                                                    notifyDataSetChanged();
                                                                    progressDialog.dismiss();
                                                                } else {
                                                                    Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                                                    progressDialog.dismiss();
                                                                }

                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                                                                progressDialog.dismiss();
                                                            }
                                                        }
                                                    }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Log.d("update_activity_error", error.toString());
                                                    progressDialog.dismiss();
                                                }
                                            });
                                            // Adding request to request queue
                                            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                                            progressDialog = new ProgressDialog(context);
                                            progressDialog.setMessage("Please wait...");
                                            progressDialog.show();
                                        }
                                    });

                                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Canceled.
                                            dialog.dismiss();

                                        }
                                    });
                                    AlertDialog alert = alertDialog.create();
                                    alert.show();
                                }
                                break;
                            default:
                                break;
                        }
                        // Returns false for every item, after whatever action the chosen case
                        // started.
                        return false;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so it changes as soon as a confirmed removal shortens that list.
        return responseItemList.size();
    }

    /**
     * Caches the row's views once per holder. The mode is passed in so visibility is settled at
     * creation and not on each bind.
     */
    public class StudentViewHolder extends RecyclerView.ViewHolder {
        int view_type;
        ConstraintLayout photo_selected_bg;
        TextView student_name, student_tag, textViewOptions;
        CircleImageView photos_item_imageView;

        public StudentViewHolder(@NonNull View itemView, int view_type) {
            super(itemView);
            this.view_type = view_type;
            photo_selected_bg = itemView.findViewById(R.id.photo_selected_bg);
            student_tag = itemView.findViewById(R.id.student_tag);
            textViewOptions = itemView.findViewById(R.id.textViewOptions);
            photos_item_imageView = itemView.findViewById(R.id.photos_item_imageView);
            student_name = itemView.findViewById(R.id.student_name);
            // Outside mode 1, the options menu and the tag are hidden for the life of this holder.
            if (view_type != 1) {
                textViewOptions.setVisibility(View.GONE);
                student_tag.setVisibility(View.GONE);
            }

        }
    }
}
