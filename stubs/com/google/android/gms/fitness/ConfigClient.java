// Stand-in for the Google Fit API (com.google.android.gms.fitness, play-services-fitness), which
// the registry does not serve and which needs a signed-in Google account and Google's servers.
// Only the members the app calls.
// Without a signed-in account and Google's servers, calls fail with SIGN_IN_REQUIRED.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigClient {
    ConfigClient() {
    }

    public Task<Void> disableFit() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }
}
