// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin, play-services-auth): signing
// in needs Google Play services and Google's servers. Only the members the app calls. No Google
// account can sign in here, so there is never a last signed-in account.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInAccount {
    private final String email;
    private final Set<Scope> grantedScopes;

    public GoogleSignInAccount(String email, Set<Scope> grantedScopes) {
        this.email = email;
        this.grantedScopes = new HashSet<>(grantedScopes);
    }

    public String getEmail() {
        return email;
    }

    public Set<Scope> getGrantedScopes() {
        return new HashSet<>(grantedScopes);
    }
}
