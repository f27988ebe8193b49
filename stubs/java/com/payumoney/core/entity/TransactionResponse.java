// Stand-in for the PayUmoney SDK's transaction response (not served by any registry; a billing
// service). The stand-in never completes a payment, so none is ever handed to the app.
package com.payumoney.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionResponse implements Parcelable {

    public enum TransactionStatus {
        SUCCESSFUL, FAILED, CANCELLED
    }

    public static final Creator<TransactionResponse> CREATOR = new Creator<TransactionResponse>() {
        @Override
        public TransactionResponse createFromParcel(Parcel in) {
            return new TransactionResponse();
        }

        @Override
        public TransactionResponse[] newArray(int size) {
            return new TransactionResponse[size];
        }
    };

    public TransactionStatus getTransactionStatus() {
        return TransactionStatus.CANCELLED;
    }

    public String getPayuResponse() {
        return null;
    }

    public String getTransactionDetails() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
