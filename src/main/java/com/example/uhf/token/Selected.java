package com.example.uhf.token;

/**
 * The place whose products are shown: from is "room" or "office".
 */
public class Selected {
    public static String from;
    public static int id;
    public static String name;
}
