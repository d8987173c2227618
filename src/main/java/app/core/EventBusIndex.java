/*
 * Builds a fixed lookup table for the GreenRobot EventBus. For each listed screen, service or base
 * class, it records which methods handle which event types, so registering an object does not have
 * to scan its class by reflection. The static initializer fills SUBSCRIBER_INDEX once, when the
 * class loads, by calling putIndex for every entry. EventBus later calls getSubscriberInfo for the
 * class of each object passed to register, and for its superclasses, and gets back either that
 * class's entry or null. Each entry names a method, its single event parameter type, the delivery
 * thread, a priority and whether the subscription is sticky. Every entry here uses ThreadMode.MAIN
 * and priority 0, so the entries differ only by method name, event type and stickiness.
 */
package app.core;

import com.norrolor.fcm.MyFcmListenerService;
import com.garrenia.lab_test.AddPackageActivity;
import com.garrenia.lab_test.LabTestDetailActivity;
import com.garrenia.lab_test.LabTestDetailActivityForDoctor;
import com.garrenia.lab_test.LabTestHistoryActivity;
import com.garrenia.lab_test.LabTestListDialogFragment;
import com.garrenia.lab_test.PersonalInfoActivity;
import com.garrenia.lab_test.TestResultActivity;
import com.garrenia.ui.biodata.BiodataDetailFragment;
import com.garrenia.ui.biodata.EditBiodataFragment;
import com.garrenia.ui.card.AddPaymentActivity;
import com.garrenia.ui.card.BaseCreditCardActivity;
import com.garrenia.ui.card.EditCreditCardActivity;
import com.garrenia.ui.card.SelectPaymentActivity;
import com.garrenia.ui.card.ViewDetailFragment;
import com.garrenia.ui.chat.ChatRoomFragment;
import com.garrenia.ui.chat.ReviewDialog;
import com.garrenia.ui.chatbot.selection.ChatbotSelectionActivity;
import com.garrenia.ui.chatrequest.ApproveChatFragment;
import com.garrenia.ui.confirmation.ConfirmationActivity;
import com.garrenia.ui.customer.CustomerChatFragment;
import com.garrenia.ui.eprescription.AddMedicineDialogFragment;
import com.garrenia.ui.eprescription.AddPrescriptionFragment;
import com.garrenia.ui.eprescription.DeliveryActivity;
import com.garrenia.ui.eprescription.DrugSelectionActivity;
import com.garrenia.ui.eprescription.LogStatusActivity;
import com.garrenia.ui.eprescription.OnsiteDispensaryActivity;
import com.garrenia.ui.eprescription.PrescriptionListFragment;
import com.garrenia.ui.eprescription.SelfCollectionLocationActivity;
import com.garrenia.ui.eprescription.ViewPrescriptionActivity;
import com.garrenia.ui.eprescription.ViewPrescriptionFragment;
import com.garrenia.ui.goals.GoalsDialog;
import com.garrenia.ui.goals.GoalsFragment;
import com.garrenia.ui.home.BiodataFragment;
import com.garrenia.ui.home.ChatFragment;
import com.garrenia.ui.home.CustomerFragment;
import com.garrenia.ui.home.DoctorListFragment;
import com.garrenia.ui.home.EmergencyContactListFragment;
import com.garrenia.ui.home.GroupsFragment;
import com.garrenia.ui.home.HomeActivity;
import com.garrenia.ui.home.HomeFragment;
import com.garrenia.ui.home.HomeFragment2019;
import com.garrenia.ui.home.IncomingFragment;
import com.garrenia.ui.home.LabTestListActivity;
import com.garrenia.ui.home.NewHomeFragment;
import com.garrenia.ui.home.SettingsFragment;
import com.garrenia.ui.login.BranchSelectionActivity;
import com.garrenia.ui.login.ConsentFragment;
import com.garrenia.ui.login.CorporateSelectionActivity;
import com.garrenia.ui.login.CorporateSignUpActivity;
import com.garrenia.ui.login.DoctorSignUpActivity;
import com.garrenia.ui.login.DoctorSignUpFragment1;
import com.garrenia.ui.login.DoctorSignUpFragment2;
import com.garrenia.ui.login.EditCorperatePatientProfileActivity;
import com.garrenia.ui.login.LoginActivity;
import com.garrenia.ui.login.OTPFragment;
import com.garrenia.ui.login.PositionSelectionActivity;
import com.garrenia.ui.login.RegisterActivity;
import com.garrenia.ui.login.RegisterFragment;
import com.garrenia.ui.notification.NotificationListFragment;
import com.garrenia.ui.profile.DoctorProfileActivity;
import com.garrenia.ui.profile.DoctorProfileFragment;
import com.garrenia.ui.profile.EditProfileFragment;
import com.garrenia.ui.remarks.RemarksDialog;
import com.garrenia.ui.remarks.RemarksFragment;
import com.garrenia.ui.review.ReviewListFragment;
import com.garrenia.ui.rewards.RewardsFragment;
import com.garrenia.ui.selfpickup.SelectPickUpActivity;
import com.garrenia.ui.selfpickup.SelfPickUpConfirmationActivity;
import com.garrenia.ui.skinscreening.SkinScreeningResultActivity;
import com.garrenia.ui.skinscreening.UploadSkinImageActivity;
import com.garrenia.ui.topup.NewTopupForm;
import com.garrenia.ui.topup.TopUpFragment;
import com.garrenia.ui.transaction.CashOutActivity;
import com.garrenia.ui.transaction.TransactionHistoryActivity;
import com.garrenia.ui.vaccine.VaccinationFragment;
import com.garrenia.ui.vaccine.VaccineAddRecordFragment;
import com.garrenia.ui.vaccine.VaccineFragment;
import com.garrenia.ui.vaccine.VaccineFragmentActivity;
import com.garrenia.ui.vaccine.VaccineViewFragment;

