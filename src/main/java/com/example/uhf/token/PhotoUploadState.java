package com.example.uhf.token;

/**
 * Set when a product photo was uploaded, so the product list reloads when it shows again.
 */
public class PhotoUploadState {
    private static boolean needsRefresh;

    public static void markNeedsRefresh() {
        needsRefresh = true;
    }

    /**
     * Returns whether a refresh was asked for, and clears the request.
     */
    public static boolean consumeNeedsRefresh() {
        boolean refresh = needsRefresh;
        needsRefresh = false;
        return refresh;
    }
}
