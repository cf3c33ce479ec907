/*
 * Finds where an RFID tag record belongs in a list kept sorted by the joined reserved, EPC and TID
 * strings, using a binary search that compares their bytes as unsigned values. getInsertIndex uses
 * a one-element boolean array to report whether an equal key already exists, so the caller can
 * either insert at the returned index or update the entry found there.
 */
package com.example.uhf.tools;

import com.rscja.deviceapi.entity.UHFTAGInfo;

import java.util.List;

public class CheckUtils {

    /**
     * 获取将要插入的下标
     * @param list 已添加（待插入的集合）
     * @param  infoToBeAdded 等待插入的元素
     * @param isContained 元素是否包含，在已有集合中是否存在
     * @return 插入位置的下标；若已存在，则为已有元素的下标
     */
    public static int getInsertIndex(List<UHFTAGInfo> list,  UHFTAGInfo infoToBeAdded, boolean[] isContained) {
        int size = list.size();
        // 当列表为空时，直接插入到索引0
        if (size == 0) {
            isContained[0] = false;
            return 0;
        }

        // 左右指针
        int left = 0;
        int right = size - 1;

        // 循环判断逻辑
        while (true) {
            // 中间index
            int middle = (left + right) / 2;
            // The key is the string joined from reserved, EPC and TID, turned into bytes with the
            // platform charset, and the list must already be ordered by this key. Example: keys A
            // and C, inserting B: middle 0 compares greater so left becomes 1, then middle 1
            // compares smaller with middle equal to left, so 1 is returned.
            int r = compareBytes((infoToBeAdded.getReserved() + infoToBeAdded.getEPC() + infoToBeAdded.getTid()).getBytes(), (list.get(middle).getReserved() + list.get(middle).getEPC() + list.get(middle).getTid()).getBytes());
            // 当要插入的值大于中间元素时
            if (r > 0) {
                // 如果已经到了最右侧，则直接插入到最后
                if (middle == right) {
                    isContained[0] = false;
                    return middle + 1;
                } else {
                    // 把左指针向右侧移，缩小范围，继续判断
                    left = middle + 1;
                }
                // 当要插入的值小于中间元素时
            } else if (r < 0) {
                // 如果已经到了最左侧，则直接插入到最前
                if (middle == left) {
                    isContained[0] = false;
                    return middle;
                } else {
                    // 把右指针向左侧移，缩小范围，继续判断
                    right = middle - 1;
                }
                // 当要插入的值等于中间元素时，已存在，返回当前索引
            } else {
                isContained[0] = true;
                return middle;
            }
        }
    }

    // 按无符号字节比较两个字节数组
    private static int compareBytes(byte[] a, byte[] b) {
        // 取较短的长度
        int minLen = a.length < b.length ? a.length : b.length;

        for (int i = 0; i < minLen; i++) {
            // Masking with 0xFF makes byte 0x80 count as 128 rather than -128, so it sorts after
            // 0x7F.
            int aUnsigned = a[i] & 0xFF;
            int bUnsigned = b[i] & 0xFF;

            if (aUnsigned > bUnsigned) {
                return 1;
            } else if (aUnsigned < bUnsigned) {
                return -1;
            }
        }

        // 如果前N位都相同，则较长的数组更大
        if (a.length > b.length) {
            return 2;
        } else if (a.length < b.length) {
            return -2;
        }
        return 0;
    }
}
