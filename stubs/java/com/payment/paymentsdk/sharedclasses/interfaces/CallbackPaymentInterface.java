// Stand-in for the PayTabs SDK's payment callback (not served by any registry; a billing service).
package com.payment.paymentsdk.sharedclasses.interfaces;

import com.payment.paymentsdk.integrationmodels.PaymentSdkError;
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails;

public interface CallbackPaymentInterface {
    void onError(PaymentSdkError paymentSdkError);

    void onPaymentCancel();

    void onPaymentFinish(PaymentSdkTransactionDetails paymentSdkTransactionDetails);
}
