// Stand-in for the handheld's UHF RFID reader (the vendor's com.rscja.deviceapi library), compiled
// into the app in place of it. The reader is a device: this plays one that sees the tags "in the
// field" given by the system property uhf.field, "EPC[/TID][@RSSI]" entries separated by commas
// (an EPC given twice is read twice), defaulting to DEFAULT_FIELD. Reads are handed out as the
// app polls for them; location readings arrive on the caller's looper every LOCATION_PERIOD_MS.
package com.rscja.deviceapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.interfaces.IUHFLocationCallback;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class RFIDWithUHFUART {
    /** Two of the server stand-in's Server Room codes (its third is out of range), one of the Meeting Room's. */
    public static final String DEFAULT_FIELD = "E28011606000020A00000001/E2003412B802011A00000001@-42,"
            + "E28011606000020A00000002/E2003412B802011A00000002@-58,"
            + "E28011606000020A00000004/E2003412B802011A00000004@-71";
    public static final long LOCATION_PERIOD_MS = 200;
    private static final int NO_SIGNAL_RSSI = -90;
    private static final int FULL_SIGNAL_RSSI = -30;

    private static RFIDWithUHFUART instance;

    private final ArrayDeque<UHFTAGInfo> buffer = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable locating;
    private int power = 30;
    private boolean open;

    public static synchronized RFIDWithUHFUART getInstance() {
        if (instance == null) {
            instance = new RFIDWithUHFUART();
        }
        return instance;
    }

    public boolean init(Context context) {
        open = true;
        return true;
    }

    public boolean setPower(int power) {
        if (!open || power < 1 || power > 30) {
            return false;
        }
        this.power = power;
        return true;
    }

    public int getPower() {
        return open ? power : -1;
    }

    /** One inventory round: the strongest tag in the field, or null when none answers. */
    public UHFTAGInfo inventorySingleTag() {
        UHFTAGInfo best = null;
        for (UHFTAGInfo tag : open ? field() : new ArrayList<UHFTAGInfo>()) {
            if (best == null || Float.parseFloat(tag.getRssi()) > Float.parseFloat(best.getRssi())) {
                best = tag;
            }
        }
        return best;
    }

    /** Starts a continuous inventory: every tag in the field is read into the buffer. */
    public synchronized boolean startInventoryTag() {
        if (!open) {
            return false;
        }
        buffer.clear();
        buffer.addAll(field());
        return true;
    }

    /** The next read of a continuous inventory, or null when the buffer holds none. */
    public synchronized UHFTAGInfo readTagFromBuffer() {
        return buffer.poll();
    }

    public synchronized boolean stopInventory() {
        buffer.clear();
        return true;
    }

    /** Reports how near the tag with this EPC is, until stopLocation. */
    public boolean startLocation(Context context, String epc, int bank, int ptr, IUHFLocationCallback callback) {
        if (!open || epc == null || epc.isEmpty()) {
            return false;
        }
        stopLocation();
        locating = new Runnable() {
            @Override
            public void run() {
                int value = locationValue(epc);
                callback.getLocationValue(value, value > 0);
                handler.postDelayed(this, LOCATION_PERIOD_MS);
            }
        };
        handler.postDelayed(locating, LOCATION_PERIOD_MS);
        return true;
    }

    public boolean stopLocation() {
        if (locating != null) {
            handler.removeCallbacks(locating);
            locating = null;
        }
        return true;
    }

    /** 0 for a tag not in the field, else its RSSI mapped from -90..-30 dBm onto 1..100. */
    private int locationValue(String epc) {
        for (UHFTAGInfo tag : field()) {
            if (tag.getEPC().equalsIgnoreCase(epc)) {
                float rssi = Float.parseFloat(tag.getRssi());
                int value = Math.round((rssi - NO_SIGNAL_RSSI) * 100f / (FULL_SIGNAL_RSSI - NO_SIGNAL_RSSI));
                return Math.max(1, Math.min(100, value));
            }
        }
        return 0;
    }

    private static List<UHFTAGInfo> field() {
        List<UHFTAGInfo> tags = new ArrayList<>();
        for (String entry : System.getProperty("uhf.field", DEFAULT_FIELD).split(",")) {
            entry = entry.trim();
            if (entry.isEmpty()) {
                continue;
            }
            String rssi = "-60";
            int at = entry.indexOf('@');
            if (at >= 0) {
                rssi = entry.substring(at + 1);
                entry = entry.substring(0, at);
            }
            int slash = entry.indexOf('/');
            UHFTAGInfo tag = new UHFTAGInfo();
            tag.setEPC(slash >= 0 ? entry.substring(0, slash) : entry);
            tag.setTid(slash >= 0 ? entry.substring(slash + 1) : "");
            tag.setRssi(rssi);
            tags.add(tag);
        }
        return tags;
    }
}
