// Stand-in for the PayTabs SDK's error (not served by any registry; a billing service).
package com.payment.paymentsdk.integrationmodels;

public class PaymentSdkError {

    private final String msg;

    public PaymentSdkError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
