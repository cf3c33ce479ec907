/*
 * Builds one Retrofit ApiService on the first call to get and returns that same instance
 * afterwards. get is synchronized, so concurrent first calls build it only once.
 */
package com.example.uhf.api;

import com.example.uhf.api.service.ApiService;
import com.example.uhf.constants.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService the screens call, on Constants.API_BASE_URL with Gson.
 */
public class ApiClient {
    /**
     * Null until the first get.
     */
    private static ApiService service;

    public static synchronized ApiService get() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(Constants.API_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
