package app.common;

import com.garrenia.model.Registration;

/**
 * Receives a registration result, or notice that registration was cancelled.
 */
public interface RegistrationListener {
    /**
     * @param doctor The result of the registration.
     */
    void onRegistered(Registration doctor);

    void onCancelled();
}
