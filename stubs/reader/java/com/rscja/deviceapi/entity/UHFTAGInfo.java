// Stand-in for the UHF reader vendor's tag record (com.rscja.deviceapi), compiled into the app in
// place of the vendor's library: only the members the app calls.
package com.rscja.deviceapi.entity;

public class UHFTAGInfo {
    private String reserved = "";
    private String epc = "";
    private String tid = "";
    private String rssi = "";
    private int count = 1;

    public String getReserved() {
        return reserved;
    }

    public String getEPC() {
        return epc;
    }

    public void setEPC(String epc) {
        this.epc = epc;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
