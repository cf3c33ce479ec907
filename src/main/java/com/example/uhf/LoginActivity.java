/*
 * The launcher wires the login button, then checks for a saved session in SharedPreferences. A
 * session that passes the local checks is confirmed by the server's checkAuth; acceptance sets the
 * static Token.token and opens the dashboard, rejection clears the preferences, and a network
 * failure only hides the spinner. A manual login runs repository.login on a single background
 * thread and posts the result back to the main thread, where the views are updated.
 */
package com.example.uhf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.uhf.api.ApiClient;
import com.example.uhf.api.response.CheckAuthResponse;
import com.example.uhf.constants.Constants;
import com.example.uhf.data.LoginDataSource;
import com.example.uhf.data.LoginRepository;
import com.example.uhf.data.Result;
import com.example.uhf.data.model.LoggedInUser;
import com.example.uhf.databinding.ActivityLoginBinding;
import com.example.uhf.token.Token;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. A saved session younger than Constants.EXPIRATION_TIME whose token the server still
 * accepts opens the dashboard; otherwise the session is cleared and the login form shows.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * One worker thread, so login calls never block the main thread; it is shut down in onDestroy.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.login.setOnClickListener(v -> attemptLogin());
        checkSavedSession();
    }

    private void checkSavedSession() {
        SharedPreferences prefs = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
        String token = prefs.getString(Constants.KEY_TOKEN, null);
        // A missing timestamp defaults to 0, so the age becomes the current epoch time and fails
        // any expiration shorter than that.
        long age = System.currentTimeMillis() - prefs.getLong(Constants.KEY_LOGIN_TIMESTAMP, 0);
        if (!prefs.getBoolean(Constants.KEY_IS_LOGGED_IN, false) || token == null || age >= Constants.EXPIRATION_TIME) {
            // Any failed check clears every key in this preferences file, not only the session
            // keys.
            prefs.edit().clear().apply();
            return;
        }
        binding.loading.setVisibility(View.VISIBLE);
        ApiClient.get().checkAuth("Bearer " + token).enqueue(new Callback<CheckAuthResponse>() {
            @Override
            public void onResponse(Call<CheckAuthResponse> call, Response<CheckAuthResponse> response) {
                binding.loading.setVisibility(View.GONE);
                // A successful HTTP status is not enough; the body must also report success.
                if (response.isSuccessful() && response.body() != null && response.body().getIsSuccess()) {
                    // Later screens, such as OfficeActivity, read this static token for their
                    // Bearer header.
                    Token.token = token;
                    openDashboard();
                } else {
                    prefs.edit().clear().apply();
                }
            }

            @Override
            public void onFailure(Call<CheckAuthResponse> call, Throwable t) {
                // On a network failure the saved session stays, so the next launch tries again,
                // and the login form stays usable.
                binding.loading.setVisibility(View.GONE);
            }
        });
    }

    private void attemptLogin() {
        String username = binding.username.getText().toString().trim();
        // Unlike the username, the password is not trimmed, so spaces in it count.
        String password = binding.password.getText().toString();
        boolean usernameMissing = username.isEmpty();
        boolean passwordMissing = password.isEmpty();
        // A message id of 0 hides the error; both fields are checked before returning, so both
        // errors can show at once.
        showFieldError(binding.usernameError, binding.alert1, usernameMissing ? R.string.invalid_username : 0);
        showFieldError(binding.passwordError, binding.alert2, passwordMissing ? R.string.password_required : 0);
        if (usernameMissing || passwordMissing) {
            return;
        }
        binding.loading.setVisibility(View.VISIBLE);
        // Disabled so that a second login cannot start while one is running; onLoginResult enables
        // it again.
        binding.login.setEnabled(false);
        LoginRepository repository = LoginRepository.getInstance(new LoginDataSource(this));
        executor.execute(() -> {
            Result<LoggedInUser> result = repository.login(username, password);
            // The result is handed to the main looper because views may only be touched on the
            // main thread.
            mainHandler.post(() -> onLoginResult(result));
        });
    }

    private void onLoginResult(Result<LoggedInUser> result) {
        binding.loading.setVisibility(View.GONE);
        binding.login.setEnabled(true);
        if (result instanceof Result.Success) {
            openDashboard();
        } else {
            // Any result that is not a Success is cast to Result.Error, and its exception message
            // is shown under the password field.
            binding.passwordError.setText(((Result.Error) result).getError().getMessage());
            binding.passwordError.setVisibility(View.VISIBLE);
            binding.alert2.setVisibility(View.VISIBLE);
        }
    }

    private void showFieldError(TextView error, View icon, int message) {
        error.setVisibility(message == 0 ? View.GONE : View.VISIBLE);
        icon.setVisibility(message == 0 ? View.GONE : View.VISIBLE);
        if (message != 0) {
            error.setText(message);
        }
    }

    private void openDashboard() {
        startActivity(new Intent(this, DashboardActivity.class));
        // finish() keeps Back on the dashboard from returning to the login screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
