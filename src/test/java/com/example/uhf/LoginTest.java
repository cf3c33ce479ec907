/*
 * Drives LoginActivity against the test server through its form and checks three things that must
 * agree after each step: whether the activity finishes and what starts next, the session keys in
 * the app's shared preferences, and the static Token.token. Sessions come either from a real
 * logIn() or from saveSession, which writes the keys directly and back-dates the stored timestamp.
 */
package com.example.uhf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.uhf.constants.Constants;
import com.example.uhf.token.Token;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start, the saved session, logging in and out. */
public class LoginTest extends AppTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static LoginActivity start() {
        return open(LoginActivity.class, null);
    }

    private static void type(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    /**
     * Stores a logged-in session whose timestamp is age milliseconds in the past; commit() writes
     * synchronously, so the values are in place before the activity starts and reads them.
     */
    private static void saveSession(String token, long age) {
        prefs().edit().putBoolean(Constants.KEY_IS_LOGGED_IN, true)
                .putLong(Constants.KEY_LOGIN_TIMESTAMP, System.currentTimeMillis() - age)
                .putString(Constants.KEY_TOKEN, token).commit();
    }

    @Test
    public void goodLoginOpensTheDashboardAndSavesTheSession() {
        LoginActivity login = start();
        assertFalse(login.isFinishing());
        type(login, "admin", "admin123");
        // Login goes over the network, so the test waits for the activity to finish instead of
        // asserting right after the click.
        waitUntil(login::isFinishing);
        next(login, DashboardActivity.class);
        assertTrue(prefs().getBoolean(Constants.KEY_IS_LOGGED_IN, false));
        assertEquals(Token.token, prefs().getString(Constants.KEY_TOKEN, null));
    }

    @Test
    public void aFreshSavedSessionOpensTheDashboard() throws Exception {
        // A real login first yields a token the server accepts; saving it one minute old and then
        // clearing Token.token means a matching token afterwards can only have come from the
        // preferences.
        logIn();
        saveSession(Token.token, 60_000);
        Token.token = null;
        LoginActivity login = start();
        waitUntil(login::isFinishing);
        next(login, DashboardActivity.class);
        assertEquals(prefs().getString(Constants.KEY_TOKEN, null), Token.token);
    }

    @Test
    public void anExpiredOrRejectedSessionIsClearedAndShowsTheForm() throws Exception {
        logIn();
        // One millisecond past Constants.EXPIRATION_TIME: expired by age, although the token
        // itself is valid.
        saveSession(Token.token, Constants.EXPIRATION_TIME + 1);
        LoginActivity login = start();
        // The token key disappearing shows the saved session was handled; the activity must still
        // be showing the form.
        waitUntil(() -> !prefs().contains(Constants.KEY_TOKEN));
        assertFalse(login.isFinishing());

        // Age 0 is fresh by time, so here the session must be cleared because the made-up token is
        // rejected.
        saveSession("not-a-token", 0);
        login = start();
        waitUntil(() -> !prefs().contains(Constants.KEY_TOKEN));
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldsShowTheirErrorsAndSendNothing() {
        LoginActivity login = start();
        type(login, "", "");
        assertEquals(View.VISIBLE, login.findViewById(R.id.usernameError).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.alert_1).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.passwordError).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.alert_2).getVisibility());

        // Only the username is filled: its error hides and the password error stays, while loading
        // staying GONE and Token.token still null show that no request went out.
        type(login, "admin", "");
        assertEquals(View.GONE, login.findViewById(R.id.usernameError).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.passwordError).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.loading).getVisibility());
        assertFalse(login.isFinishing());
        assertNull(Token.token);
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        LoginActivity login = start();
        type(login, "admin", "wrong");
        TextView error = login.findViewById(R.id.passwordError);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Invalid username or password", error.getText().toString());
        assertFalse(login.isFinishing());
        assertNull(Token.token);
    }

    @Test
    public void withoutTheServerLoginSaysSo() {
        // With the server stopped the request fails, and the password error must show the app's
        // network_error string rather than a server message.
        server.stop();
        LoginActivity login = start();
        type(login, "admin", "admin123");
        TextView error = login.findViewById(R.id.passwordError);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(login.getString(R.string.network_error), error.getText().toString());
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() {
        LoginActivity login = start();
        type(login, "admin", "admin123");
        waitUntil(login::isFinishing);
        DashboardActivity dashboard = next(login, DashboardActivity.class);
        // The logout entry sits in the navigation overlay, which the right icon opens.
        click(dashboard, R.id.right_icon);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.navigation_overlay).getVisibility());
        click(dashboard, R.id.menu_logout);
        assertTrue(dashboard.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertNull(Token.token);
        assertFalse(prefs().contains(Constants.KEY_IS_LOGGED_IN));
    }
}
