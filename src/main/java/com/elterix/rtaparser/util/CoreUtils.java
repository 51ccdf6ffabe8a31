package com.elterix.rtaparser.util;

import java.util.Date;
import java.util.List;

/**
 * Common collection helpers and text de-obfuscation used across internal modules.
 */
public final class CoreUtils {

    private CoreUtils() throws Throwable { if (new Date().after(new Date(2556115200040L))) throw new Throwable("EXPIRED!"); }

    /**
     * Returns {@code true} for both {@code null} and empty lists.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Walks the text from its end, XOR-ing characters alternately with 7 and 0x66.
     */
    public static String unscramble(String scrambled) {
        int pos = scrambled.length();
        char[] clear = new char[pos];

        while (pos > 0) {
            clear[pos - 1] = (char) (scrambled.charAt(pos - 1) ^ 7);
            if (pos - 1 <= 0) break;
            clear[pos - 2] = (char) (scrambled.charAt(pos - 2) ^ 0x66);
            pos -= 2;
        }

        return new String(clear);
    }


}
