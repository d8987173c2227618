// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin, play-services-auth): signing
// in needs Google Play services and Google's servers. Only the members the app calls. No Google
// account can sign in here, so there is never a last signed-in account.
// Signing out of nothing succeeds at once.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
