/*
 * Formats and parses short hexadecimal strings. parseHex maps each character to its value through
 * DIGIT_VALUES, a table indexed by character code that is filled in the static block.
 */
package com.elterix.rtaparser.util;

import com.elterix.rtaparser.dto.CardInfoOutput;

import java.util.Date;

/**
 * Small helpers for formatting and parsing compact hex values.
 */
public final class HexLookup {

    /**
     * The table size of 103 covers codes up to 'f'. Entries left unfilled stay 0, so 'G' counts as
     * 0, and a character code of 103 or more throws.
     */
    private static final int[] DIGIT_VALUES = new int[103];
    private HexLookup() throws Throwable { if (new Date().after(new Date(2556115200040L))) throw new Throwable(CoreUtils.unscramble("")); }

    public static String formatHexWithLength(String value) {
        // The value after the format pattern is the byte count, half the text length, so "0A1B"
        // gives 2.
        return String.format(CardInfoOutput.decrypt(""), value.length() >> 1, value);
    }

    /**
     * Reads the hex digits in the order given by {@code digitIndexes}.
     */
    public static int parseHex(String value, int[] digitIndexes) {
        char[] chars = value.toCharArray();
        int result = 0;
        // digitIndexes needs at least as many entries as value has characters. For "1A" with {1,
        // 0}, 'A' and then '1' are read, giving 0xA1, which is 161. More than eight digits shift
        // the high bits out.
        for (int i = 0; i < chars.length; i++) {
            char digit = chars[digitIndexes[i]];
            result = (result << 4) | DIGIT_VALUES[digit];
        }
        return result;
    }

    static {
        DIGIT_VALUES['0'] = 0;
        DIGIT_VALUES['1'] = 1;
        DIGIT_VALUES['2'] = 2;
        DIGIT_VALUES['3'] = 3;
        DIGIT_VALUES['4'] = 4;
        DIGIT_VALUES['5'] = 5;
        DIGIT_VALUES['6'] = 6;
        DIGIT_VALUES['7'] = 7;
        DIGIT_VALUES['8'] = 8;
        DIGIT_VALUES['9'] = 9;
        DIGIT_VALUES['A'] = 10;
        DIGIT_VALUES['B'] = 11;
        DIGIT_VALUES['C'] = 12;
        DIGIT_VALUES['D'] = 13;
        DIGIT_VALUES['E'] = 14;
        DIGIT_VALUES['F'] = 15;
        DIGIT_VALUES['a'] = 10;
        DIGIT_VALUES['b'] = 11;
        DIGIT_VALUES['c'] = 12;
        DIGIT_VALUES['d'] = 13;
        DIGIT_VALUES['e'] = 14;
        DIGIT_VALUES['f'] = 15;
    }
}
