/*
 * Result of ApiService.updateProductRfid with a single boolean flag that is false unless filled
 * in.
 */
package com.example.uhf.api.response;

public class UpdateProductRfidResponse {
    private boolean isSuccess;

    public boolean isSuccess() {
        return this.isSuccess;
    }
}
