package com.elterix.rtaparser.constant;

/**
 * One-bit flag values of the card's records, and the marks CardRecord3.checkCounters leaves on a contract.
 */
public final class Flags {
    public static final Integer SET = 1;
    public static final Integer SELECTED = 1;
    public static final Integer NOT_SELECTED = 0;

    private Flags() {
    }
}
