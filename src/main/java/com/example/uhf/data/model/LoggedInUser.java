package com.example.uhf.data.model;

/**
 * The user a login succeeded for, known to the server by the token it handed out.
 */
public class LoggedInUser {
    private final String token;

    public LoggedInUser(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }
}
