package com.cysaria.common.happiness.library;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Helpers of the vote request: its UTC time stamp, the random part, the signing hash and form encoding. */
public final class Utils {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Utils() {}

    /** The current time in UTC, e.g. "2026-12-13T00:15:52". */
    public static String getUTCDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** Sixteen random decimal digits. */
    public static String generate16DigitRandom() {
        StringBuilder digits = new StringBuilder(16);
        for (int i = 0; i < 16; i++) digits.append(RANDOM.nextInt(10));
        return digits.toString();
    }

    /** The SHA-512 hash of the text, as lowercase hex. */
    public static String generateHash(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-512").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Form (application/x-www-form-urlencoded) encoding in UTF-8. */
    public static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
