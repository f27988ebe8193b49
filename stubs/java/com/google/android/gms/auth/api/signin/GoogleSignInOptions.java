// Plain stand-in for Google sign-in's options (play-services-auth): see Auth. Holds what the app asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Api;

/**
 * Keeps only whether email was requested, while the library's options also carry scopes and other
 * requests.
 */
public final class GoogleSignInOptions implements Api.ApiOptions.HasOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);

    final boolean email;

    private GoogleSignInOptions(boolean email) {
        this.email = email;
    }

    public static final class Builder {
        private boolean email;

        public Builder(GoogleSignInOptions options) {
            email = options.email;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(email);
        }
    }
}
