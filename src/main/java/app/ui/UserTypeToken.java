package app.ui;

import com.garrenia.model.User;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type of a User reply, like app.common.StringListType.
 */
public class UserTypeToken extends TypeToken<User> {

}
