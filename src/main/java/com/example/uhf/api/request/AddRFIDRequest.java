/*
 * Request body for ApiService.addRFID that holds a single EPC string, set once through the
 * constructor.
 */
package com.example.uhf.api.request;

public class AddRFIDRequest {

    private String epc;

    public AddRFIDRequest(String epc) {
        this.epc = epc;
    }
}
