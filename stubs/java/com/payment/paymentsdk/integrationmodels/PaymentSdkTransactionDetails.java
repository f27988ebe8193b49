// Stand-in for the PayTabs SDK's transaction details (not served by any registry; a billing
// service). The stand-in never completes a payment, so none is ever handed to the app.
package com.payment.paymentsdk.integrationmodels;

public class PaymentSdkTransactionDetails {

    public static class PaymentResult {
        private String transactionTime;

        public String getTransactionTime() {
            return transactionTime;
        }
    }

    private String cartCurrency;
    private String cartAmount;
    private String transactionReference;
    private PaymentResult paymentResult;

    public String getCartCurrency() {
        return cartCurrency;
    }

    public String getCartAmount() {
        return cartAmount;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public PaymentResult getPaymentResult() {
        return paymentResult;
    }
}
