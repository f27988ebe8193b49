// Stand-in for the PayUmoney SDK's screen settings (not served by any registry; a billing service
// is not rebuilt here): accepted; the stand-in has no payment screen for them to shape.
package com.payumoney.core;

public final class PayUmoneyConfig {

    private static final PayUmoneyConfig INSTANCE = new PayUmoneyConfig();

    private PayUmoneyConfig() {
    }

    public static PayUmoneyConfig getInstance() {
        return INSTANCE;
    }

    public void setDoneButtonText(String text) {
    }

    public void setPayUmoneyActivityTitle(String title) {
    }

    public void disableExitConfirmation(boolean disable) {
    }
}
