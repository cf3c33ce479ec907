package com.example.uhf.token;

/**
 * The logged-in user's API token, sent as "Bearer " + token. Null when nobody is logged in.
 */
public class Token {
    public static String token;
}
