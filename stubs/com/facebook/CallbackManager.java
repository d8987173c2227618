// Stand-in for the Facebook SDK (com.facebook): Facebook Login needs Facebook's servers and app
// registration. Only the members the app calls.
// Receives the login screen's activity result; with no Facebook login screen here, there is none.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
