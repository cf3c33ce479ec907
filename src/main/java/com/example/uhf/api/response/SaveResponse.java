package com.example.uhf.api.response;

/**
 * Result of saveScan, addRFID and uploadProductPhoto. isSuccess is an int flag: 1 means done.
 */
public class SaveResponse {
    private int isSuccess;

    public int getIsSuccess() {
        return this.isSuccess;
    }
}
