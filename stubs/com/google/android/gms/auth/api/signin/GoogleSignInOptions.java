// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin, play-services-auth): signing
// in needs Google Play services and Google's servers. Only the members the app calls. No Google
// account can sign in here, so there is never a last signed-in account.
package com.google.android.gms.auth.api.signin;

import java.util.ArrayList;
import java.util.List;

public class GoogleSignInOptions {
    private final List<GoogleSignInOptionsExtension> extensions;

    private GoogleSignInOptions(List<GoogleSignInOptionsExtension> extensions) {
        this.extensions = extensions;
    }

    public List<GoogleSignInOptionsExtension> getExtensions() {
        return new ArrayList<>(extensions);
    }

    public static final class Builder {
        private final List<GoogleSignInOptionsExtension> extensions = new ArrayList<>();

        public Builder addExtension(GoogleSignInOptionsExtension extension) {
            for (GoogleSignInOptionsExtension present : extensions) {
                if (present.getExtensionType() == extension.getExtensionType()) {
                    throw new IllegalStateException("Only one extension per type may be added");
                }
            }
            extensions.add(extension);
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(extensions);
        }
    }
}
