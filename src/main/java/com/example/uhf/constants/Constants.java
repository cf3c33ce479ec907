package com.example.uhf.constants;

public class Constants { public static final String PREFS_NAME = "LoginPrefs";

    public static final String KEY_IS_LOGGED_IN = "isLoggedIn";

    public static final String KEY_LOGIN_TIMESTAMP = "loginTimestamp";

    /**
     * 12 * 60 * 60 * 1000 = 43,200,000 ms. This is computed in int arithmetic and stays below
     * 2^31, so it does not overflow before widening to long.
     */
    public static final long EXPIRATION_TIME = 12 * 60 * 60 * 1000; // 12 hours in milliseconds

    /**
     * Retrofit requires a base URL that ends with a slash.
     */
    public static final String API_BASE_URL = System.getProperty("uhf.apiBaseUrl", "https://inventory-api.example/");

    /**
     * Product photo paths are relative to this host; it also ends with a slash.
     */
    public static final String PHOTO_BASE_URL = System.getProperty("uhf.photoBaseUrl", "https://warehouse.example/");

    public static final String KEY_TOKEN = "token";}
