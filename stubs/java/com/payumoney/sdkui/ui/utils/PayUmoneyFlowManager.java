// Stand-in for the PayUmoney SDK's payment flow (not served by any registry; a billing service is
// not rebuilt here): no payment is ever taken; the flow opens PaymentUnavailableActivity, which
// returns RESULT_CANCELED to the caller's onActivityResult (never a successful payment).
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.payumoney.core.PayUmoneySdkInitializer;

public final class PayUmoneyFlowManager {

    public static final int REQUEST_CODE_PAYMENT = 10000;
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";

    private PayUmoneyFlowManager() {
    }

    public static void startPayUMoneyFlow(PayUmoneySdkInitializer.PaymentParam paymentParam, Activity activity,
                                          int style, boolean overrideResultScreen) {
        Intent intent = new Intent(activity, PaymentUnavailableActivity.class);
        intent.putExtra(PaymentUnavailableActivity.EXTRA_AMOUNT, paymentParam.getAmount());
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
