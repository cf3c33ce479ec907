/*
 * Request body for ApiService.updateProductRfid that pairs a product id with an rf_id_code; both
 * fields are final.
 */
package com.example.uhf.api.request;

public class UpdateProductRfidRequest {
    private final int id;
    private final String rf_id_code;
    public UpdateProductRfidRequest(int id, String rf_id_code) {
        this.id = id;
        this.rf_id_code = rf_id_code;
    }
}
