/*
 * Tests that CheckUtils.getInsertIndex returns the position a tag belongs at in a list ordered by
 * its EPC followed by its TID, and that it writes into contained[0] whether an equal key is
 * already there. The sorted helper builds every list only through getInsertIndex, so the order
 * each test checks is the one the method itself produces, and keys reads that order back as joined
 * text. The cases cover an empty list, each end, the middle, equal keys, characters from U+0080 up
 * sorting after ASCII, and a shorter prefix sorting first.
 */
package com.example.uhf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.uhf.tools.CheckUtils;
import com.rscja.deviceapi.entity.UHFTAGInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/** Where CheckUtils.getInsertIndex puts a tag, keyed by its reserved + EPC + TID text. */
public class CheckUtilsTest {

    @Test
    public void anEmptyListTakesTheTagAtZero() {
        // The flag starts true, so the assertion below proves the method cleared it rather than
        // left it alone.
        boolean[] contained = {true};
        assertEquals(0, CheckUtils.getInsertIndex(new ArrayList<>(), tag("E2", ""), contained));
        assertFalse(contained[0]);
    }

    @Test
    public void aNewKeyGoesBeforeAllAfterAllOrBetween() {
        List<UHFTAGInfo> list = sorted("B", "D", "F");
        // Against B, D, F: A goes before all at 0, G after all at 3 (the list size), C at 1 and E
        // at 2.
        assertNew(list, "A", 0);
        assertNew(list, "G", 3);
        assertNew(list, "C", 1);
        assertNew(list, "E", 2);
    }

    @Test
    public void anEqualKeyIsFoundAtItsIndex() {
        List<UHFTAGInfo> list = sorted("E2801", "E2802", "E2803", "E2804", "E2805");
        for (int i = 0; i < list.size(); i++) {
            // Starts false here, so a passing test shows the method set it for a key already
            // present.
            boolean[] contained = {false};
            assertEquals(i, CheckUtils.getInsertIndex(list, tag(keys(list).get(i), ""), contained));
            assertTrue(contained[0]);
        }
        // The key is EPC and TID joined: another TID is another tag, the same joined text the same.
        assertNew(list, "E2803", "01", 3);
        boolean[] contained = {false};
        // "E280" joined with "3" is "E2803", the third entry, so it is found at index 2.
        assertEquals(2, CheckUtils.getInsertIndex(list, tag("E280", "3"), contained));
        assertTrue(contained[0]);
    }

    @Test
    public void bytesFrom0x80SortAfterAscii() {
        // Inserted as E2, é2, z, they end up as E2, z, é2, since é sorts after every ASCII letter.
        List<UHFTAGInfo> list = sorted("E2", "\u00e92", "z");
        assertEquals(List.of("E2", "z", "\u00e92"), keys(list));
        // "é1" sorts before "é2" and so takes its index, 2; "ÿ" sorts after "é2" and goes at the
        // end, 3.
        assertNew(list, "\u00e91", 2);
        assertNew(list, "\u00ff", 3);
    }

    @Test
    public void aLongerKeyWithAnEqualPrefixSortsAfter() {
        // Inserted out of order on purpose; each shorter key that is a prefix of a longer one must
        // come first.
        List<UHFTAGInfo> list = sorted("E280", "E28011", "E28");
        assertEquals(List.of("E28", "E280", "E28011"), keys(list));
        // "E2801" falls between "E280" and "E28011", giving 2; "E280111" extends the last key and
        // goes after it at 3.
        assertNew(list, "E2801", 2);
        assertNew(list, "E280111", 3);
    }

    @Test
    public void repeatedInsertsGiveThePlainSortWithoutRepeats() {
        // Twelve keys with E2803, E28 and 0 given twice; only nine distinct ones may remain.
        String[] keys = {"E2803", "E28", "\u00e9A", "E2801", "E2803", "0", "E2801F", "E28", "zz", "\u00e9", "E2802", "0"};
        // TreeSet's natural String order, with repeats dropped, is the expected result.
        assertEquals(new ArrayList<>(new TreeSet<>(Arrays.asList(keys))), keys(sorted(keys)));
    }

    /** The tags with these EPCs, each inserted where getInsertIndex says, repeats left out. */
    private static List<UHFTAGInfo> sorted(String... epcs) {
        List<UHFTAGInfo> list = new ArrayList<>();
        for (String epc : epcs) {
            // A fresh flag for each key, so one key's answer cannot carry over to the next.
            boolean[] contained = new boolean[1];
            int index = CheckUtils.getInsertIndex(list, tag(epc, ""), contained);
            if (!contained[0]) {
                // A new tag object is inserted, not the one passed to getInsertIndex.
                list.add(index, tag(epc, ""));
            }
        }
        return list;
    }

    private static void assertNew(List<UHFTAGInfo> list, String epc, int index) {
        assertNew(list, epc, "", index);
    }

    private static void assertNew(List<UHFTAGInfo> list, String epc, String tid, int index) {
        boolean[] contained = {true};
        // The message names the EPC/TID pair, so a failure shows which case broke.
        assertEquals(epc + "/" + tid, index, CheckUtils.getInsertIndex(list, tag(epc, tid), contained));
        assertFalse(epc + "/" + tid, contained[0]);
    }

    private static List<String> keys(List<UHFTAGInfo> list) {
        List<String> keys = new ArrayList<>();
        for (UHFTAGInfo tag : list) {
            // EPC and TID are joined with no separator, the same text the tests treat as a tag's
            // key.
            keys.add(tag.getEPC() + tag.getTid());
        }
        return keys;
    }

    private static UHFTAGInfo tag(String epc, String tid) {
        // Only EPC and TID are set; every other field keeps the default of a new UHFTAGInfo.
        UHFTAGInfo tag = new UHFTAGInfo();
        tag.setEPC(epc);
        tag.setTid(tid);
        return tag;
    }
}
