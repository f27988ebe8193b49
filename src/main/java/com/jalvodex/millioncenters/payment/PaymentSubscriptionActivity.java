/*
 * Collects a billing address and runs a card payment for a subscription. onCreate reads the
 * subscription id, name and amount from the launching intent and starts a chain of Volley
 * requests: the country list fills the country spinner, a country selection fetches its states,
 * and a state selection fetches its cities. The pay button builds billing data from the form, the
 * selections and stored preferences, then opens the payment SDK with this activity as callback. A
 * finished payment is posted to a server callback whose status picks the success or failure
 * screen; an SDK error goes straight to the failure screen.
 */
package com.jalvodex.millioncenters.payment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.Utility.SearchableSpinner;
import com.jalvodex.millioncenters.model.AllcountryData.AllCountryResponse;
import com.jalvodex.millioncenters.model.AllcountryData.CountrydataItem;
import com.jalvodex.millioncenters.model.CountryCityData.CountryCityResponse;
import com.jalvodex.millioncenters.model.CountryCityData.StatedataItem;
import com.jalvodex.millioncenters.model.countryStateData.CountryStateResponse;
import com.google.gson.Gson;
import com.payment.paymentsdk.PaymentSdkActivity;
import com.payment.paymentsdk.PaymentSdkConfigBuilder;
import com.payment.paymentsdk.integrationmodels.PaymentSdkBillingDetails;
import com.payment.paymentsdk.integrationmodels.PaymentSdkError;
import com.payment.paymentsdk.integrationmodels.PaymentSdkLanguageCode;
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails;
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionType;
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackPaymentInterface;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PaymentSubscriptionActivity extends AppCompatActivity implements CallbackPaymentInterface {
    SearchableSpinner spinner_city, spinner_state, spinner_country;
    /**
     * The three lists are replaced whole by each country, state or city response and are read back
     * by index in the spinner listeners.
     */
    List<CountrydataItem> countryDataItemList1;
    List<StatedataItem> countryDataCityItemList;
    List<com.jalvodex.millioncenters.model.countryStateData.StatedataItem> countryDataStateItemList;
    Button payment_Back, process_payment;
    /**
     * Created in getCountryData and shared by that request's callbacks and by the confirmation
     * error handler in paymentSuccessfully.
     */
    ProgressDialog progressDialog;
    AppCompatEditText edit_Address, edit_Address2, pinCode;
    /**
     * Filled in onPaymentFinish and forwarded as extras to PaymentSuccessActivity once the server
     * confirms the payment.
     */
    String tran_reference, Currency, amount, payment_time;
    /**
     * countryCode receives the selected country's name, not a code. country_CodeISO and stateName
     * stay null until a country or state is selected, and the subscription values come from the
     * intent.
     */
    String countryCode, stateName, country_CodeISO, subscription_Id, subscription_name, subscription_amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_subscription);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Payment");
        // This runs before the spinners are looked up. That works because Volley delivers the
        // response on the main thread after onCreate returns, and by then spinner_country is
        // assigned.
        getCountryData();
        spinner_city = findViewById(R.id.spinner_city);
        spinner_state = findViewById(R.id.spinner_state);
        spinner_country = findViewById(R.id.spinner_country);
        edit_Address = findViewById(R.id.edit_Address);
        edit_Address2 = findViewById(R.id.edit_Address2);
        pinCode = findViewById(R.id.pinCode);

        process_payment = findViewById(R.id.process_payment);
        payment_Back = findViewById(R.id.payment_Back);
        Intent intent = getIntent();
        // getExtras() is null when the intent carries no extras, so this throws. A missing key
        // only gives null, which breaks parseDouble later for the amount.
        subscription_Id = intent.getExtras().getString("subscription_Id");
        subscription_name = intent.getExtras().getString("subscription_name");
        subscription_amount = intent.getExtras().getString("subscription_amount");
        process_payment.setOnClickListener(view -> {
            openPaymentGatewayPage();
        });
        payment_Back.setOnClickListener(view -> {
            finish();
        });
    }

    private void openPaymentGatewayPage() {

        String userID, subscription_Id1, centerToken;
        // The user id part of the reference is the stored user type value from preferences.
        userID = QuickstartPreferences.getUserType(this);
        subscription_Id1 = subscription_Id;
        centerToken = QuickstartPreferences.getCenterToken(this);
        PaymentSdkLanguageCode DEFAULT_LANGUAGE = PaymentSdkLanguageCode.EN;
        // A string such as "49.99" becomes 49.99. A null amount throws NullPointerException and a
        // non-numeric one throws NumberFormatException, ending the click handler.
        double cartAmount = Double.parseDouble(subscription_amount);
        // The parts are joined with "||". For example, user type "2", subscription "17" and token
        // "abc" give "2||17||abc", which is also used as the cart id.
        String tranRef = userID + "||" + subscription_Id1 + "||" + centerToken;
        String cartDesc = subscription_name;
        String currency = "USD";
        String cartID = tranRef;
        PaymentSdkTransactionType transactionType = PaymentSdkTransactionType.SALE;
        // The billing fields are taken positionally: the first address field, the selected country
        // ISO, the stored email, user name and mobile number, the selected state name, the second
        // address field and the pin code.
        String fname = Objects.requireNonNull(edit_Address.getText()).toString();
        // Null if no country has been selected yet.
        String lname = country_CodeISO;
        String email = QuickstartPreferences.getUserEmailId(this);
        String phone = QuickstartPreferences.getUserName(this);
        String cname = QuickstartPreferences.getUserMobileNumber(this);
        // Null until a state has been selected in the state spinner.
        String line1 = stateName;
        String line2 = Objects.requireNonNull(edit_Address2.getText()).toString();
        String zip = Objects.requireNonNull(pinCode.getText()).toString();
        // The billing data goes into an SDK configuration with the cart amount, USD, merchant
        // country IN, the SALE type and the billing screen shown. startCardPayment then reports
        // back through this activity's onError, onPaymentCancel and onPaymentFinish.
        PaymentSdkBillingDetails billingData = new PaymentSdkBillingDetails(fname, lname, email, phone, cname, line1, line2, zip);

        //Set Configurations
        PaymentSdkConfigBuilder payment_sdk_configuration = new PaymentSdkConfigBuilder("YOUR_PROFILE_ID", "YOUR_SERVER_KEY", "YOUR_CLIENT_KEY", cartAmount, currency)
                .setCartDescription(cartDesc)
                .setLanguageCode(DEFAULT_LANGUAGE)
                .setBillingData(billingData)
                .setMerchantCountryCode("IN")
                .setCartId(cartID)
                .setTransactionType(transactionType)
                .showBillingInfo(true)
                .showShippingInfo(false)
                .forceShippingInfo(false)
                .setScreenTitle("SamplePortal")
                .build();

        //############ Start Payment screen ###################
        PaymentSdkActivity.startCardPayment(this, payment_sdk_configuration, this);
    }

    //######################################## COUNTRY DATA API FETCH ###############################
    //######################################## COUNTRY DATA API FETCH ###############################
    //######################################## COUNTRY DATA API FETCH ###############################

    //This is Api for a All Country get
    private void getCountryData() {
        // The GET is queued before the dialog is created. Its callbacks run later on the main
        // thread, so progressDialog is already set when they call dismiss.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(JsonObjectRequest.Method.GET,
                "https://www.sample-portal.example/index.php/ApiData/frontend/getcountryapidata", null, response -> {

            // The dialog is dismissed first, so it closes even if parsing or adapter setup below
            // throws.
            progressDialog.dismiss();
            Gson gson = new Gson();
            // Gson maps the response JSON onto AllCountryResponse. Its country list feeds the
            // country spinner.
            AllCountryResponse jsonInfo = gson.fromJson(response.toString(), AllCountryResponse.class);
            countryDataItemList1 = jsonInfo.getCountrydata();
            setCountryAdapter1(countryDataItemList1);
        }, e -> {
            // A failed request only logs and closes the dialog, leaving the country spinner empty
            // with no retry.
            e.printStackTrace();
            progressDialog.dismiss();
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        // The dialog cannot be cancelled, so the screen stays blocked until the response or error
        // arrives.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    //This is a Country Adapter.
    private void setCountryAdapter1(List<CountrydataItem> countryDataItemList1) {
        // ArrayAdapter shows each item by its toString() value.
        ArrayAdapter<CountrydataItem> countryArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, countryDataItemList1);
        countryArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_country.setAdapter(countryArrayAdapter);
        // A Spinner reports its initial selection after an adapter is set. So the first country is
        // selected automatically and its states load without user action.
        spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Timber.d(countryDataItemList1.get(i).getCountryName());
                // The country name goes into countryCode, and the ISO code into country_CodeISO,
                // which is used for billing and the state request.
                countryCode = countryDataItemList1.get(i).getCountryName();
                country_CodeISO = countryDataItemList1.get(i).getCountryIso();
                Timber.d("onItemSelected: .%s", countryCode);


                // Each selection sends a new state request. Whichever response arrives last
                // replaces the state spinner's adapter.
                getCountryStateData(country_CodeISO);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    //######################################## STATE DATA API FETCH ###############################
    //######################################## STATE DATA API FETCH ###############################
    //######################################## STATE DATA API FETCH ###############################

    //This is a Api for a State api
    private void getCountryStateData(String country_CodeISO) {

        Timber.d("https://www.sample-portal.example/index.php/ApiData/frontend/getstateapidata?ciso=" + country_CodeISO);
        // POST with the country ISO in the query string and no body. There is no progress dialog,
        // and errors are only printed.
        JsonObjectRequest jsonObjectRequest1 = new JsonObjectRequest(JsonObjectRequest.Method.POST,
                "https://www.sample-portal.example/index.php/ApiData/frontend/getstateapidata?ciso=" + country_CodeISO, null, response -> {
            Timber.d("onResponse: %s", response.toString());
            Gson gson = new Gson();
            CountryStateResponse jsonInfo = gson.fromJson(response.toString(), CountryStateResponse.class);
            // The state items carry their own country ISO, which is read back on selection for the
            // city request.
            countryDataStateItemList = jsonInfo.getStatedata();
            Timber.d(countryDataStateItemList.toString());
            setCountryStateAdapter(countryDataStateItemList);
        }, Throwable::printStackTrace);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest1);


    }

    //Thi is a State Adapter.
    private void setCountryStateAdapter(List<com.jalvodex.millioncenters.model.countryStateData.StatedataItem> countryDataStateItemList) {
        Timber.d(countryDataStateItemList.toString());
        // The closed state spinner uses the one-line dropdown layout, unlike the country and city
        // spinners.
        ArrayAdapter<com.jalvodex.millioncenters.model.countryStateData.StatedataItem> countryArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, countryDataStateItemList);
        countryArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_state.setAdapter(countryArrayAdapter);
        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Timber.d(countryDataStateItemList.get(i).getStateName());
                // The chosen state name is kept for the billing address line passed to the SDK.
                stateName = countryDataStateItemList.get(i).getStateName();
                String state_CodeISO1 = countryDataStateItemList.get(i).getStateIso();
                String state_Country_CodeISO2 = countryDataStateItemList.get(i).getCountryIso();
                // The city request uses the state's own country ISO together with the state ISO.
                // As with countries, the initial selection triggers it automatically.
                getCountryCityStateData(state_Country_CodeISO2, state_CodeISO1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    //######################################## CITY DATA API FETCH ###############################
    //######################################## CITY DATA API FETCH ###############################
    //######################################## CITY DATA API FETCH ###############################

    //This is a Api of a Country State City Api.
    private void getCountryCityStateData(String state_Country_CodeISO2, String state_CodeISO1) {
        Timber.d("https://www.sample-portal.example/index.php/ApiData/frontend/getcityapidata?ciso=" + state_Country_CodeISO2 + "&siso=" + state_CodeISO1);
        // POST with the country and state ISO codes as query parameters. Failures are only printed
        // and leave the city spinner unchanged.
        JsonObjectRequest jsonObjectRequest2 = new JsonObjectRequest(JsonObjectRequest.Method.POST,
                "https://www.sample-portal.example/index.php/ApiData/frontend/getcityapidata?ciso=" + state_Country_CodeISO2 + "&siso=" + state_CodeISO1, null, response -> {

            Timber.d("onResponse1: %s", response.toString());

            Gson gson = new Gson();
            CountryCityResponse jsonInfo = gson.fromJson(response.toString(), CountryCityResponse.class);
            // The city response exposes its list through getStatedata, typed with the
            // CountryCityData StatedataItem.
            countryDataCityItemList = jsonInfo.getStatedata();
            Timber.d(countryDataCityItemList.toString());
            setCountryCityAdapter(countryDataCityItemList);
        }, Throwable::printStackTrace);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest2);
    }

    //This is a City Adapter.
    private void setCountryCityAdapter(List<StatedataItem> countryDataCityItemList) {

        // The city adapter replaces any previous one. No selection listener is attached to the
        // city spinner.
        ArrayAdapter<StatedataItem> countryArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, countryDataCityItemList);
        countryArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_city.setAdapter(countryArrayAdapter);

    }

    //Here is an Error it will Catch, if it occur.

    // Payment Library Code Method.
    @Override
    public void onError(PaymentSdkError paymentSdkError) {
        // Any SDK error opens the failure screen. This activity is not finished and stays under
        // it.
        startActivity(new Intent(PaymentSubscriptionActivity.this, PaymentFailedActivity.class));

    }

    //THis is a Payment gone to cancel.
    @Override
    public void onPaymentCancel() {
    }

    //ThiS is a payment success.
    @Override
    public void onPaymentFinish(PaymentSdkTransactionDetails paymentSdkTransactionDetails) {
        //Finish Event will call while transaction status will be Completed
        //You Can send Success Message to the User

        Currency = paymentSdkTransactionDetails.getCartCurrency();
        // The amount is kept as the string the SDK returns and shown unchanged on the success
        // screen.
        amount = paymentSdkTransactionDetails.getCartAmount();
        tran_reference = paymentSdkTransactionDetails.getTransactionReference();
        // requireNonNull throws if the SDK gives no payment result, so nothing is posted to the
        // server in that case.
        payment_time = Objects.requireNonNull(paymentSdkTransactionDetails.getPaymentResult()).getTransactionTime();

        Gson gson = new Gson();
        // The whole transaction details object is serialized to JSON and becomes the body of the
        // server callback.
        String paymentTransactionDetials = gson.toJson(paymentSdkTransactionDetails);
        Timber.d("onPaymentFinish: %s", paymentSdkTransactionDetails.getTransactionReference());
        // The toast appears before the server has confirmed the payment.
        Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
        paymentSuccessfully(paymentTransactionDetials);
    }

    private void paymentSuccessfully(String paymentTransactionDetails) {
        try {
            // The Gson string is parsed back into a JSONObject because JsonObjectRequest takes one
            // as its body.
            JSONObject jsonObject = new JSONObject(paymentTransactionDetails);
            Timber.d("paymentSuccessfully: %s", jsonObject);
            JsonObjectRequest jsonObjectRequest1 = new JsonObjectRequest(JsonObjectRequest.Method.POST,
                    "https://www.sample-portal.example/other/callbackforapp", jsonObject, response -> {
                Timber.d(response.toString());
                JSONObject jsonObject1;
                try {
                    jsonObject1 = new JSONObject(response.toString());
                    // getString throws JSONException when "status" is absent. That is caught below
                    // and only logged, so no result screen opens.
                    String jsonResonse = jsonObject1.getString("status");
                    // Only the exact string "1" counts as confirmed; "0" or any other value opens
                    // the failure screen.
                    if (jsonResonse.equals("1")) {
                        startActivity(new Intent(PaymentSubscriptionActivity.this, PaymentSuccessActivity.class).putExtra("tran_reference", tran_reference)
                                .putExtra("payment_time", payment_time)
                                .putExtra("amount", amount)
                                .putExtra("Currency", Currency));

                        // Finishing removes the payment form, so going back from the success
                        // screen does not return to it.
                        finish();
                    } else {
                        // On a non-"1" status the form stays open beneath the failure screen.
                        startActivity(new Intent(PaymentSubscriptionActivity.this, PaymentFailedActivity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }, e -> {
                Timber.d(e.toString());
                // The dialog dismissed here is the one created for the country request.
                progressDialog.dismiss();
                // The toast includes the transaction reference so the payment can be traced if the
                // server never confirmed it.
                Toast.makeText(PaymentSubscriptionActivity.this, "Payment received but could not be confirmed. Please contact support with reference " + tran_reference, Toast.LENGTH_LONG).show();
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow only finishes this screen; other menu items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }
}
