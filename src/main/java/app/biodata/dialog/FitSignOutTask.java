package app.biodata.dialog;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.garrenia.ui.biodata.EditBiodataActivity;

import e.i.a.c.c.a.d.d.h_2;
import e.i.a.c.c.a.d.d.i_2;
import e.i.a.c.f.l_2;
import e.i.a.c.f.n.n.m_2;
import e.i.a.c.f.q.d0;
import e.i.a.c.f.q.f0;
import e.i.a.c.f.q.r;
import e.i.a.c.r.k_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * then() ignores the incoming task and returns source.a, so the chain continues with the sign-out
 * outcome.
 */
public class FitSignOutTask implements e.i.a.c.r.c_2 {

    public final EditBiodataActivity activity;

    public FitSignOutTask(EditBiodataActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(k_2 task) {
        e.i.a.c.i.c_2 fitOptions = activity.getFitOptions();
        HashSet scopes = new HashSet<>();
        HashMap<Integer, e.i.a.c.c.a.d.d.a_2> extensions = new HashMap<>();
        Integer extensionType = 3;
        // sign-in options carrying the fitness options as an extension
        if (extensions.containsKey(extensionType)) {
            throw new IllegalStateException("Only one extension per type may be added");
        }
        fitOptions.a();
        scopes.addAll(fitOptions.a());
        extensions.put(extensionType, new e.i.a.c.c.a.d.d.a_2(fitOptions));
        if (scopes.contains(GoogleSignInOptions.m)) {
            Scope scope = GoogleSignInOptions.l;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        // Copying to a new list fixes the scopes at this point; later changes to the set do not
        // reach the options.
        GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), null, false, false, false,
                null, null, extensions);

        e.i.a.c.c.a.d.b_2 signInClient = new e.i.a.c.c.a.d.b_2(activity, options);
        e.i.a.c.f.n.f_2 apiClient = signInClient.g;
        Context context = signInClient.a;
        // When e() returns 3 no request is sent; the result is completed at once with status e_4.
        boolean completeImmediately = signInClient.e() == 3;
        h_2.a.a("Signing out");
        // Runs before the branch, so it happens whether or not a request is sent.
        h_2.b(context);
        BasePendingResult result;
        if (completeImmediately) {
            Status status = Status.e_4;
            l_2.n(status, "Result must not be null");
            result = new m_2(apiClient);
            result.f(status);
        } else {
            result = apiClient.i(new i_2(apiClient));
        }
        f0 converter = new f0();
        r.b_2 statusConverter = r.a;
        e.i.a.c.r.l_2 source = new e.i.a.c.r.l_2<>();
        result.a(new d0(result, source, converter, statusConverter));
        // The caller gets source.a rather than result, fed from result through d0.
        return source.a;
    }
}