import app.payload.SignalEvent;
import app.payload.SessionEndEvent;
import app.payload.GoalsPayload;
import app.payload.PatientUpdateFailedEvent;
import app.payload.PrescriptionRecord;
import app.payload.TestAssessmentPaymentFailedEvent;
import app.payload.VaccineList;
import app.core.payload.CardListEvent;
import app.payload.ChatRoomList;
import app.payload.ChatbotSelectList;
import app.payload.GoalsList;
import app.payload.PatientBiodataUpdatedEvent;
import app.payload.TextValue;
import app.payload.TestAssessmentPaidEvent;
import app.payload.VaccineTypeList;
import app.core.payload.CardDefaultEvent;
import app.core.payload.ChatRoomListFailedEvent;
import app.core.payload.ChatbotReplyFailedEvent;
import app.payload.GoalsListErrorEvent;
import app.payload.NameValue;
import app.payload.RemarkRecord;
import app.payload.LabTestList;
import app.payload.PaymentList;
import app.payload.ChatList;
import app.payload.ChatbotReply;
import app.payload.LabeledTime;
import app.payload.Label;
import app.payload.TimestampValue;
import app.payload.RequestFailedEvent;
import app.payload.Identifier;
import app.core.payload.ChatbotSessionFailedEvent;
import app.payload.GroupList;
import app.payload.PaymentStartEvent;
import app.payload.RemarkHolder;
import app.core.events.AssessmentListFailedEvent;
import app.payload.TextHolder;
import app.payload.VideoLink;
import app.payload.ChatbotSessionHolder;
import app.payload.UserHolder;
import app.core.payload.PrescriptionAddedEvent;
import app.payload.RemarkWrapper;
import app.payload.AssessmentHolder;
import app.core.payload.LoginFailedEvent;
import app.core.payload.CardAddedEvent;
import app.core.payload.VideoLinkFailedEvent;
import app.core.payload.ChatbotReplyListFailedEvent;
import app.core.payload.PrescriptionAddFailedEvent;
import app.payload.RemarkList;
import app.core.events.FetchTestAssessmentFailedEvent;
import app.core.payload.LoginCheckEvent;
import app.payload.ConnectionFailedEvent;
import app.payload.ChatRoomHolder;
import app.payload.ChatbotReplyList;
import app.payload.NotificationList;
import app.core.payload.PrescriptionListFailedEvent;
import app.core.payload.RemarkListFailedEvent;
import app.core.payload.LoginCheckFailedEvent;
import app.payload.PaymentDeletedEvent;
import app.payload.ChatRoomFailedEvent;
import app.payload.AlproOutletList;
import app.core.payload.NotificationListFailedEvent;
import app.payload.ReviewList;
import app.payload.TestAssessmentCreatedEvent;
import app.payload.FlagHolder;
import app.core.payload.CardSelectedEvent;
import app.payload.DoctorSyncEvent;
import app.payload.LogStatusList;
import app.payload.NotificationsReadEvent;
import app.core.payload.ReviewListFailedEvent;
import app.payload.TestAssessmentCreateFailedEvent;
import app.core.payload.LogoutFailedEvent;
import app.payload.ChatPair;
import app.payload.OnSiteList;
import app.core.payload.LoginStatusEvent;
import app.payload.TimestampWrapper;
import app.payload.AssessmentList;
import app.payload.PasswordChangeFailedEvent;
import app.payload.LogoutEvent;
import app.payload.ChatEvent;
import app.payload.CustomerList;
import app.core.payload.TransactionRefreshEvent;
import app.core.payload.PrescriptionRefreshEvent;
import app.core.payload.ReviewFailedEvent;
import app.payload.AssessmentWrapper;
import app.payload.PasswordChangedEvent;
import app.payload.PromoCodeHolder;
import app.core.payload.ChatRoomClosedEvent;
import app.payload.ScannedListFailedEvent;
import app.core.payload.CashOutFailedEvent;
import app.payload.PrescriptionList;
import app.payload.RewardList;
import app.payload.RequestErrorEvent;
import app.payload.TextLabel;
import app.payload.TimedText;
import app.payload.TimestampCarrier;
import app.core.payload.CashOutEvent;
import app.payload.FlagWrapper;
import app.payload.ProfileUpdatedEvent;
import app.payload.CategoryList;
import app.payload.ChatAcceptEvent;
import app.payload.UserIdLookupFailedEvent;
import app.payload.BankList;
import app.payload.PrescriptionCount;
import app.payload.OutletGroup;
import app.payload.TestPackageList;
import app.core.payload.AccountCreatedEvent;
import app.core.payload.CategoryListFailedEvent;
import app.payload.NamedTimestamp;
import app.payload.DoctorPage;
import app.core.payload.BankListFailedEvent;
import app.payload.PrescriptionFailed;
import app.core.payload.AccountCreateFailedEvent;
import app.payload.Flag;
import app.payload.CategoryOpenEvent;
import app.payload.ChatRejectedEvent;
import app.payload.BiodataTypeList;
import app.core.payload.PrescriptionActionEvent;
import app.payload.PrescriptionEntry;
import app.payload.TownshipList;
import app.payload.ToggleFlag;
import app.payload.ChatRoomHolder2;
import app.payload.ChatRequestList;
import app.payload.VaccineDoseInfoEvent;
import app.payload.TimedCount;
import app.core.payload.PrescriptionActionFailedEvent;
import app.payload.ConfirmOrderErrorEvent;
import app.core.payload.OtpEvent;
import app.payload.Timestamp;
import app.core.payload.IncomingChatFailedEvent;
import app.payload.ErrorHolder;
import app.payload.ResultHolder;
import app.core.payload.PrescriptionStatusEvent;
import app.payload.TownshipSnapshot;
import app.core.payload.OtpFailedEvent;
import app.payload.ChatRoomRef;
import app.payload.StatusRecord;
import app.core.payload.FacilityListFailedEvent;
import app.payload.PatientCount;
import app.payload.LabeledTimestamp;
import app.payload.SignUpHolder;
import app.core.payload.PaymentPageFailedEvent;
import app.payload.BranchList;
import app.payload.TimeValue;
import app.payload.ChatStatusFailedEvent;
import app.payload.FacilityList;
import app.payload.PatientRef;
import app.payload.ChatNoticeEvent;
import app.payload.DoctorRef;
import app.payload.PaymentPage;
import app.payload.CorporateList;
import app.payload.ChatTimestamp;
import app.payload.ChatsChangedEvent;
import app.payload.GoalsTimestamp;
import app.core.payload.PatientLookupFailedEvent;
import app.payload.DrugsHolder;
import app.payload.SkinCancerAnalysisFailedEvent;
import app.payload.ChatEntry;
import app.payload.Ticks;
import app.payload.ElapsedTime;
import app.payload.SequenceNumber;
import app.payload.MedicationHolder;
import app.payload.SkinCancerAIHolder;
import app.payload.TransactionHolder;
import app.payload.CorporateOptionList;
import app.payload.ChatRoomExitedEvent;
import app.payload.UserChatsChangedEvent;
import app.payload.TimestampFlag;
import app.core.payload.BiodataSaveEvent;
import app.payload.MedicationList;
import app.main.events.CameraDialogClosedEvent;
import app.payload.PositionList;
import app.payload.DeadlineValue;
import app.core.payload.IncomingRequestEvent;
import app.payload.DeadlineFlag;
import app.core.payload.BiodataSaveFailedEvent;
import app.payload.PrescriptionCount2;
import app.payload.VaccinatedUserLabel;
import app.payload.BannerPage;
import app.payload.StartTime;
import app.core.payload.IncomingRequestUpdateEvent;
import app.payload.GoalsHolder;
import app.payload.PatientHolder;
import app.payload.PrescriptionQuantity;
import app.payload.StateList;
import app.payload.VaccinationRecordList;
import core.app.payload.LogoutSuccessEvent;
import core.app.payload.DeactivateFailedEvent;
import app.core.payload.DoctorSignUpEvent;
import app.core.payload.DoctorSignUpFailedEvent;
import app.core.payload.LoginSuccessEvent;
import app.ui.base.BaseActivity;
import app.card.dialog.BaseCardEventActivity;
import app.chatbot.ui.ChatbotFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Maps each subscriber class to the event handler methods it declares. */
public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class, so a class that is not listed gets no entry from a
     * lookup, even if its superclass is listed. Only putIndex writes to it, and the static block
     * calls putIndex for every entry before getSubscriberInfo can run.
     */
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // A plain HashMap whose keys compare by Class identity. A second putIndex for a class that
        // is already present would replace the first entry rather than merge the two handler
        // arrays, so each class must be described completely in a single entry.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The three-argument SubscriberMethodInfo constructor used elsewhere means priority 0 and
        // not sticky; the five-argument form spells out priority 0 and sticky true. All three
        // events here are sticky, so opening this form at once replays the latest NameValue, Label
        // and PaymentStartEvent that were posted with postSticky, if any. TopUpFragment declares
        // the same three.
        putIndex(new SimpleSubscriberInfo(NewTopupForm.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", NameValue.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", Label.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", PaymentStartEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Neither subscription is sticky. This activity sees an OnSiteList or a
        // PrescriptionQuantity only if it is posted while the activity is registered; one posted
        // before register never reaches it.
        putIndex(new SimpleSubscriberInfo(OnsiteDispensaryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", OnSiteList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PrescriptionQuantity.class, ThreadMode.MAIN),
        }));

        // StateList and TownshipSnapshot are replayed from the sticky cache on register, but
        // TownshipList is not, so a township list posted before registration is missed here.
        // EditProfileFragment, DoctorSignUpFragment1 and CorporateSignUpActivity repeat this
        // sticky pattern for the same three types.
        putIndex(new SimpleSubscriberInfo(RegisterFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", StateList.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", TownshipSnapshot.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", TownshipList.class, ThreadMode.MAIN),
        }));

        // Unlike RegisterFragment, this fragment takes TownshipList sticky as well. ErrorHolder is
        // live, and each post of it reaches every registered ErrorHolder subscriber at once,
        // including BaseActivity and the other vaccine screens, not only the screen that made the
        // request.
        putIndex(new SimpleSubscriberInfo(VaccineAddRecordFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", StateList.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", TownshipList.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", VaccinatedUserLabel.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", ErrorHolder.class, ThreadMode.MAIN),
        }));

        // Handles both outcomes of a password change, plus the result of a profile update.
        // EditProfileFragment and SettingsFragment also subscribe to PasswordChangedEvent, so a
        // single post is handled by each of them that is registered at the time.
        putIndex(new SimpleSubscriberInfo(EditCorperatePatientProfileActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PasswordChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PasswordChangeFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ProfileUpdatedEvent.class, ThreadMode.MAIN),
        }));

        // Shares RemarkRecord and TimestampValue with RemarksFragment. When the dialog and the
        // fragment are registered together, one post of either type is handled by both, each on
        // the main thread, one after the other.
        putIndex(new SimpleSubscriberInfo(RemarksDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RemarkRecord.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TimestampValue.class, ThreadMode.MAIN),
        }));

        // All eight types are delivered only while the fragment is registered, because none is
        // sticky. GoalsTimestamp and ElapsedTime also go to GoalsDialog, so a dialog open over
        // this fragment receives the same posts.
        putIndex(new SimpleSubscriberInfo(GoalsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", GoalsList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GoalsListErrorEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TimestampFlag.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DeadlineFlag.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GoalsHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GoalsPayload.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GoalsTimestamp.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ElapsedTime.class, ThreadMode.MAIN),
        }));

        // The OTP outcome arrives as OtpEvent or OtpFailedEvent. ErrorHolder is a third, generic
        // failure path that this fragment shares with many other subscribers.
        putIndex(new SimpleSubscriberInfo(OTPFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", OtpEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", OtpFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ErrorHolder.class, ThreadMode.MAIN),
        }));

        // The only handler, and it is live: a ChatbotSelectList posted before this activity
        // registers never reaches it.
        putIndex(new SimpleSubscriberInfo(ChatbotSelectionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ChatbotSelectList.class, ThreadMode.MAIN),
        }));

        // NotificationList also goes to NewHomeFragment and HomeFragment2019, so a single post can
        // update this list and a home fragment that is registered at the same time.
        putIndex(new SimpleSubscriberInfo(NotificationListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", NotificationList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", NotificationListFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", NotificationsReadEvent.class, ThreadMode.MAIN),
        }));

        // CategoryOpenEvent is sticky, so a refresh posted while this fragment is unregistered is
        // still handled when it next registers. DoctorPage is not sticky, and each post of it also
        // reaches DoctorListFragment.
        putIndex(new SimpleSubscriberInfo(GroupsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", GroupList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DoctorPage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", CategoryOpenEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The status and refresh events are sticky, so a change posted with postSticky while this
        // fragment is unregistered is applied as soon as it registers; the list itself and its
        // failure are received only live. A sticky event stays cached until it is removed or
        // replaced by a newer one of the same type, so it is replayed on every later registration
        // too.
        putIndex(new SimpleSubscriberInfo(PrescriptionListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PrescriptionList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PrescriptionStatusEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", PrescriptionListFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PrescriptionRefreshEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Only ChatRoomHolder2 is sticky. TimeValue also reaches ConfirmationActivity and
        // DoctorProfileFragment, which pair it with ChatRoomRef instead of DoctorRef.
        putIndex(new SimpleSubscriberInfo(DoctorProfileActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DoctorRef.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatRoomHolder2.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", TimeValue.class, ThreadMode.MAIN),
        }));

        // Uses the handler name onHandle rather than onEventMainThread. The name only has to match
        // a method that this exact class declares with the given parameter type, because EventBus
        // looks it up with getDeclaredMethod on the class named in the entry. CardListEvent is
        // live here.
        putIndex(new SimpleSubscriberInfo(EditCreditCardActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHandle", TextHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", PaymentList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", CardListEvent.class, ThreadMode.MAIN),
        }));

        // Same handler names as EditCreditCardActivity, but CardListEvent is sticky here. On
        // register, this activity immediately receives the latest card list posted with
        // postSticky, without waiting for a new post.
        putIndex(new SimpleSubscriberInfo(AddPaymentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHandle", TextHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", CardAddedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", CardListEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Covers both creating and fetching a test assessment, each with a success type and a
        // failure type. AssessmentHolder and FetchTestAssessmentFailedEvent also reach
        // TestResultActivity and LabTestDetailActivity whenever those are registered.
        putIndex(new SimpleSubscriberInfo(LabTestDetailActivityForDoctor.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", TestAssessmentCreatedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", AssessmentHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FetchTestAssessmentFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TestAssessmentCreateFailedEvent.class, ThreadMode.MAIN),
        }));

        // All four are live. The customer list and the lookup by user id have separate failure
        // types, ScannedListFailedEvent and UserIdLookupFailedEvent, so a failure of one request
        // does not look like a failure of the other.
        putIndex(new SimpleSubscriberInfo(CustomerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", CustomerList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ScannedListFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TimestampCarrier.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", UserIdLookupFailedEvent.class, ThreadMode.MAIN),
        }));

        // A single live MedicationList handler. AddMedicineDialogFragment instead takes
        // MedicationHolder, and takes it sticky.
        putIndex(new SimpleSubscriberInfo(DrugSelectionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", MedicationList.class, ThreadMode.MAIN),
        }));

        // LogStatusList is live, and ViewPrescriptionFragment also handles it, so both receive a
        // post when both are registered.
        putIndex(new SimpleSubscriberInfo(LogStatusActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", LogStatusList.class, ThreadMode.MAIN),
        }));

        // Seventeen handlers, all named onEventMainThread, which EventBus tells apart only by
        // parameter type. The last three are sticky, so a room-closed notice, a video link or a
        // video-link failure posted with postSticky is replayed each time this fragment registers,
        // until that sticky event is removed. Timestamp is live here, while ChatFragment takes it
        // sticky.
        putIndex(new SimpleSubscriberInfo(ChatRoomFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ChatRoomHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatRoomFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", Identifier.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatPair.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatTimestamp.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatEntry.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatRoomExitedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DeadlineValue.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", BannerPage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", Timestamp.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LabeledTimestamp.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LabeledTime.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatRoomClosedEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", VideoLink.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", VideoLinkFailedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // VaccinationRecordList is sticky and is also subscribed sticky by VaccinationFragment, so
        // each receives the latest cached list when it registers. ErrorHolder stays live.
        putIndex(new SimpleSubscriberInfo(VaccineViewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", VaccinationRecordList.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", ErrorHolder.class, ThreadMode.MAIN),
        }));

        // The only handler, and it is live, so a DoctorPage posted before this fragment registers
        // is not replayed to it.
        putIndex(new SimpleSubscriberInfo(DoctorListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DoctorPage.class, ThreadMode.MAIN),
        }));

        // When an object of a subclass registers, EventBus walks up its class chain and queries
        // this index for each class. This entry therefore adds the ErrorHolder handler, declared
        // on BaseActivity itself, to any subclass that registers, unless the subclass declares a
        // handler with the same name and parameter type.
        putIndex(new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ErrorHolder.class, ThreadMode.MAIN),
        }));

        // Doctor sign-up reports success and failure as two distinct types, and both are live.
        putIndex(new SimpleSubscriberInfo(DoctorSignUpActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DoctorSignUpEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DoctorSignUpFailedEvent.class, ThreadMode.MAIN),
        }));

        // Six live handlers. RemarkRecord and TimestampValue overlap with RemarksDialog, so a post
        // of either reaches both when both are registered.
        putIndex(new SimpleSubscriberInfo(RemarksFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RemarkList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RemarkListFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RemarkHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RemarkWrapper.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RemarkRecord.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TimestampValue.class, ThreadMode.MAIN),
        }));

        // Adds password, profile and RequestErrorEvent handlers to the state-and-township trio. As
        // in RegisterFragment, only StateList and TownshipSnapshot are replayed on register.
        putIndex(new SimpleSubscriberInfo(EditProfileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", StateList.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", TownshipSnapshot.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", TownshipList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PasswordChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PasswordChangeFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ProfileUpdatedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RequestErrorEvent.class, ThreadMode.MAIN),
        }));

        // Handles only the fetch path of an assessment. The same two types also reach
        // LabTestDetailActivity and LabTestDetailActivityForDoctor when they are registered.
        putIndex(new SimpleSubscriberInfo(TestResultActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", AssessmentHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FetchTestAssessmentFailedEvent.class, ThreadMode.MAIN),
        }));

        // The review list and its failure, both live.
        putIndex(new SimpleSubscriberInfo(ReviewListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ReviewList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ReviewListFailedEvent.class, ThreadMode.MAIN),
        }));

        // Both card events are sticky. On register, the activity receives the latest cached card
        // list and the latest cached card selection, while PaymentList and RequestFailedEvent
        // arrive only if they are posted afterwards.
        putIndex(new SimpleSubscriberInfo(SelectPaymentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHandle", PaymentList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", RequestFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", CardListEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onHandle", CardSelectedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Identical to NewTopupForm's entry. With both registered, one post of any of the three
        // types reaches each of them, and each also gets the cached value when it registers.
        putIndex(new SimpleSubscriberInfo(TopUpFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", NameValue.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", Label.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", PaymentStartEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // TextValue is sticky, so its latest cached value is delivered as soon as the activity
        // registers. PrescriptionCount is live and is also handled by ViewPrescriptionFragment.
        putIndex(new SimpleSubscriberInfo(ViewPrescriptionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", TextValue.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", PrescriptionCount.class, ThreadMode.MAIN),
        }));

        // The order result and its error type, both live.
        putIndex(new SimpleSubscriberInfo(SelfPickUpConfirmationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PrescriptionEntry.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ConfirmOrderErrorEvent.class, ThreadMode.MAIN),
        }));

        // The outlet group and the shared ErrorHolder, both live.
        putIndex(new SimpleSubscriberInfo(SelectPickUpActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", OutletGroup.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ErrorHolder.class, ThreadMode.MAIN),
        }));

        // The only handler, and it is live.
        putIndex(new SimpleSubscriberInfo(LabTestListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", LabTestList.class, ThreadMode.MAIN),
        }));

        // A service rather than a screen, yet ThreadMode.MAIN still delivers on the Android main
        // thread. A post made on the main thread runs the handler synchronously inside post; a
        // post from any other thread is queued to the main looper. HomeActivity handles the same
        // two types.
        putIndex(new SimpleSubscriberInfo(MyFcmListenerService.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", StartTime.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SessionEndEvent.class, ThreadMode.MAIN),
        }));

        // PatientCount, VaccineTypeList and PatientBiodataUpdatedEvent are sticky; SequenceNumber is not.
        putIndex(new SimpleSubscriberInfo(BiodataFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PatientCount.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", VaccineTypeList.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", SequenceNumber.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PatientBiodataUpdatedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Takes PatientCount, VaccineTypeList and Label sticky, like HomeFragment2019, but has no
        // SequenceNumber handler. BannerPage, SignalEvent and NotificationList are live.
        putIndex(new SimpleSubscriberInfo(NewHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PatientCount.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", BannerPage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SignalEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", VaccineTypeList.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", NotificationList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", Label.class, ThreadMode.MAIN, 0, true),
        }));

        // Uses onHandle. The FacilityList result is sticky and replayed on register, while its
        // failure is live, so a failure posted before registration does not reach this fragment
        // but a cached list does.
        putIndex(new SimpleSubscriberInfo(EmergencyContactListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHandle", FacilityList.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onHandle", FacilityListFailedEvent.class, ThreadMode.MAIN),
        }));

        // The deletion result and the connection failure, both live and both via onHandle.
        putIndex(new SimpleSubscriberInfo(ViewDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHandle", PaymentDeletedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", ConnectionFailedEvent.class, ThreadMode.MAIN),
        }));

        // DrugsHolder is the only sticky type, so a drug holder posted with postSticky before this
        // fragment registers still reaches it. PatientRef and the prescription results must be
        // posted while it is registered.
        putIndex(new SimpleSubscriberInfo(AddPrescriptionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PrescriptionAddedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PrescriptionAddFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PatientRef.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PatientLookupFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DrugsHolder.class, ThreadMode.MAIN, 0, true),
        }));

        // The only handler, and it is live.
        putIndex(new SimpleSubscriberInfo(CorporateSelectionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", CorporateList.class, ThreadMode.MAIN),
        }));

        // Nine live handlers cover the login check, login, login status, category list and account
        // creation. Each result is paired with its failure type, except LoginStatusEvent. Because
        // none is sticky, results posted while this activity is unregistered are not delivered to
        // it.
        putIndex(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", LoginCheckEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LoginCheckFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LoginFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LoginStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", CategoryList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", CategoryListFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", AccountCreatedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", AccountCreateFailedEvent.class, ThreadMode.MAIN),
        }));

        // IncomingRequestEvent, IncomingRequestUpdateEvent and Ticks are sticky; the other seven
        // are live. Flag and ToggleFlag also reach SettingsFragment and HomeActivity, and
        // ChatRoomHolder also reaches ChatRoomFragment.
        putIndex(new SimpleSubscriberInfo(IncomingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ChatRequestList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", IncomingChatFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", StatusRecord.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", IncomingRequestEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", IncomingRequestUpdateEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", Ticks.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", ChatRoomHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", Flag.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ToggleFlag.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", UserHolder.class, ThreadMode.MAIN),
        }));

        // PatientBiodataUpdatedEvent is sticky, as in BiodataFragment, so both receive the latest
        // cached update when they register. The save result, the save failure and ResultHolder are
        // live.
        putIndex(new SimpleSubscriberInfo(EditBiodataFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", BiodataSaveEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PatientBiodataUpdatedEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", BiodataSaveFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ResultHolder.class, ThreadMode.MAIN),
        }));

        // PatientCount is live here, although BiodataFragment, NewHomeFragment, HomeFragment2019
        // and SettingsFragment take it sticky. Stickiness is set per subscription, and a replay
        // also requires that the event was posted with postSticky.
        putIndex(new SimpleSubscriberInfo(PersonalInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PatientCount.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PatientHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PatientUpdateFailedEvent.class, ThreadMode.MAIN),
        }));

        // The reward list and FlagWrapper, both live.
        putIndex(new SimpleSubscriberInfo(RewardsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RewardList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FlagWrapper.class, ThreadMode.MAIN),
        }));

        // The delivery result and the shared ErrorHolder, both live.
        putIndex(new SimpleSubscriberInfo(DeliveryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PrescriptionCount2.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ErrorHolder.class, ThreadMode.MAIN),
        }));

        // Shares AccountCreatedEvent and AccountCreateFailedEvent with LoginActivity and
        // RegisterActivity. It also shares LogoutFailedEvent with SettingsFragment, where that
        // event is handled by a method named onLogoutFailed instead.
        putIndex(new SimpleSubscriberInfo(ConsentFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", AccountCreatedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", AccountCreateFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FlagHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LogoutFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ErrorHolder.class, ThreadMode.MAIN),
        }));

        // TransactionRefreshEvent is sticky, so a refresh posted with postSticky while this
        // activity is closed is delivered when it next registers. The page results and
        // TransactionHolder are live.
        putIndex(new SimpleSubscriberInfo(TransactionHistoryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHandle", PaymentPage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", PaymentPageFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", TransactionHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", TransactionRefreshEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The order of entries in the array does not set the order of delivery, because each event
        // type goes only to the handler declared for it.
        putIndex(new SimpleSubscriberInfo(LabTestHistoryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", AssessmentListFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", AssessmentList.class, ThreadMode.MAIN),
        }));

        // The outlet list, the prescription record and the shared error type, all live.
        putIndex(new SimpleSubscriberInfo(SelfCollectionLocationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", AlproOutletList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PrescriptionRecord.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ErrorHolder.class, ThreadMode.MAIN),
        }));

        // The account-creation result and failure, both live.
        putIndex(new SimpleSubscriberInfo(RegisterActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", AccountCreatedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", AccountCreateFailedEvent.class, ThreadMode.MAIN),
        }));

        // The only handler, and it is live.
        putIndex(new SimpleSubscriberInfo(LabTestListDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", TestPackageList.class, ThreadMode.MAIN),
        }));

        // The only handler, and it is sticky: the latest MedicationHolder posted with postSticky
        // is delivered as soon as the dialog registers.
        putIndex(new SimpleSubscriberInfo(AddMedicineDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", MedicationHolder.class, ThreadMode.MAIN, 0, true),
        }));

        // VaccineList, VaccinationRecordList and VaccineDoseInfoEvent are sticky and replayed on
        // register, while ErrorHolder is live.
        putIndex(new SimpleSubscriberInfo(VaccinationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", VaccineList.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", VaccinationRecordList.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", ErrorHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", VaccineDoseInfoEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The same sticky pattern as RegisterFragment: StateList and TownshipSnapshot are replayed
        // on register, and TownshipList is live.
        putIndex(new SimpleSubscriberInfo(DoctorSignUpFragment1.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", StateList.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", TownshipSnapshot.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", TownshipList.class, ThreadMode.MAIN),
        }));

        // This is the class's only handler. If no CameraDialogClosedEvent has been posted sticky,
        // nothing is delivered on register.
        putIndex(new SimpleSubscriberInfo(UploadSkinImageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", CameraDialogClosedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The only handler, and it is sticky: the latest SignUpHolder posted with postSticky is
        // delivered as soon as this fragment registers.
        putIndex(new SimpleSubscriberInfo(DoctorSignUpFragment2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", SignUpHolder.class, ThreadMode.MAIN, 0, true),
        }));

        // Pairs ChatRoomRef with TimeValue, the same two live types that DoctorProfileFragment
        // handles.
        putIndex(new SimpleSubscriberInfo(ConfirmationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ChatRoomRef.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TimeValue.class, ThreadMode.MAIN),
        }));

        // NewHomeFragment's six handlers, with the same stickiness, plus a live SequenceNumber
        // handler, as in BiodataFragment.
        putIndex(new SimpleSubscriberInfo(HomeFragment2019.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PatientCount.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", SequenceNumber.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", BannerPage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SignalEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", VaccineTypeList.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", NotificationList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", Label.class, ThreadMode.MAIN, 0, true),
        }));

        // Three handler names share this class: onEvent takes LogoutEvent sticky, onLogoutFailed
        // takes LogoutFailedEvent live, and the rest use onEventMainThread. Each name must be
        // declared in this class with exactly that parameter type. Otherwise, building the
        // subscriber methods throws an EventBusException when the fragment registers.
        putIndex(new SimpleSubscriberInfo(SettingsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", Flag.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ToggleFlag.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LogoutSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DeactivateFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PatientCount.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", LogoutEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", PasswordChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FlagHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutFailed", LogoutFailedEvent.class, ThreadMode.MAIN),
        }));

        // The biodata type list and TimedCount, both live.
        putIndex(new SimpleSubscriberInfo(BiodataDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", BiodataTypeList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TimedCount.class, ThreadMode.MAIN),
        }));

        // Six live onHandle handlers, identical to BaseCardEventActivity's. Through the superclass
        // walk, they join the handlers of any subclass that registers. A subclass handler with the
        // same name and event type takes the place of the base one, so the two are not both
        // called.
        putIndex(new SimpleSubscriberInfo(BaseCreditCardActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHandle", TextHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", CardAddedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", PaymentList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", RequestFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", CardListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", CardDefaultEvent.class, ThreadMode.MAIN),
        }));

        // ChatRoomRef and TimeValue, both live, as in ConfirmationActivity.
        putIndex(new SimpleSubscriberInfo(DoctorProfileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ChatRoomRef.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TimeValue.class, ThreadMode.MAIN),
        }));

        // Extends the state-and-township pattern with CorporateOptionList and
        // AccountCreateFailedEvent. AccountCreatedEvent is not subscribed here, so only the
        // failure of account creation reaches this activity.
        putIndex(new SimpleSubscriberInfo(CorporateSignUpActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", StateList.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", TownshipSnapshot.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", TownshipList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", AccountCreateFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", CorporateOptionList.class, ThreadMode.MAIN),
        }));

        // Only the shared ErrorHolder, live.
        putIndex(new SimpleSubscriberInfo(VaccineFragmentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ErrorHolder.class, ThreadMode.MAIN),
        }));

        // Mixes two naming styles in one class: the assessment-fetch handlers use
        // onEventMainThread and the payment handlers use onHandle. PaymentList is live here, as in
        // BaseCreditCardActivity and SelectPaymentActivity.
        putIndex(new SimpleSubscriberInfo(LabTestDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", AssessmentHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FetchTestAssessmentFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", PaymentList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", TestAssessmentPaidEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", TestAssessmentPaymentFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", PromoCodeHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", TextLabel.class, ThreadMode.MAIN),
        }));

        // The same six live onHandle handlers as BaseCreditCardActivity. Any subclass of this
        // class that registers also gets them through the superclass walk, unless it declares a
        // handler with the same name and event type.
        putIndex(new SimpleSubscriberInfo(BaseCardEventActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHandle", TextHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", CardAddedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", PaymentList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", RequestFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", CardListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHandle", CardDefaultEvent.class, ThreadMode.MAIN),
        }));

        // The analysis result and its failure, both live.
        putIndex(new SimpleSubscriberInfo(SkinScreeningResultActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", SkinCancerAIHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SkinCancerAnalysisFailedEvent.class, ThreadMode.MAIN),
        }));

        // The session start and end events plus the two flag types, none sticky. The start and end
        // events are shared with MyFcmListenerService, so a post reaches both when both are
        // registered.
        putIndex(new SimpleSubscriberInfo(HomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", StartTime.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SessionEndEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", Flag.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ToggleFlag.class, ThreadMode.MAIN),
        }));

        // Method names are matched exactly, case included. The two failure handlers listed as
        // onEventMainTHread must therefore exist under that spelling, with those parameter types,
        // in this class. All six handlers are live.
        putIndex(new SimpleSubscriberInfo(ChatbotFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ChatbotSessionHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainTHread", ChatbotSessionFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatbotReplyList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainTHread", ChatbotReplyListFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatbotReply.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatbotReplyFailedEvent.class, ThreadMode.MAIN),
        }));

        // The only handler, and it is live.
        putIndex(new SimpleSubscriberInfo(AddPackageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", AssessmentWrapper.class, ThreadMode.MAIN),
        }));

        // Both types also go to GoalsFragment, so when this dialog and that fragment are
        // registered together, each handles the same post.
        putIndex(new SimpleSubscriberInfo(GoalsDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", GoalsTimestamp.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ElapsedTime.class, ThreadMode.MAIN),
        }));

        // The bank list and the cash-out result, each with its failure type, all live.
        putIndex(new SimpleSubscriberInfo(CashOutActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", BankList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", BankListFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", CashOutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", CashOutFailedEvent.class, ThreadMode.MAIN),
        }));

        // Fourteen handlers, eight of them sticky. ChatRoomRef, TimedText, ChatRejectedEvent,
        // ChatAcceptEvent, NamedTimestamp, UserChatsChangedEvent, ChatNoticeEvent and Timestamp
        // are replayed on register. ChatsChangedEvent, StatusRecord and the other four need a live
        // post.
        putIndex(new SimpleSubscriberInfo(ChatFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ChatRoomList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatRoomListFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatRoomRef.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", ProfileUpdatedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DoctorSyncEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", StatusRecord.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TimedText.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", ChatRejectedEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", ChatAcceptEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", NamedTimestamp.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", UserChatsChangedEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", ChatsChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatNoticeEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", Timestamp.class, ThreadMode.MAIN, 0, true),
        }));

        // CategoryList and its failure also reach LoginActivity. BannerPage and SignalEvent are
        // shared with the other home fragments, and all four handlers are live.
        putIndex(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", BannerPage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SignalEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", CategoryList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", CategoryListFailedEvent.class, ThreadMode.MAIN),
        }));

        // Five live handlers for the prescription count, action results and log status.
        // PrescriptionCount and LogStatusList are also handled by ViewPrescriptionActivity and
        // LogStatusActivity.
        putIndex(new SimpleSubscriberInfo(ViewPrescriptionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PrescriptionCount.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PrescriptionFailed.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PrescriptionActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PrescriptionActionFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LogStatusList.class, ThreadMode.MAIN),
        }));

        // The only handler, and it is live.
        putIndex(new SimpleSubscriberInfo(PositionSelectionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PositionList.class, ThreadMode.MAIN),
        }));

        // The only handler, and it is live.
        putIndex(new SimpleSubscriberInfo(BranchSelectionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", BranchList.class, ThreadMode.MAIN),
        }));

        // VaccinatedUserLabel is sticky, as in VaccineAddRecordFragment, and VaccineDoseInfoEvent
        // is sticky, as in VaccinationFragment. ErrorHolder is live.
        putIndex(new SimpleSubscriberInfo(VaccineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", VaccinatedUserLabel.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", VaccineDoseInfoEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", ErrorHolder.class, ThreadMode.MAIN),
        }));

        // StatusRecord is also handled by IncomingFragment and ChatFragment, while
        // ChatStatusFailedEvent is handled only here.
        putIndex(new SimpleSubscriberInfo(ApproveChatFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", StatusRecord.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatStatusFailedEvent.class, ThreadMode.MAIN),
        }));

        // The same two types as ChatFragment's first two handlers, both live.
        putIndex(new SimpleSubscriberInfo(CustomerChatFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ChatRoomList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChatRoomListFailedEvent.class, ThreadMode.MAIN),
        }));

        // The review result and its failure, both live.
        putIndex(new SimpleSubscriberInfo(ReviewDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", TimestampWrapper.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ReviewFailedEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Public and static so the static initializer can call it. The key is taken from
     * info.getSubscriberClass(), so the map key always agrees with the class named inside the
     * entry.
     */
    public static void putIndex(SubscriberInfo info) {
        // HashMap.put overwrites any earlier entry for the same class, which is why each class
        // appears in exactly one putIndex call.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this for each class it inspects while collecting a subscriber's methods,
     * superclasses included. A null answer makes it try its other indexes and, if none knows the
     * class, fall back to reflection for that class.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // An exact-class lookup. The map is fully built by the static block before this instance
        // method can be reached.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches return whatever get returned, so a listed class yields its entry and any
        // other class yields null.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
