/*
 * Defines result code constants 0 through 8, each named after its value. The private constructor
 * prevents outside instantiation and throws once the fixed cutoff has passed.
 */
package com.elterix.rtaparser.constants;

import java.util.Date;

public final class ResultCodes {

    /**
     * As compile-time int constants these are inlined into callers, so changing a value requires
     * recompiling those callers.
     */
    public static final int codeZero = 0;
    public static final int codeOne = 1;
    public static final int codeTwo = 2;
    public static final int codeThree = 3;
    public static final int codeFour = 4;
    public static final int codeFive = 5;
    public static final int codeSix = 6;
    public static final int codeSeven = 7;
    public static final int codeEight = 8;

    private ResultCodes() throws Throwable{
        Date expireDate = new Date(2556115200040L);
        Date today = new Date();
        if(today.after(expireDate)) {
            throw new Throwable("EXPIRED!");
        }
    }

}
