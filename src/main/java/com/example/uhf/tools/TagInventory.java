/*
 * Collects RFID tags from the UHF reader into one list, either continuously or one read at a time,
 * counting repeat reads instead of adding duplicates. start turns on the reader's inventory and
 * posts a poll that drains the reader's buffer, then repeats every 100 ms. stop removes that poll
 * before stopping the reader. Both paths go through add, and onChange runs after a change so the
 * caller can refresh its display.
 */
package com.example.uhf.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rscja.deviceapi.RFIDWithUHFUART;
import com.rscja.deviceapi.entity.UHFTAGInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the reader's inventory and keeps the tags read sorted and unique (CheckUtils), each with its
 * read count. A continuous inventory polls the reader's buffer on the main looper until stop.
 */
public class TagInventory {
    private static final long POLL_MS = 100;

    private final RFIDWithUHFUART reader = RFIDWithUHFUART.getInstance();
    /**
     * Posting on the main looper runs the poll and its onChange on the UI thread, so the callback
     * can update views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UHFTAGInfo> tags = new ArrayList<>();
    private final Runnable onChange;
    /**
     * Counts every read, repeats included, while tags holds one entry per tag; e.g. the same tag
     * read three times gives one entry whose count is raised twice, and a total of 3.
     */
    private int total;
    private boolean running;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            boolean changed = false;
            // Reads until the buffer returns null, so all reads since the last poll are handled in
            // one pass with a single onChange.
            for (UHFTAGInfo tag = reader.readTagFromBuffer(); tag != null; tag = reader.readTagFromBuffer()) {
                add(tag);
                changed = true;
            }
            if (changed) {
                onChange.run();
            }
            // Reschedules itself every time; only stop's removeCallbacks ends the loop.
            handler.postDelayed(this, POLL_MS);
        }
    };

    public TagInventory(Context context, Runnable onChange) {
        reader.init(context);
        this.onChange = onChange;
    }

    public boolean start() {
        // The running check stops a second start from posting a second poll; if the reader refuses
        // to start, the state is left unchanged and the method returns false.
        if (running || !reader.startInventoryTag()) {
            return false;
        }
        running = true;
        handler.post(poll);
        return true;
    }

    public void stop() {
        if (running) {
            // The poll is removed first so that a queued poll cannot read after the reader has
            // stopped.
            handler.removeCallbacks(poll);
            reader.stopInventory();
            running = false;
        }
    }

    /** One inventory round: the tag that answers, if any, is added. */
    public void readSingle() {
        UHFTAGInfo tag = reader.inventorySingleTag();
        if (tag != null) {
            add(tag);
            onChange.run();
        }
    }

    private void add(UHFTAGInfo tag) {
        // A one-element array lets getInsertIndex report, besides the index, whether an equal tag
        // is already present at that index.
        boolean[] contained = new boolean[1];
        int index = CheckUtils.getInsertIndex(tags, tag, contained);
        if (contained[0]) {
            tags.get(index).setCount(tags.get(index).getCount() + 1);
        } else {
            tags.add(index, tag);
        }
        total++;
    }

    public void clear() {
        tags.clear();
        total = 0;
        // onChange runs even when the list was already empty, so the display is reset either way.
        onChange.run();
    }

    public List<UHFTAGInfo> getTags() {
        // Returns the live list, not a copy, so callers see later additions.
        return tags;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<String> codes() {
        ArrayList<String> codes = new ArrayList<>();
        for (UHFTAGInfo tag : tags) {
            codes.add(tag.getEPC());
        }
        return codes;
    }
}
