/*
 * Compares two dotted version strings segment by segment as integers and returns 1, 0 or -1; the
 * first unequal segment decides.
 */
package com.weldemex.kuozhi.clean.utils;

/**
 * 检查版本号大小
 */

public class CheckVersionUtils {
    /**
     * @param version1
     * @param version2
     * @return 1 版本一大 ；0 版本一和二一样大 ；-1 版本一小
     * @throws RuntimeException 版本号格式不一致
     */
    public static int compareVersion(String version1, String version2) throws RuntimeException {
        if (version1 != null && version2 != null) {
            String[] v1List = version1.split("\\.");
            String[] v2List = version2.split("\\.");
            // Segment counts must match, so "21.1" against "21.1.3" throws instead of being
            // treated as smaller.
            if (v1List.length != v2List.length) {
                throw new RuntimeException("版本不一致，无法对比");
            } else {
                for (int i = 0; i < v1List.length; i++) {
                    // A non-numeric segment makes parseInt throw NumberFormatException; leading
                    // zeros are ignored, so "01" equals "1".
                    int v1 = Integer.parseInt(v1List[i]);
                    int v2 = Integer.parseInt(v2List[i]);
                    if (v1 > v2) {
                        return 1;
                    } else if (v1 < v2) {
                        return -1;
                    }
                }
                return 0;
            }
        } else {
            // A null on either side counts as equal.
            return 0;
        }
    }
}
