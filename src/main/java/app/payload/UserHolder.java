/*
 * Wraps a single User reference in a public field.
 */
package app.payload;

import com.garrenia.model.User;

public class UserHolder {

    public User user;

    public UserHolder(User user) {
        this.user = user;
    }
}
