// Stand-in for the PayTabs SDK's transaction type (not served by any registry; a billing service).
package com.payment.paymentsdk.integrationmodels;

public enum PaymentSdkTransactionType {
    SALE
}
