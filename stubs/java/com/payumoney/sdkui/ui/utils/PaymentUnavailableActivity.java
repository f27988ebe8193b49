// Stand-in screen for the PayUmoney SDK's payment flow (not served by any registry; a billing
// service is not rebuilt here): says the payment was not made and always returns RESULT_CANCELED.
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PaymentUnavailableActivity extends Activity {

    static final String EXTRA_AMOUNT = "com.payumoney.sdkui.AMOUNT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        TextView message = new TextView(this);
        message.setText("PayUmoney is not available: the payment of "
                + getIntent().getStringExtra(EXTRA_AMOUNT) + " was not made.");
        content.addView(message);
        Button close = new Button(this);
        close.setText("OK");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        content.addView(close);
        setContentView(content);
    }
}
