// Plain stand-in for Firebase's instance id (the served one needs an initialised FirebaseApp and a
// cloud service): there is no push token here, so getToken() returns null, as it does offline.
package com.google.firebase.iid;

public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
