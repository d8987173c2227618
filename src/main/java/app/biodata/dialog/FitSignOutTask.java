/*
 * Continuation run after the disable-Fit task. It ignores that task's result and returns the
 * Google sign-out task, so the chained task completes only when sign-out finishes.
 */
package app.biodata.dialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.garrenia.ui.biodata.EditBiodataActivity;

public class FitSignOutTask implements Continuation<Void, Task<Void>> {

    public final EditBiodataActivity activity;

    public FitSignOutTask(EditBiodataActivity activity) {
        this.activity = activity;
    }

    /**
     * The incoming task is never inspected, so sign-out runs even when disabling Fit failed.
     */
    @Override
    public Task<Void> then(Task<Void> task) {
        // sign-in options carrying the fitness options as an extension
        GoogleSignInOptions options = new GoogleSignInOptions.Builder()
                .addExtension(activity.getFitOptions())
                .build();
        return GoogleSignIn.getClient(activity, options).signOut();
    }
}
