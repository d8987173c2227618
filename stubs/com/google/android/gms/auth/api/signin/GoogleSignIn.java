// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin, play-services-auth): signing
// in needs Google Play services and Google's servers. Only the members the app calls. No Google
// account can sign in here, so there is never a last signed-in account.
// requestPermissions() has no Google sign-in screen to open, so the request ends as if the user
// had cancelled it: the activity gets no RESULT_OK.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Scope;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        if (account == null) {
            return false;
        }
        for (Scope scope : extension.getImpliedScopes()) {
            if (!account.getGrantedScopes().contains(scope)) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
                                          GoogleSignInOptionsExtension extension) {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
