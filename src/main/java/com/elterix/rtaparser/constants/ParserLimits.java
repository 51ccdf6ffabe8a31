/*
 * Holds named numeric constants for the parser, with defaultOk and defaultError aliasing ONE and
 * MINUS_ONE. The private constructor blocks outside instantiation and throws a Throwable once the
 * current date is past a fixed cutoff.
 */
package com.elterix.rtaparser.constants;

import java.util.Date;

public final class ParserLimits {
    /**
     * These are boxed Integer objects, so == compares references, and defaultOk and ONE refer to
     * the same object.
     */
    public static final Integer ONE = 1;
    public static final Integer MINUS_ONE = -1;
    public static final Integer defaultOk = ONE;
    public static final Integer TWO = 2;
    public static final Integer defaultError = MINUS_ONE;
    public static final Integer MINUS_TWO = -2;

    public static final int maxLength100 = 100;
    public static final int fieldLength12 = 12;

    public static final int flagOne = 1;
    public static final int lengthThree = 3;
    public static final int lengthFour = 4;
    public static final int lengthEight = 8;
    public static final int blockSize16 = 16;

    private ParserLimits() throws Throwable{
        Date expireDate = new Date(2556115200040L);
        Date today = new Date();
        if(today.after(expireDate)) {
            throw new Throwable("EXPIRED!");
        }
    }

}
