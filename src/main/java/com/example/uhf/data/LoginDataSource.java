package com.example.uhf.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.uhf.R;
import com.example.uhf.api.ApiClient;
import com.example.uhf.api.request.LoginRequest;
import com.example.uhf.api.response.LoginResponse;
import com.example.uhf.constants.Constants;
import com.example.uhf.data.model.LoggedInUser;
import com.example.uhf.token.Token;

import java.io.IOException;

/**
 * Logs in against the server and keeps the session: the token in Token.token and, with the login
 * time, in the Constants.PREFS_NAME preferences. login blocks, so call it off the main thread.
 */
public class LoginDataSource {

    private final Context context;

    public LoginDataSource(Context context) {
        this.context = context.getApplicationContext();
    }

    public Result<LoggedInUser> login(String username, String password) {
        // Without a reply the result is filled in here: a failure, with the network error when the
        // server could not be reached.
        LoginResponse response = new LoginResponse();
        response.setIsSuccess(0);
        try {
            LoginResponse reply = ApiClient.get().login(new LoginRequest(username, password)).execute().body();
            if (reply != null) {
                response = reply;
            }
        } catch (IOException e) {
            response.setError(context.getString(R.string.network_error));
        }
        if (response.getIsSuccess() != 1) {
            String error = response.getError();
            if (error == null || error.isEmpty()) {
                error = context.getString(R.string.login_failed);
            }
            return new Result.Error(new IOException(error));
        }
        Token.token = response.getToken();
        prefs().edit()
                .putBoolean(Constants.KEY_IS_LOGGED_IN, true)
                .putLong(Constants.KEY_LOGIN_TIMESTAMP, System.currentTimeMillis())
                .putString(Constants.KEY_TOKEN, response.getToken())
                .apply();
        return new Result.Success<>(new LoggedInUser(response.getToken()));
    }

    public void logout() {
        Token.token = null;
        prefs().edit().clear().apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
    }
}
