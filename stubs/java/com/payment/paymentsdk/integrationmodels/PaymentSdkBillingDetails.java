// Stand-in for the PayTabs SDK's billing details (not served by any registry; a billing service):
// the stand-in takes no payment, so the details are not sent anywhere.
package com.payment.paymentsdk.integrationmodels;

public class PaymentSdkBillingDetails {

    public PaymentSdkBillingDetails(String firstName, String lastName, String email, String phone,
                                    String city, String line1, String line2, String zip) {
    }
}
