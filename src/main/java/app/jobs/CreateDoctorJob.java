/*
 * Registers a new doctor account by posting a multipart form built from a Registration, then
 * stores the returned user and access token. Files and optional text fields are attached only when
 * their getters return non-null. Each list field is added once per element under one repeated part
 * name. A 200 reply is parsed into a User and saved through UserSession before the outcome event
 * is chosen. Any throwable, including a failed upload or bad parse, ends in
 * DoctorSignUpFailedEvent with no retry.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Registration;
import com.garrenia.model.User;

import app.common.UserSession;
import app.core.payload.DoctorSignUpFailedEvent;
import app.core.payload.DoctorSignUpEvent;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;

import org.greenrobot.eventbus.EventBus;
import java.io.File;

public class CreateDoctorJob extends BaseApiJob {
    public Registration registration;

    public CreateDoctorJob(BaseActivity activity, Registration registration) {
        // Priority 1000, with no network requirement, single-instance tag or group, so the queue
        // does not merge or serialise two registrations.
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
        String url = EditTextUtils.buildUrl(API_ENDPOINT, "CreateDoctorV2");

        Builders.Any.B request = Ion.with(context).load(url);

        // Each file getter holds a path string that is wrapped in a File. A part is added only
        // when a path is present, so certificates the user did not supply are simply absent from
        // the form.
        if (registration.getProfileImage() != null) {
            request.setMultipartFile("profileImage", new File(registration.getProfileImage()));
        }

        if (registration.getCert1_mbbs() != null) {
            request.setMultipartFile("cert1_mbbs", new File(registration.getCert1_mbbs()));
        }

        if (registration.getCert2_mmedsc() != null) {
            request.setMultipartFile("cert2_mmedsc", new File(registration.getCert2_mmedsc()));
        }

        if (registration.getCert3_drmedsc() != null) {
            request.setMultipartFile("cert3_drmedsc", new File(registration.getCert3_drmedsc()));
        }

        if (registration.getCert4_sama() != null) {
            request.setMultipartFile("cert4_sama", new File(registration.getCert4_sama()));
        }

        if (registration.getCert5_phd() != null) {
            request.setMultipartFile("cert5_phd", new File(registration.getCert5_phd()));
        }

        if (registration.getCert6_dfamilymed() != null) {
            request.setMultipartFile("cert6_dfamilymed", new File(registration.getCert6_dfamilymed()));
        }

        if (registration.getCert7_other() != null) {
            request.setMultipartFile("cert7_other", new File(registration.getCert7_other()));
        }

        if (registration.getSignatureFile() != null) {
            request.setMultipartFile("signatureFile", new File(registration.getSignatureFile()));
        }

        // From here the required text fields are set unconditionally, and whatever each getter
        // returns is passed to Ion as is.
        request.setMultipartParameter("Title", registration.getTitle());
        // Nickname is filled from the full name, and the registration supplies no separate
        // nickname value.
        request.setMultipartParameter("Nickname", registration.getFullName());
        request.setMultipartParameter("FullName", registration.getFullName());
        request.setMultipartParameter("Email", registration.getEmail());
        request.setMultipartParameter("PhoneNumber", registration.getPhoneNumber());
        request.setMultipartParameter("Password", registration.getPassword());
        request.setMultipartParameter("Gender", String.valueOf(registration.getGender()));
        request.setMultipartParameter("IC", registration.getIC());
        // getBirthday() must be non-null here. A NullPointerException would end the job through
        // shouldReRunOnThrowable as DoctorSignUpFailedEvent.
        request.setMultipartParameter("Birthday", registration.getBirthday().toString());
        request.setMultipartParameter("StateId", String.valueOf(registration.getStateId()));
        request.setMultipartParameter("TownshipId", String.valueOf(registration.getTownshipId()));
        // ShowInApp is sent as the fixed text "true" for every registration.
        request.setMultipartParameter("ShowInApp", "true");

        if (registration.getLanguage() != null) {
            request.setMultipartParameter("Language", registration.getLanguage());
        }

        request.setMultipartParameter("CountryId", String.valueOf(registration.getCountryId()));

        if (registration.getCategoryId() != null) {
            request.setMultipartParameter("CategoryId", registration.getCategoryId());
        }

        request.setMultipartParameter("MedicalSch", registration.getMedicalSch());

        if (registration.getPracticing() != null) {
            request.setMultipartParameter("Practicing", registration.getPracticing().toString());
        }

        if (registration.getAddress() != null) {
            request.setMultipartParameter("Address", registration.getAddress());
        }

        request.setMultipartParameter("RegisterNumber", registration.getRegisterNumber());

        if (registration.getAboutMe() != null) {
            request.setMultipartParameter("AboutMe", registration.getAboutMe());
        }

        if (registration.getOtherQualification() != null) {
            request.setMultipartParameter("Qualification", registration.getOtherQualification());
        }

        // Adds one SpecialityId part per list entry, so three ids produce three parts with the
        // same name. An empty list adds none. A null list throws here, which ends the job as
        // DoctorSignUpFailedEvent.
        for (int i = 0; i < registration.getSpecialityId().size(); i++) {
            request.setMultipartParameter("SpecialityId", registration.getSpecialityId().get(i));
        }

        // QualificationId and FacilitiesId below follow the same one-part-per-entry rule, with the
        // same behaviour for empty and null lists.
        for (int i = 0; i < registration.getQualificationId().size(); i++) {
            request.setMultipartParameter("QualificationId", registration.getQualificationId().get(i));
        }

        if (registration.getFacilitiesId().size() > 0) {
            for (int i = 0; i < registration.getFacilitiesId().size(); i++) {
                request.setMultipartParameter("FacilitiesId", registration.getFacilitiesId().get(i));
            }
        }

        ResponseFuture<String> httpCall = request.asString();

        // Blocks until the whole multipart upload has been sent and the reply has arrived.
        Response<String> response = httpCall.withResponse().get();
        String result = response.getResult();
        // Any status other than 200 is parsed as an error body, reported on the EventBus and
        // thrown, so the job's failure event is also posted through shouldReRunOnThrowable.
        if (response.getHeaders().code() != 200) {
            MyException ex = MyException.parse(result);
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }

        // The user and its access token are saved before the userId check below. A 200 reply whose
        // userId is 0 therefore still replaces the stored session, even though it is then reported
        // as a failure.
        User user = User.fromJson(result);
        UserSession.saveUser(context, user);
        UserSession.saveToken(context, user.getAccessToken());

        // A userId of 0 is reported as DoctorSignUpFailedEvent even though the request returned 200.
        if (user.getUserId() == 0) {
            EventBus.getDefault().post(new app.core.payload.DoctorSignUpFailedEvent());
        } else {
            EventBus.getDefault().post(new app.core.payload.DoctorSignUpEvent());
        }

        if (isCancelled()) {
            return;
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    /**
     * Any throwable posts DoctorSignUpFailedEvent and cancels. A registration is never retried
     * automatically.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new app.core.payload.DoctorSignUpFailedEvent());
        return RetryConstraint.CANCEL;
    }
}
