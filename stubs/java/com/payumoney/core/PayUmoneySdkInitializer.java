// Stand-in for the PayUmoney SDK's payment parameters (not served by any registry; a billing
// service): keeps the amount of the payment asked for.
package com.payumoney.core;

public final class PayUmoneySdkInitializer {

    private PayUmoneySdkInitializer() {
    }

    public static class PaymentParam {
        private final String amount;

        private PaymentParam(Builder builder) {
            amount = builder.amount;
        }

        public String getAmount() {
            return amount;
        }

        public void setMerchantHash(String hash) {
        }

        /**
         * Only the amount is kept. Every other setter, and setMerchantHash above, discards its
         * value, whereas the PayUmoney SDK carries these fields in the payment it starts.
         */
        public static class Builder {
            private String amount;

            public Builder setAmount(String amount) {
                this.amount = amount;
                return this;
            }

            public Builder setTxnId(String txnId) {
                return this;
            }

            public Builder setPhone(String phone) {
                return this;
            }

            public Builder setProductName(String productName) {
                return this;
            }

            public Builder setFirstName(String firstName) {
                return this;
            }

            public Builder setEmail(String email) {
                return this;
            }

            public Builder setsUrl(String successUrl) {
                return this;
            }

            public Builder setfUrl(String failureUrl) {
                return this;
            }

            public Builder setUdf1(String udf1) {
                return this;
            }

            public Builder setUdf2(String udf2) {
                return this;
            }

            public Builder setUdf3(String udf3) {
                return this;
            }

            public Builder setIsDebug(boolean debug) {
                return this;
            }

            public Builder setKey(String key) {
                return this;
            }

            public Builder setMerchantId(String merchantId) {
                return this;
            }

            public PaymentParam build() {
                return new PaymentParam(this);
            }
        }
    }
}
