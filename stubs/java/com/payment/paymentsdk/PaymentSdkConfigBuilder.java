// Stand-in for the PayTabs SDK's payment configuration (not served by any registry; a billing
// service): keeps the cart amount and currency; the other settings have no payment screen to shape.
package com.payment.paymentsdk;

import com.payment.paymentsdk.integrationmodels.PaymentSdkBillingDetails;
import com.payment.paymentsdk.integrationmodels.PaymentSdkLanguageCode;
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionType;

public class PaymentSdkConfigBuilder {

    final double cartAmount;
    final String currency;

    /**
     * The profile id and both keys are dropped, and every setter below ignores its value. Only the
     * cart amount and currency are kept, and they only reach the error message.
     */
    public PaymentSdkConfigBuilder(String profileId, String serverKey, String clientKey, double cartAmount, String currency) {
        this.cartAmount = cartAmount;
        this.currency = currency;
    }

    public PaymentSdkConfigBuilder setCartDescription(String cartDescription) {
        return this;
    }

    public PaymentSdkConfigBuilder setLanguageCode(PaymentSdkLanguageCode languageCode) {
        return this;
    }

    public PaymentSdkConfigBuilder setBillingData(PaymentSdkBillingDetails billingData) {
        return this;
    }

    public PaymentSdkConfigBuilder setMerchantCountryCode(String merchantCountryCode) {
        return this;
    }

    public PaymentSdkConfigBuilder setCartId(String cartId) {
        return this;
    }

    public PaymentSdkConfigBuilder setTransactionType(PaymentSdkTransactionType transactionType) {
        return this;
    }

    public PaymentSdkConfigBuilder showBillingInfo(boolean show) {
        return this;
    }

    public PaymentSdkConfigBuilder showShippingInfo(boolean show) {
        return this;
    }

    public PaymentSdkConfigBuilder forceShippingInfo(boolean force) {
        return this;
    }

    public PaymentSdkConfigBuilder setScreenTitle(String screenTitle) {
        return this;
    }

    public PaymentSdkConfigBuilder build() {
        return this;
    }
}
