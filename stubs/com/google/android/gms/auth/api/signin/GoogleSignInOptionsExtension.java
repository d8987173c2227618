// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin, play-services-auth): signing
// in needs Google Play services and Google's servers. Only the members the app calls. No Google
// account can sign in here, so there is never a last signed-in account.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.List;

public interface GoogleSignInOptionsExtension {
    int FITNESS = 3;

    int getExtensionType();

    List<Scope> getImpliedScopes();
}
