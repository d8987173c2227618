// Stand-in for the Facebook SDK (com.facebook): Facebook Login needs Facebook's servers and app
// registration. Only the members the app calls.
// The signed-in user's public profile, kept as the current profile for the process.
package com.facebook;

public final class Profile {
    private static Profile currentProfile;

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }
}
