/*
 * Result of ApiService.checkAuth with a single boolean flag, which has no setter and is false
 * unless filled in.
 */
package com.example.uhf.api.response;

public class CheckAuthResponse {

    private boolean isSuccess;

    public boolean getIsSuccess() {
        return this.isSuccess;
    }
}
