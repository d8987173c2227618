package com.garrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.login.listeners.AppUtils;

import com.garrenia.ui.home.HomeActivity;
import com.garrenia.ui.login.LoginActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 1.1: the launcher routes to the login form when logged out, and home when a session is saved. */
public class StartTest extends AppTestBase {

    /** The texts asserted are the English ones: a user who chose English at an earlier start. */
    @Before
    public void english() {
        AppUtils.setAppLocale(RuntimeEnvironment.getApplication(), "en");
    }

    @Test
    public void loggedOutStartShowsTheLoginForm() throws Exception {
        Activity screen = launch();
        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("Log in", "Sign up")));
    }

    @Test
    public void savedSessionStartShowsHome() throws Exception {
        signedInPatient("start@example.com");
        Activity screen = launch();
        assertEquals(HomeActivity.class, screen.getClass());
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("Home", "Chat", "Settings")));
    }
}
