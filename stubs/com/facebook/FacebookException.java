// Stand-in for the Facebook SDK (com.facebook): Facebook Login needs Facebook's servers and app
// registration. Only the members the app calls.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
