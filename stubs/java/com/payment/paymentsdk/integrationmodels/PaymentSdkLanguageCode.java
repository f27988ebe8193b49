// Stand-in for the PayTabs SDK's language code (not served by any registry; a billing service).
package com.payment.paymentsdk.integrationmodels;

public enum PaymentSdkLanguageCode {
    EN
}
