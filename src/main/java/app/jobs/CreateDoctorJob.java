package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Registration;
import com.garrenia.model.User;

import app.common.UserSession;
import app.payload.RegistrationFailed;
import app.payload.RegistrationSucceeded;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import e.k.b.b0;
import e.k.b.i_2;
import e.k.b.u;

import o.a.a.c_2;

import java.io.File;

/**
 * Registers a doctor account from a Registration: form fields, optional file parts, and repeated
 * id fields. On a 200 reply the returned user and its access token are saved.
 */
public class CreateDoctorJob extends BaseApiJob {
    public Registration registration;

    public CreateDoctorJob(BaseActivity activity, Registration registration) {
        super(activity, new Params(1000));
        this.registration = registration;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String API_ENDPOINT = "https://portal.clinic.example/api/account";
        String url = EditTextUtils.urlWithPath(API_ENDPOINT, "CreateDoctorV2");

        u request = (u) i_2.d(context);
        request.m("GET", url);

        // Each file part is added only when its path is non-null. The path is wrapped in a File as
        // given.
        if (registration.getProfileImage() != null) {
            request.g("profileImage", new File(registration.getProfileImage()));
        }

        if (registration.getCert1_mbbs() != null) {
            request.g("cert1_mbbs", new File(registration.getCert1_mbbs()));
        }

        if (registration.getCert2_mmedsc() != null) {
            request.g("cert2_mmedsc", new File(registration.getCert2_mmedsc()));
        }

        if (registration.getCert3_drmedsc() != null) {
            request.g("cert3_drmedsc", new File(registration.getCert3_drmedsc()));
        }

        if (registration.getCert4_sama() != null) {
            request.g("cert4_sama", new File(registration.getCert4_sama()));
        }

        if (registration.getCert5_phd() != null) {
            request.g("cert5_phd", new File(registration.getCert5_phd()));
        }

        if (registration.getCert6_dfamilymed() != null) {
            request.g("cert6_dfamilymed", new File(registration.getCert6_dfamilymed()));
        }

        if (registration.getCert7_other() != null) {
            request.g("cert7_other", new File(registration.getCert7_other()));
        }

        if (registration.getSignatureFile() != null) {
            request.g("signatureFile", new File(registration.getSignatureFile()));
        }

        request.c("Title", registration.getTitle());
        // Nickname and FullName both carry getFullName().
        request.c("Nickname", registration.getFullName());
        request.c("FullName", registration.getFullName());
        request.c("Email", registration.getEmail());
        request.c("PhoneNumber", registration.getPhoneNumber());
        request.c("Password", registration.getPassword());
        request.c("Gender", String.valueOf(registration.getGender()));
        request.c("IC", registration.getIC());
        // getBirthday() must be non-null here. A NullPointerException would end the job through
        // shouldReRunOnThrowable as RegistrationFailed.
        request.c("Birthday", registration.getBirthday().toString());
        request.c("StateId", String.valueOf(registration.getStateId()));
        request.c("TownshipId", String.valueOf(registration.getTownshipId()));
        // ShowInApp is always sent as "true".
        request.c("ShowInApp", "true");

        if (registration.getLanguage() != null) {
            request.c("Language", registration.getLanguage());
        }

        request.c("CountryId", String.valueOf(registration.getCountryId()));

        if (registration.getCategoryId() != null) {
            request.c("CategoryId", registration.getCategoryId());
        }

        request.c("MedicalSch", registration.getMedicalSch());

        if (registration.getPracticing() != null) {
            request.c("Practicing", registration.getPracticing().toString());
        }

        if (registration.getAddress() != null) {
            request.c("Address", registration.getAddress());
        }

        request.c("RegisterNumber", registration.getRegisterNumber());

        if (registration.getAboutMe() != null) {
            request.c("AboutMe", registration.getAboutMe());
        }

        if (registration.getOtherQualification() != null) {
            request.c("Qualification", registration.getOtherQualification());
        }

        // Each id is sent as its own repeated field. For example, ids [3, 7] send SpecialityId
        // twice. getSpecialityId() and getQualificationId() must be non-null, and an empty list
        // sends no field.
        for (int i = 0; i < registration.getSpecialityId().size(); i++) {
            request.c("SpecialityId", registration.getSpecialityId().get(i));
        }

        for (int i = 0; i < registration.getQualificationId().size(); i++) {
            request.c("QualificationId", registration.getQualificationId().get(i));
        }

        // getFacilitiesId() must also be non-null; an empty list adds no FacilitiesId field.
        if (registration.getFacilitiesId().size() > 0) {
            for (int i = 0; i < registration.getFacilitiesId().size(); i++) {
                request.c("FacilitiesId", registration.getFacilitiesId().get(i));
            }
        }

        u.c_2 httpCall = (u.c_2) request.e();

        b0 response = (b0) ((e.k.a.o0.s) httpCall.B()).get();
        String result = (String) response.b;
        // Any status other than 200 is parsed, posted, and thrown, so nothing is saved.
        if (response.d.b != 200) {
            MyException ex = MyException.parse(result);
            EditTextUtils.postException(ex, c_2.b());
            throw ex;
        }

        // The user and token are saved for every 200 reply, including one whose userId is 0.
        User user = User.fromJson(result);
        UserSession.saveUser(context, user);
        UserSession.saveToken(context, user.getAccessToken());

        // A userId of 0 is reported as RegistrationFailed even though the request returned 200.
        if (user.getUserId() == 0) {
            c_2.b().f(new app.payload.RegistrationFailed());
        } else {
            c_2.b().f(new app.payload.RegistrationSucceeded());
        }

        if (isCancelled()) {
            return;
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    /**
     * Any throwable posts RegistrationFailed and cancels. A registration is never retried
     * automatically.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        c_2.b().f(new app.payload.RegistrationFailed());
        return RetryConstraint.CANCEL;
    }
}
