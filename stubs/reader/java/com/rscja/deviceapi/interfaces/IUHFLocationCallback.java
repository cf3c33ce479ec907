// Stand-in for the UHF reader vendor's location callback (com.rscja.deviceapi).
package com.rscja.deviceapi.interfaces;

public interface IUHFLocationCallback {
    /** value: 0..100, how near the tag is; valid: false when the tag was not heard. */
    void getLocationValue(int value, boolean valid);
}
