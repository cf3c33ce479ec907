/*
 * Result of ApiService.login holding an int success flag, a token and an error text. isSuccess and
 * error have setters, so a response can also be built locally; token can only be read.
 */
package com.example.uhf.api.response;

public class LoginResponse {

    private int isSuccess;
    private String token;
    private String error;

    public String getError() {
        return this.error;
    }

    public int getIsSuccess() {
        return this.isSuccess;
    }

    public String getToken() {
        return this.token;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }
}
