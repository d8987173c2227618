// Stand-in for the Facebook SDK (com.facebook): Facebook Login needs Facebook's servers and app
// registration. Only the members the app calls.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
