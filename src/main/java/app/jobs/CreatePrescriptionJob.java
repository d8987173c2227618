package app.jobs;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Prescription;

import app.payload.PrescriptionCreateFailed;
import app.payload.PrescriptionCreated;
import app.payload.ReservedSlotS4;
import app.common.UserSession;
import app.ui.base.BaseActivity;

/**
 * Creates a prescription in one chat room from the prescription's JSON.
 */
public class CreatePrescriptionJob extends BaseApiJob {

    public long chatRoomId;
    public Prescription prescription;

    public CreatePrescriptionJob(BaseActivity baseActivity, long chatRoomId, Prescription prescription) {
        super(baseActivity, e.b.a.a.a_2.L(1000));
        this.chatRoomId = chatRoomId;
        this.prescription = prescription;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        String accessToken = UserSession.getAccessToken(getApplicationContext());
        String url = "https://api.telecare.example/Api/Prescription";
        url = e.b.a.a.a_2.f(this.chatRoomId, e.b.a.a.a_2.x(url, "Create", "accessToken", accessToken), "chatRoomId");

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(getApplicationContext());
        request.m("GET", url);
        request.f("Content-Type", "application/json");
        request.b(this.prescription.toJson());
        e.k.b.b0 hp = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) ((e.k.b.i0.d_2) request).e()).B()).get();

        String out = (String) hp.b;

        int statusCode = hp.d.b;
        if (statusCode != 200) {
            MyException exception = MyException.parse(out);
            e.b.a.a.a_2.G(exception, o.a.a.c_2.b());
            throw exception;
        }

        // PrescriptionCreated goes through f() and ReservedSlotS4 through i(), in this order.
        o.a.a.c_2.b().f(new PrescriptionCreated());
        o.a.a.c_2.b().i(new ReservedSlotS4());

    }

    /**
     * No retry. The job queue also calls onCancel after CANCEL is returned, so one failure can
     * post PrescriptionCreateFailed twice, and listeners must handle repeats.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        o.a.a.c_2.b().f(new PrescriptionCreateFailed());
        return RetryConstraint.CANCEL;
    }

    /**
     * Also reached when the job is cancelled without running, which posts the same failure event.
     */
    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        o.a.a.c_2.b().f(new PrescriptionCreateFailed());
    }

}
