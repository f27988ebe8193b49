// Stand-in for the PayTabs SDK's payment screen (not served by any registry; a billing service is
// not rebuilt here): no payment is ever taken; every payment attempt is answered through the
// caller's callback as failed (onError), never as finished.
package com.payment.paymentsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.payment.paymentsdk.integrationmodels.PaymentSdkError;
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackPaymentInterface;

public final class PaymentSdkActivity {

    private PaymentSdkActivity() {
    }

    public static void startCardPayment(Activity activity, final PaymentSdkConfigBuilder configuration,
                                        final CallbackPaymentInterface callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new PaymentSdkError("Card payment is not available: "
                        + configuration.cartAmount + " " + configuration.currency + " was not paid."));
            }
        });
    }
}
