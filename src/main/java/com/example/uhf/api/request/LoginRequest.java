package com.example.uhf.api.request;

/**
 * Sent as the body of ApiService.login.
 */
public class LoginRequest {
    private String username;
    private String password;

    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
