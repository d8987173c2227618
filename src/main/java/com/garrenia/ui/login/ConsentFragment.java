/*
 * Shows the consent text in a WebView and, on submit, continues either a standard registration or
 * a TPA registration. onViewCreated picks the consent page by saved language and reads the
 * registration models from the arguments. The submit listener then starts a Firebase messaging
 * token request for a standard registration, or for a TPA registration logs out any current
 * session before opening LoginActivity. Results return through EventBus events handled while the
 * fragment is started; these restore the content view or, on a true FlagHolder, open the login
 * screen.
 */
package com.garrenia.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.RegistrationListener;
import app.common.UserSession;
import app.jobs.LogoutJob;
import app.login.listeners.AppUtils;
import app.login.listeners.ConsentFailureListener;
import app.login.listeners.ConsentSuccessListener;
import app.payload.ErrorHolder;
import app.payload.FlagHolder;
import app.core.payload.AccountCreatedEvent;
import app.core.payload.AccountCreateFailedEvent;
import app.core.payload.LogoutFailedEvent;
import app.util.MiscUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.messaging.FirebaseMessaging;
import com.garrenia.MyApplication;
import com.garrenia.model.Registration;
import com.garrenia.model.TPARegisterModel;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsentFragment extends Fragment {

    @BindView(R.id.contentContainer) public FrameLayout contentContainer;
    @BindView(R.id.progressContainer) public LinearLayout mProgressContainer;
    @BindView(R.id.webview)
    public WebView mWebView;
    @BindView(R.id.submit)
    public Button submit;

    public Registration registration;
    public TPARegisterModel tpaRegistration;

    public Unbinder unbinder;
    public RegistrationListener registerListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement RegistrationListener; onCancelled is called when neither
            // model is present at submit time.
            registerListener = (RegistrationListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement onRegisterListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_consent, container, false);
        return v;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are only delivered between onStart and onStop; any posted while the fragment is
        // stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorHolder event) {
        // Only errors with a non-empty message produce a toast.
        if (!TextUtils.isEmpty(event.error.getErrorMessage())) {
            Toast.makeText(this.getContext(), event.error.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountCreatedEvent event) {
        // Each of these three events only swaps the progress view back to the content.
        setProgressVisible(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountCreateFailedEvent event) {
        setProgressVisible(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutFailedEvent event) {
        setProgressVisible(true, true);
    }

    /**
     * Called with false when a request starts and with true when its result event arrives.
     */
    public final void setProgressVisible(boolean toVisible, boolean setAnimation) {
        MiscUtils.crossFadeViews(contentContainer, mProgressContainer, toVisible, setAnimation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlagHolder event) {
        // A false flag leaves the screen as it is.
        if (event.flag) {
            openLogin();
        }
    }

    public final void openLogin() {
        Context context = getContext();
        // openLogin needs tpaRegistration to be set, since its JSON is passed to LoginActivity
        // under args_corp_reg.
        TPARegisterModel model = this.tpaRegistration;
        Intent i = new Intent(context, LoginActivity.class);
        i.putExtra("args_corp_reg", model.toJson());
        context.startActivity(i);
        // Finishing the activity after starting login takes the consent screen off the back stack.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // JavaScript is enabled before loading so scripts in the bundled consent page can run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The saved language code "my" selects the alternate asset page; any other value loads the
        // default page.
        if(AppUtils.getSavedLanguage(getActivity()).equals("my")) {
            mWebView.loadUrl("file:///android_asset/telemed_consent_mm.html");
        }else {
            mWebView.loadUrl("file:///android_asset/telemed_consent.html");
        }
        if(getArguments()!=null){
            // Both models are read when present, though ConsentActivity passes at most one.
            if(getArguments().getString("REGISTRATION")!=null){
                registration = Registration.fromJson(getArguments().getString("REGISTRATION"));
            }
            if(getArguments().getString("TPA_REGISTRATION")!=null){
                tpaRegistration = TPARegisterModel.fromJson(getArguments().getString("TPA_REGISTRATION"));
            }
        }
        submit.setOnClickListener(new RegisterClickListener());
    }

    public class RegisterClickListener implements View.OnClickListener {
            public final ConsentFragment fragment = ConsentFragment.this;

            @Override
            public void onClick(View view) {

                // The order of checks decides the path: no network shows a snackbar, then a
                // standard registration wins over a TPA one, and with neither the host is told the
                // flow was cancelled.
                if(MiscUtils.isNetworkConnected(getActivity())) {
                    if (registration != null) {

                        // Shows the progress view while the token request runs.
                        setProgressVisible(false, true);
                        // Both outcomes go to listeners built with `this`, which here is the
                        // RegisterClickListener, not the fragment.
                        Task<String> task = FirebaseMessaging.getInstance().getToken();
                        // The success listener is tied to the activity, so it is removed if the
                        // activity stops before the token arrives.
                        task.addOnSuccessListener(getActivity(), new ConsentSuccessListener(this));

                        // Handle failure
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD,
                                new ConsentFailureListener(this));
                    } else if (tpaRegistration != null) {
                        // End an existing session before opening the login screen
                        if (UserSession.isLoggedIn(getContext())) {
                            // The logout result arrives as an event; LogoutFailedEvent restores
                            // the content.
                            setProgressVisible(false, true);
                            MyApplication.enqueueJob(new LogoutJob(UserSession.getToken(ConsentFragment.this.getContext())));
                        } else {
                            // With no session there is nothing to end, so login opens at once.
                            openLogin();
                        }
                    } else {
                        registerListener.onCancelled();
                    }
                }else{
                    MiscUtils.showInternetRequiredSnackbar(getView());
                }
            }
    }
}
