/*
 * Keeps the user session in the default SharedPreferences: the token, the user and a
 * vaccinated-user record stored as JSON, and a few flags. The current user is also cached in a
 * static field, read from prefs when first needed, with a new User of role 4 as the fallback.
 * Login state depends only on the token. logout clears the field and the stored session keys.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.garrenia.model.User;
import com.garrenia.model.VaccinatedUser;

public class UserSession {

    public static User currentUser;

    /**
     * Never returns null. When there is no stored user, the role-4 default is cached too, so prefs
     * are not checked again until logout or saveUser resets the field.
     */
    public static User getCurrentUser(Context ctx) {
        if (currentUser == null) {
            currentUser = readUserFromPrefs(ctx); // attempt to read the user
        }

        if (currentUser == null) {
            currentUser = new User(); // default user
            currentUser.setRole(4);
        }

        return currentUser;
    }

    public static String getToken(Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Gives an empty string, not null, when no token is saved.
        return prefs.getString("token", "");
    }

    /**
     * Returns null when the key is missing or empty; parsing is left to User.fromJson.
     */
    public static User readUserFromPrefs(Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        String userJson = prefs.getString("user", null);

        User user = null;
        if (!TextUtils.isEmpty(userJson)) {
            user = User.fromJson(userJson);
        }

        return user;
    }

    public static VaccinatedUser getVaccinatedUser(Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        String userJson = prefs.getString("vaccinated_user", null);

        VaccinatedUser user = null;
        if (!TextUtils.isEmpty(userJson)) {
            user = VaccinatedUser.fromJson(userJson);
        }

        return user;
    }

    public static boolean isLoggedIn(Context ctx) {
        return !TextUtils.isEmpty(getToken(ctx));
    }

    /**
     * Only role 2 passes; with no stored user the role-4 default makes this false.
     */
    public static boolean isDoctor(Context ctx) {
        if (currentUser == null) {
            getCurrentUser(ctx);
        }

        User user = getCurrentUser(ctx);
        return user != null && currentUser.getRole() == 2;
    }

    public static void logout(Context ctx) {
        currentUser = null;
        // commit writes the removals synchronously before fit_dialog is reset with the
        // asynchronous apply; vaccinated_user is not among the removed keys.
        PreferenceManager.getDefaultSharedPreferences(ctx)
                .edit()
                .remove("user")
                .remove("token")
                .remove("last_msg_date_time")
                .remove("unread_count_time")
                .remove("catergory_id")
                .remove("is_notification_updated")
                .commit();
        PreferenceManager.getDefaultSharedPreferences(ctx)
                .edit()
                .putBoolean("fit_dialog",false)
                .apply();

    }



    /**
     * Returns commit's result, which is true when the value was written to storage.
     */
    public static boolean setNotificationUpdated(Context ctx, boolean test) {

        return PreferenceManager.getDefaultSharedPreferences(ctx)
                .edit()
                .putBoolean("is_notification_updated", test)
                .commit();
    }

    public static boolean saveToken(Context ctx, String token) {
        return PreferenceManager.getDefaultSharedPreferences(ctx)
                .edit()
                .putString("token", token)
                .commit();
    }

    /**
     * user must not be null because toJson is called on it; the static field is set after the
     * write, so getCurrentUser returns this same object at once.
     */
    public static void saveUser(Context ctx, User user) {
        PreferenceManager.getDefaultSharedPreferences(ctx)
                .edit()
                .putString("user", user.toJson())
                .commit();

        currentUser = user;
    }

    public static void saveVaccinatedUser(Context ctx, VaccinatedUser user) {
        PreferenceManager.getDefaultSharedPreferences(ctx)
                .edit()
                .putString("vaccinated_user", user.toJson())
                .commit();

    }

    /**
     * Stores the current wall-clock time in milliseconds.
     */
    public static boolean updateUnreadCountTime(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx)
                .edit()
                .putLong("unread_count_time", System.currentTimeMillis())
                .commit();
    }
}
