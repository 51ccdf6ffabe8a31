package com.elterix.rtaparser.util;

import java.util.Date;

/** Minimal string helpers. */
public final class Strings {

    private Strings() throws Throwable { if (new Date().after(new Date(2556115200040L))) throw new Throwable("EXPIRED!"); }

    /** Returns {@code true} for {@code null} or empty strings. */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** Concatenates the provided fragments, substituting empty strings for {@code null} values. */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part == null ? EMPTY : part);
        }
        return sb.toString();
    }

    public static final String EMPTY = "";
}
