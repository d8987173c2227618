/*
 * Wraps one SignUpInfo reference in a public field assigned by the constructor.
 */
package app.payload;

import com.garrenia.model.SignUpInfo;

public class SignUpHolder {
    public SignUpInfo info;

    public SignUpHolder(SignUpInfo info) {
        this.info = info;
    }
}
