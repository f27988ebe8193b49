/*
 * Shows the center's current subscription and lets the user request, upgrade or pay for a package.
 * On every resume, getSubscription posts the stored center token, parses the reply with Gson into
 * packages, and switches between the no-subscription and has-subscription layouts, filling the
 * RecyclerView and choosing plan cards from the first package. Plan buttons either open
 * PaymentSubscriptionActivity with fixed extras, or open a confirm dialog whose Yes calls
 * getclickbyuser and whose No hands off to popNo. A trial status of "2" leads to
 * launchPayUMoneyFlow, which builds payment params, fetches a hash in generateHash and starts the
 * PayUmoney flow; onActivityResult passes a successful gateway response to sendResponseFromServer,
 * which opens the success or failed screen. The three Dialog fields are shared by all handlers, so
 * each setContentView replaces whatever layout that dialog showed before.
 */
package com.jalvodex.millioncenters.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.activity.lead_management.LeadDashboardActivity;
import com.jalvodex.millioncenters.adapter.SubscriptionAdapter;
import com.jalvodex.millioncenters.model.subscription.PackagesItem;
import com.jalvodex.millioncenters.model.subscription.SubscriptionResponse;
import com.jalvodex.millioncenters.payment.PaymentFailedActivity;
import com.jalvodex.millioncenters.payment.PaymentSubscriptionActivity;
import com.jalvodex.millioncenters.payment.PaymentSuccessActivity;
import com.google.gson.Gson;
import com.payumoney.core.PayUmoneyConfig;
import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Subscription extends AppCompatActivity {

    public static final String TAG = "Subscription";
    /**
     * getSubscription makes exactly one of nosub and has_sub visible, depending on whether the
     * server returned any packages.
     */
    LinearLayout nosub;
    RelativeLayout has_sub;
    /**
     * click_first_button and click_first_button6 both confirm the Tutor Basic request, and
     * click_first_button2 and click_first_button5 both confirm Tutor Growth. click_Choose_plan and
     * click_Choose_planDigital skip the dialog and go straight to PaymentSubscriptionActivity.
     */
    Button click_first_button, click_Choose_plan, click_Choose_planDigital, click_first_button2, click_first_button5, click_first_button6;
    /**
     * Plan cards whose visibility getSubscription sets from the first package's title.
     */
    ConstraintLayout tutor_basic, tutor_growth;
    /**
     * myDialog holds either the confirm layout or the trial layout, whichever was set last.
     * myDialog1 is shown after a request is accepted, and myDialog2 holds the follow-up shown when
     * the user declines.
     */
    Dialog myDialog, myDialog1, myDialog2;
    RecyclerView subscriptionRecyclerView;
    /**
     * Created anew by each getSubscription call. It is dismissed by that request's callbacks and
     * also by the error listeners of generateHash and sendResponseFromServer.
     */
    ProgressDialog progressDialog;
    /**
     * Assigned by getSubscription. launchPayUMoneyFlow reads element 0 and is reached only from
     * the trial dialog, which is shown only when this list is non-empty.
     */
    List<PackagesItem> packages;
    String subscription_Id, subscription_name, subscription_amount;
    /**
     * Built in launchPayUMoneyFlow and completed with the server hash in generateHash's callback
     * before the payment flow starts.
     */
    private PayUmoneySdkInitializer.PaymentParam mPaymentParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        Log.d(TAG, "onCreate: ");

        //set toolbar and its views
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Subscription");

        // Each dialog is created once and refilled on every click. setContentView inflates fresh
        // views each time, so listeners set in earlier clicks do not pile up.
        myDialog = new Dialog(this);
        myDialog1 = new Dialog(this);
        myDialog2 = new Dialog(this);


        /*Tutor BAsic and Tutor growth*/
        tutor_basic = findViewById(R.id.tutor_basic);
        tutor_growth = findViewById(R.id.tutor_growth);

        click_first_button6 = findViewById(R.id.click_first_button6);
        click_first_button5 = findViewById(R.id.click_first_button5);

        click_first_button2 = findViewById(R.id.click_first_button2);
        click_first_button = findViewById(R.id.click_first_button);


        click_Choose_plan = findViewById(R.id.click_Choose_plan);
        click_Choose_planDigital = findViewById(R.id.click_Choose_planDigital);



        /*no subscription and has subscription layouts*/
        nosub = findViewById(R.id.nosub);
        has_sub = findViewById(R.id.has_sub);

        //find recyclerView and set it to variable and add layout manager
        subscriptionRecyclerView = findViewById(R.id.subscriptionRecyclerView);
        // The list's size does not depend on its adapter contents, so RecyclerView can skip
        // re-measuring when the data changes.
        subscriptionRecyclerView.setHasFixedSize(true);
        subscriptionRecyclerView.setLayoutManager(new LinearLayoutManager(Subscription.this, RecyclerView.VERTICAL, false));


        /*Click Tutor growth btn*/
        click_Choose_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These extras are string literals read by PaymentSubscriptionActivity under these
                // keys; the amount travels as text ("9.99") rather than as a number.
                startActivity(new Intent(Subscription.this, PaymentSubscriptionActivity.class)
                        .putExtra("subscription_Id", "B0s3N")
                        .putExtra("subscription_name", "MC GROWTH")
                        .putExtra("subscription_amount", "9.99"));
            }
        });
        /*click Tutor Digital btn*/
        click_Choose_planDigital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Subscription.this, PaymentSubscriptionActivity.class)
                        .putExtra("subscription_Id", "Ce9jL")
                        .putExtra("subscription_name", "MC DIGITAL")
                        .putExtra("subscription_amount", "199"));
            }
        });


        /*On click Tutor basic*/
        click_first_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reinflates the confirm layout so the lookups below find new views that belong to
                // this open.
                myDialog.setContentView(R.layout.pop_sub_desgn);
                Button click_Yes = myDialog.findViewById(R.id.click_Yes);
                Button click_No = myDialog.findViewById(R.id.click_No);
                TextView tearns = myDialog.findViewById(R.id.tearns);
                // A LinkMovementMethod is needed for links inside the terms text to respond to
                // taps.
                tearns.setLinksClickable(true);
                tearns.setMovementMethod(LinkMovementMethod.getInstance());

                // if user click yes.
                click_Yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the request with the basic package token. The confirm dialog stays
                        // open until the server replies and getclickbyuser dismisses it.
                        getclickbyuser("qlI6L", "Tutor Basic");

                    }
                });
                // if user click no.
                click_No.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining closes the confirm dialog, and popNo then fills myDialog2 with
                        // the follow-up layout and shows it.
                        myDialog.dismiss();
                        myDialog2.show();
                        popNo();
                    }
                });
                // A transparent window background leaves only the background drawn by the layout
                // itself visible.
                myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                myDialog.show();
            }
        });


        /*on click tutor Basic again*/

        click_first_button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as click_first_button: both entry points send the same basic token and
                // name.
                myDialog.setContentView(R.layout.pop_sub_desgn);
                Button click_Yes = myDialog.findViewById(R.id.click_Yes);
                Button click_No = myDialog.findViewById(R.id.click_No);
                TextView tearns = myDialog.findViewById(R.id.tearns);
                tearns.setLinksClickable(true);
                tearns.setMovementMethod(LinkMovementMethod.getInstance());

                // if user click yes.
                click_Yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getclickbyuser("qlI6L", "Tutor Basic");

                    }
                });
                // if user click no.
                click_No.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        myDialog2.show();
                        popNo();
                    }
                });
                myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                myDialog.show();
            }
        });

        //Tutor growth click on this
        click_first_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same confirm flow as the basic buttons, but Yes sends the growth token and the
                // name "Tutor Growth".
                myDialog.setContentView(R.layout.pop_sub_desgn);
                Button click_Yes = myDialog.findViewById(R.id.click_Yes);
                Button click_No = myDialog.findViewById(R.id.click_No);
                TextView tearns = myDialog.findViewById(R.id.tearns);
                tearns.setLinksClickable(true);
                tearns.setMovementMethod(LinkMovementMethod.getInstance());

                // if user click yes.
                click_Yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getclickbyuser("B0s3N", "Tutor Growth");
                    }
                });


                // if user click no.
                click_No.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        myDialog2.show();
                        popNo();
                    }
                });
                myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                myDialog.show();
            }
        });

        //whene user click on growth again
        click_first_button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second entry point for the growth request, identical to click_first_button2.
                myDialog.setContentView(R.layout.pop_sub_desgn);
                Button click_Yes = myDialog.findViewById(R.id.click_Yes);
                Button click_No = myDialog.findViewById(R.id.click_No);
                TextView tearns = myDialog.findViewById(R.id.tearns);
                tearns.setLinksClickable(true);
                tearns.setMovementMethod(LinkMovementMethod.getInstance());

                // if user click yes.
                click_Yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getclickbyuser("B0s3N", "Tutor Growth");
                    }
                });

                // if user click no.
                click_No.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        myDialog2.show();
                        popNo();
                    }
                });
                myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                myDialog.show();
            }
        });


    }


    private void popNo() {
        // The follow-up layout's only action opens RequestCallBackActivity. myDialog2 is not
        // dismissed here, so it is still showing when the user comes back.
        myDialog2.setContentView(R.layout.pop_no_design);
        TextView click_process_no = myDialog2.findViewById(R.id.click_process_no);
        click_process_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Subscription.this, RequestCallBackActivity.class));
            }
        });
        myDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog2.show();


    }

    private void Show_pop1() {
        // Fills myDialog1 with the yes layout, whose action opens MainActivity.
        myDialog1.setContentView(R.layout.pop_yes_design);
        TextView txtclose = myDialog1.findViewById(R.id.click_process);
        txtclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Subscription.this, MainActivity.class));
            }
        });
        myDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog1.show();


    }


    // send the user's package subscription request
    private void getclickbyuser(String package_token, String package_name) {

        // Every value is concatenated into the query string. Only spaces in the user name are
        // replaced, so a name such as "Tutor User" becomes "Tutor%20User", while package_name is
        // appended as given, e.g. "Tutor Basic" with its space.
        String verify_sub_request_url = "https://www.api-host.example/index.php/ApiData/frontend/package_supscription_request/?email=" + QuickstartPreferences.getUserEmailId(Subscription.this) + "&name=" + QuickstartPreferences.getUserName(Subscription.this).replaceAll(" ", "%20") +
                "&token=" + QuickstartPreferences.getCenterToken(Subscription.this) + "&type=" + QuickstartPreferences.getUserType(Subscription.this) + "&package_token=" + package_token + "&package_name=" + package_name;
        Log.d(TAG, "SUBSCRIPITION_CLICK: " + verify_sub_request_url);
        // POST with a null body: the server gets all of its data from the URL.
        JsonObjectRequest volleyJsonRequest = new JsonObjectRequest(Request.Method.POST, verify_sub_request_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("CLICK", response.toString());
                JSONObject jsonObject = null;
                try {
                    // getString throws JSONException if "status" or "message" is missing. That
                    // exception is only printed, so the confirm dialog stays open.
                    jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    // A status of "0" means the request was refused: the dialog closes and the
                    // server's message is shown. Any other status counts as accepted.
                    if (status.equals("0")) {
                        myDialog.dismiss();
                        myDialog.hide();
                        Toast.makeText(Subscription.this, "" + message, Toast.LENGTH_SHORT).show();
                    } else {
                        myDialog.dismiss();
                        myDialog1.show();
                        // On acceptance, opens the lead dashboard on tab 0 with the center token,
                        // module_status 1 and the user type. finish() then removes this screen
                        // from the back stack.
                        startActivity(new Intent(Subscription.this, LeadDashboardActivity.class).putExtra("tabposition", 0).putExtra("center_token", QuickstartPreferences.getCenterToken(Subscription.this)).putExtra("module_status", 1).putExtra("user_type", QuickstartPreferences.getUserType(Subscription.this)));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, so the confirm dialog remains on screen with no
                // feedback to the user.
                Log.d("Suberror", error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(volleyJsonRequest);
    }


    //method for getting Subscription from center token
    private void getSubscription() {

        // The subscription lookup is keyed only by the stored center token.
        String url = "https://www.api-host.example/index.php/ApiData/frontend/currentsubscription/?center_token=" + QuickstartPreferences.getCenterToken(Subscription.this);
        Log.d(TAG, "SUBSCRIPITION_EVENT: " + url);
        JsonObjectRequest volleyJsonRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //GSON to parse json object
                SubscriptionResponse subscriptionResponse = new Gson().fromJson(response.toString(), SubscriptionResponse.class);
                String status = subscriptionResponse.getStatus();
                if (status.equals("1")) {
                    progressDialog.dismiss();
                    //Get the packages list from subscription response object
                    packages = subscriptionResponse.getPackages();
                    // A missing or empty package list is treated the same as having no
                    // subscription.
                    if (packages == null || packages.size() == 0) {
                        nosub.setVisibility(View.VISIBLE);
                        has_sub.setVisibility(View.GONE);
                    } else {
                        has_sub.setVisibility(View.VISIBLE);
                        nosub.setVisibility(View.GONE);
                        progressDialog.dismiss();
                        //set adapter and its data
                        SubscriptionAdapter subscriptionAdapter = new SubscriptionAdapter(Subscription.this, packages);
                        subscriptionRecyclerView.setAdapter(subscriptionAdapter);
                        // The first package alone decides which cards are shown. "Tutor Growth"
                        // hides both cards, and any other title shows only the growth card as an
                        // upgrade. Tutor Basic is hidden in both branches.
                        if (packages.get(0).getPackageTitle().equals("Tutor Growth")) {
                            tutor_growth.setVisibility(View.GONE);
                            tutor_basic.setVisibility(View.GONE);
                        } else {
                            tutor_growth.setVisibility(View.VISIBLE);
                            tutor_basic.setVisibility(View.GONE);
                        }
                        // A trial status of "2" opens the trial dialog. Its button closes the
                        // dialog and starts the PayUmoney payment for the first package.
                        if (packages.get(0).getTrial_status().equals("2")) {
                            myDialog.setContentView(R.layout.pop_trial_desgn);
                            final AppCompatButton txtclose = myDialog.findViewById(R.id.button);
                            txtclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialog.dismiss();
                                    launchPayUMoneyFlow();
                                }
                            });
                            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            myDialog.show();

                        }
                    }
                } else {
                    // Any status other than "1" falls back to the no-subscription layout.
                    nosub.setVisibility(View.VISIBLE);
                    has_sub.setVisibility(View.GONE);
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("CALEN_EVENTS_error", error.toString());
                progressDialog.dismiss();
            }
        });
        // Volley delivers its callbacks on the main thread, so they run only after this method
        // returns, and by then progressDialog has been assigned below.
        AppController.getInstance().addToRequestQueue(volleyJsonRequest);

        //Progress Dialog
        progressDialog = new ProgressDialog(Subscription.this);
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so the screen stays blocked until a response or error callback dismisses
        // the dialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, including returns from the payment, request and callback
        // screens, so the layout follows the server's latest state.
        getSubscription();
    }


    //For Payumoney

    private void launchPayUMoneyFlow() {
        // The PayUmoney config is a shared instance, so these settings apply to every flow
        // launched afterwards.
        PayUmoneyConfig payUmoneyConfig = PayUmoneyConfig.getInstance();
        payUmoneyConfig.setDoneButtonText("");
        payUmoneyConfig.setPayUmoneyActivityTitle("Study Portal");
        payUmoneyConfig.disableExitConfirmation(true);
        PayUmoneySdkInitializer.PaymentParam.Builder builder = new PayUmoneySdkInitializer.PaymentParam.Builder();

        double amount = 0;
        try {
            // The literal parses to 799.0, and String.valueOf turns it into "799.0".
            // generateHash's URL concatenates the same double, so the builder and the hash request
            // both send "799.0".
            amount = Double.parseDouble("799");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The transaction id is the current time in milliseconds, as decimal text. The same string
        // goes to the builder and to generateHash, so the hash covers the id the flow will use.
        String txnId = System.currentTimeMillis() + "";
        String userMobileNumber = QuickstartPreferences.getUserMobileNumber(Subscription.this);
        // The title and token come from packages.get(0), which is non-empty on this path (see the
        // field note).
        String productName = packages.get(0).getPackageTitle();
        String userName = QuickstartPreferences.getUserName(Subscription.this);
        String userEmailId = QuickstartPreferences.getUserEmailId(Subscription.this);
        String packageTokenNo = packages.get(0).getPackageToken();
        String CenterToken = QuickstartPreferences.getCenterToken(Subscription.this);
        String UserType = QuickstartPreferences.getUserType(Subscription.this);

        String merchantKey = "YOUR_MERCHANT_KEY", merchantID = "YOUR_MERCHANT_ID";

        builder.setAmount(String.valueOf(amount))                          // Payment amount
                .setTxnId(txnId)                                         // Transaction ID
                .setPhone(userMobileNumber)                                     // User Phone number
                .setProductName(productName)                             // Product Name or description
                .setFirstName(userName)                              // User First name
                .setEmail(userEmailId)                                       // User Email ID
                .setsUrl("https://www.payumoney.com/mobileapp/payumoney/success.php")                   // Success URL (surl)
                .setfUrl("https://www.payumoney.com/mobileapp/payumoney/failure.php")                     //Failure URL (furl)
                .setUdf1(packageTokenNo)
                .setUdf2(CenterToken)
                .setUdf3(UserType)
                .setIsDebug(false)                              // Integration environment - true (Debug)/ false(Production)
                .setKey(merchantKey)                        // Merchant key
                .setMerchantId(merchantID);
        try {
            // If build() throws, its message is shown as a toast and no hash is requested, so the
            // payment never starts.
            mPaymentParams = builder.build();

            /*
             * Hash should always be generated from your server side.
             * */
            generateHash(merchantKey, txnId, amount, productName, userName, userEmailId, packageTokenNo, CenterToken, UserType);

        } catch (Exception e) {
            Toast.makeText(Subscription.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }


    private void generateHash(String key, String txnid, double amount, String productinfo, String firstname, String email, String udf1, String udf2, String udf3) {
        Log.d(TAG, "GENERATE_HASH: https://www.api-host.example/index.php/ApiData//PayuPayment/getHash?key=" + key + "&amount=" + amount + "&txnid=" + txnid + "&email=" + email + "&productinfo=" + productinfo + "&firstname=" + firstname + "&udf1=" + udf1 + "&udf2=" + udf2 + "&udf3=" + udf3);
        // A GET with every parameter concatenated as given. Amount appears as the double's string
        // form, e.g. 799.0.
        String getHash = "https://www.api-host.example/index.php/ApiData//PayuPayment/getHash?key=" + key + "&amount=" + amount + "&txnid=" + txnid + "&email=" + email + "&productinfo=" + productinfo + "&firstname=" + firstname + "&udf1=" + udf1 + "&udf2=" + udf2 + "&udf3=" + udf3;
        JsonObjectRequest volleyJsonRequest = new JsonObjectRequest(Request.Method.GET, getHash, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e(TAG, "hash res " + response.toString());
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.toString());
                    String hash = jsonObject.getString("hash");
                    // An empty hash stops the flow with a toast. A missing "hash" key throws
                    // JSONException, which is only printed.
                    if (hash.isEmpty() || hash.equals("")) {

                        Toast.makeText(Subscription.this, "Could not generate hash", Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "hash empty");

                    } else {
                        mPaymentParams.setMerchantHash(hash);
                        // The hash must be set before the flow starts. The flow's outcome comes
                        // back through onActivityResult with REQUEST_CODE_PAYMENT.
                        PayUmoneyFlowManager.startPayUMoneyFlow(mPaymentParams, Subscription.this, R.style.AppTheme_Payu, true);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("CALEN_EVENTS_error", error.toString());
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(volleyJsonRequest);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("MainActivity", "request code " + requestCode + " resultcode " + resultCode);


        //Result of the PayUmoney payment flow
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && data != null) {

            TransactionResponse transactionResponse = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
            ResultModel resultModel = data.getParcelableExtra("result");
            // Only a SUCCESSFUL status with a gateway response is sent to the server. Other
            // statuses in this branch lead to no action.
            if (transactionResponse != null && (transactionResponse.getPayuResponse() != null)) {
                String payuResponse, transactionDetails;
                if (transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.SUCCESSFUL)) {
                    //Success Transaction
                    if (transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.SUCCESSFUL)) {
                        payuResponse = transactionResponse.getPayuResponse();
                        transactionDetails = transactionResponse.getTransactionDetails();
                        Log.d(TAG, "onActivityResult: " + payuResponse);
                        //send the response from payment gateway to the server.
                        try {
                            // payuResponse must be JSON text: a parse failure throws JSONException
                            // before any request is sent, and it is only printed here.
                            sendResponseFromServer(payuResponse);
                        } catch (JSONException e) {
                           e.printStackTrace();
                        }

                    }
                }
            } else if (resultModel != null && resultModel.getError() != null) {
                // When there is no transaction response, the error details from ResultModel are
                // logged instead.
                Log.d(TAG, "Error response : " + resultModel.getError().getTransactionResponse());
            } else {
                Log.d(TAG, "Both objects are null!");
            }
        }
    }

    private void sendResponseFromServer(String object) throws JSONException {
        // The gateway's response string is re-parsed and posted unchanged as the request body.
        JSONObject jsonObject = new JSONObject(object);
        Log.d(TAG, "sendResponseFromServer: " + jsonObject);
        JsonObjectRequest volleyJsonRequest = new JsonObjectRequest(Request.Method.POST, "https://www.api-host.example/index.php/ApiData/PayuPayment/package_subscriptions", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e(TAG, "sendResponseFromServer " + response.toString());
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.toString());

                    // All five keys must be present. A missing one throws JSONException, so
                    // neither result screen opens.
                    String status = jsonObject.getString("status");
                    String txn_id = jsonObject.getString("txn_id");
                    String amount = jsonObject.getString("amount");
                    String currency = jsonObject.getString("currency");
                    String trans_time = jsonObject.getString("trans_time");

                    // Only a status of exactly "1" opens the success screen with the reference,
                    // time, amount and currency. Any other value opens the failed screen without
                    // details.
                    if (status.equals("1")) {
                        //Go to the PaymentSuccessActivity page.
                        startActivity(new Intent(Subscription.this, PaymentSuccessActivity.class)
                                .putExtra("tran_reference", txn_id)
                                .putExtra("payment_time", trans_time)
                                .putExtra("amount", amount)
                                .putExtra("Currency", currency));

                    } else {
                        startActivity(new Intent(Subscription.this, PaymentFailedActivity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("sendResponseFromServer", error.toString());
                // Dismisses the progress dialog created by the last getSubscription call.
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(volleyJsonRequest);
    }


}
