package app.biodata.dialog;

import android.content.DialogInterface;
import android.util.SparseArray;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.garrenia.ui.biodata.EditBiodataActivity;

import e.i.a.c.f.q.d0;
import e.i.a.c.f.q.f0;
import e.i.a.c.f.q.r;
import e.i.a.c.j.i.r0;
import e.i.a.c.r.l_2;

/**
 * Raw SparseArray and BasePendingResult types are used, so unchecked warnings are suppressed for
 * the whole class.
 */
@SuppressWarnings("unchecked")
public class FitSignInListener implements DialogInterface.OnClickListener {

    public final EditBiodataActivity activity;

    public FitSignInListener(EditBiodataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GoogleSignInAccount account = e.i.a.b.p0.d_2.h(activity);
        // Without a signed-in account the click does nothing: no request, no sign-out and no
        // snackbar follow.
        if (account != null) {
            SparseArray array = new SparseArray<>();
            e.i.a.c.i.c_2 options = new e.i.a.c.i.c_2(array, account, null);
            e.i.a.c.f.n.f_2 apiClient = new e.i.a.c.i.a_2(activity, options).g;
            BasePendingResult result = apiClient.i(new r0(apiClient));
            f0 converter = new f0();
            r.b_2 statusConverter = r.a;
            l_2 source = new l_2<>();
            result.a(new d0(result, source, converter, statusConverter));
            // after the request completes, sign out and then report the result
            source.a.k(new FitSignOutTask(activity)).b(activity, new FitDisconnectListener(activity));
        }
    }
}
