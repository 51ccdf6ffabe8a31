/*
 * Converts between Date values, formatted text and day/minute offsets counted from the base moment
 * baseEpochSeconds, all in the zone ZONE. An offset becomes an instant by adding 86400 seconds per
 * day and 60 per minute to the base, and dayTimeFromEpoch turns an instant back into a DayTime.
 * Text is parsed with parseFormatter and written with outputFormatter, and the ISO-style methods
 * swap the space separator for 'T'. A null Integer offset counts as zero through orZero. The
 * expiry checks compare offsets from the base against the current clock or a given date.
 */
package com.elterix.rtaparser.util;

import com.elterix.rtaparser.dto.CardBaseDetailInput;
import com.elterix.rtaparser.card.BlockSplitter;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * Shared date and time formatting helpers for card metadata parsing.
 */
public final class DateUtils {

    private static final String baseText = "";
    /**
     * Every conversion through z() uses this zone.
     */
    private static final ZoneId ZONE = ZoneId.of(CardBaseDetailInput.decode(""));

    private static final int ZERO          = 0;
    private static final int SECONDS_PER_MINUTE = 60;
    private static final int SECONDS_PER_DAY    = 24 * 60 * SECONDS_PER_MINUTE;
    private static final char DASH = '-';
    private static final char T_SEPARATOR = 'T';
    private static final char SPACE = ' ';
    private static final String EMPTY       = "";

    public static final DateTimeFormatter outputFormatter =
        DateTimeFormatter.ofPattern(BlockSplitter.unscramble(""))
            .withZone(ZONE);
    public static final DateTimeFormatter parseFormatter =
        DateTimeFormatter.ofPattern(CardBaseDetailInput.decode(""))
            .withZone(ZONE);
    /**
     * This is computed once when the class loads, so a parse failure here makes the whole class
     * unusable.
     */
    public static final long baseEpochSeconds =
        ZonedDateTime.parse(EMPTY, parseFormatter).toEpochSecond();

    private DateUtils() throws Throwable { if (new Date().after(new Date(2556115200040L))) throw new Throwable(BlockSplitter.unscramble("")); }

    /**
     * A null start fails in z(); a null years or days value adds nothing.
     */
    public static Date addYears(Date start, Integer years)                     { return Date.from(z(start).plusYears(orZero(years)).toInstant()); }
    public static Date addDays (Date start, Integer days)                      { return Date.from(z(start).plusDays (orZero(days )).toInstant()); }
    public static boolean isExpiredAfterYears(Integer offsetYears, Integer validYears) {
        // Adding one day to the offset means expiry begins the day after that offset. With an
        // offset of 10 and a validYears of 1, base plus 11 days is compared with now minus one
        // year.
        return ZonedDateTime.parse(baseText, parseFormatter).plusDays(orZero(offsetYears) + 1)
                            .isBefore(z(new Date()).minusYears(orZero(validYears)));
    }
    public static Date baseDateAfterDays(Integer offset) {
        // The offset is added to the base date parsed from baseText.
        return Date.from(ZonedDateTime.parse(baseText, parseFormatter).plusDays(orZero(offset)).toInstant());
    }
    public static String formatDateTime(Date date) { return outputFormatter.format(z(date)); }
    public static DayTime dayTimeAfterYears(Date start, Integer years) throws Throwable   { return dayTimeFromEpoch(z(start).plusYears(orZero(years)).toEpochSecond()); }
    public static DayTime dayTimeFromTextAfterYears(String text, Integer years) throws Throwable { return dayTimeFromEpoch(ZonedDateTime.parse(text + EMPTY, parseFormatter).plusYears(orZero(years)).toEpochSecond()); }
    public static boolean isExpiredAfterDays(Integer offsetDays, Integer validDays) {
        return ZonedDateTime.parse(baseText, parseFormatter).plusDays(orZero(offsetDays) + 1)
                            .isBefore(z(new Date()).minusDays(orZero(validDays)));
    }
    public static String formatIsoDateTime(Date instant) { return replaceSpaceWithT(parseFormatter.format(z(instant))); }
    public static boolean isValidDateTime(String candidate) {
        // Either a 'T' or a space separator is accepted. Any parse failure, including a null
        // candidate, returns false.
        try { ZonedDateTime.parse(candidate.replace(T_SEPARATOR, SPACE), parseFormatter); return true; }
        catch (Exception e) { return false; }
    }
    public static boolean isExpiredAtDate(Integer offsetDays, Date reference) {
        // This works like isExpiredAfterDays, but it compares with the given reference rather than
        // the current clock.
        return ZonedDateTime.parse(baseText, parseFormatter).plusDays(orZero(offsetDays) + 1)
                            .isBefore(z(reference));
    }
    public static String formatOffset(Integer dayOffset, Integer minuteOffset) {
        // With a dayOffset of 2 and a minuteOffset of 90, this gives base plus 172800 plus 5400
        // seconds, written with 'T' as the separator.
        ZonedDateTime zdt = ZonedDateTime.ofInstant(Instant.ofEpochSecond(baseEpochSeconds
                + orZero(dayOffset) * SECONDS_PER_DAY
                + orZero(minuteOffset) * SECONDS_PER_MINUTE), ZONE);
        return replaceSpaceWithT(parseFormatter.format(zdt));
    }
    public static DayTime nowDayTime() throws Throwable { return dayTimeFromEpoch(z(new Date()).toEpochSecond()); }
    public static boolean isOnOrAfterOffset(Integer dayOffset, Integer minuteOffset, String isoDateTime) {
        int days    = orZero(dayOffset);
        int minutes = orZero(minuteOffset);
        long absSec = baseEpochSeconds + days * SECONDS_PER_DAY + minutes * SECONDS_PER_MINUTE;
        long refSec = ZonedDateTime.parse(isoDateTime.replace(T_SEPARATOR, SPACE), parseFormatter).toEpochSecond();
        // This is true when the offset moment is at or after the parsed text, so equal moments
        // count as true.
        return absSec >= refSec;
    }
    public static String formatDaysAfterBase(Integer offset) {
        return outputFormatter.format(ZonedDateTime.parse(baseText, parseFormatter).plusDays(orZero(offset)));
    }
    public static boolean isBeforeDate(String text, Date reference) {
        return ZonedDateTime.parse(text + EMPTY, parseFormatter).isBefore(z(reference));
    }
    public static DayTime dayTimeFromTextAfterDays(String text, Integer days) throws Throwable { return dayTimeFromEpoch(ZonedDateTime.parse(text + EMPTY, parseFormatter).plusDays(orZero(days)).toEpochSecond()); }
    public static DayTime dayTimeFromDate(Date date) throws Throwable             { return dayTimeFromEpoch(z(date).toEpochSecond()); }
    private static int orZero(Integer v)                                            { return v == null ? ZERO : v; }
    public static DayTime dayTimeAfterDays(Date start, Integer days) throws Throwable   { return dayTimeFromEpoch(z(start).plusDays(orZero(days)).toEpochSecond()); }
    public static int inclusiveDayCount(Integer fromOffset, Integer toOffset) {
        // Both ends are included, so 3 to 5 gives 3. If either end is null the result is 0.
        return (toOffset == null || fromOffset == null) ? ZERO : toOffset - fromOffset + 1;
    }
    private static DayTime dayTimeFromEpoch(long epochSeconds) throws Throwable {
        long delta = epochSeconds - baseEpochSeconds;
        DayTime dt  = new DayTime();
        // Integer division truncates toward zero. A delta of 90000 seconds gives day 1 and minute
        // 60, while a moment 60 seconds before the base gives day 0 and minute -1.
        dt.setDays   ((int) (delta / SECONDS_PER_DAY));
        dt.setMinutes((int) (delta % SECONDS_PER_DAY) / SECONDS_PER_MINUTE);
        return dt;
    }
    private static ZonedDateTime z(Date date) { return ZonedDateTime.ofInstant(date.toInstant(), ZONE); }
    private static String replaceSpaceWithT(String text) {
        return text.replace(SPACE, T_SEPARATOR);
    }

    public static int daysSinceBase(String text) {
        long target = ZonedDateTime.parse(text + EMPTY, parseFormatter).toEpochSecond();
        // Partial days are dropped toward zero.
        return (int) ((target - baseEpochSeconds) / SECONDS_PER_DAY);
    }

    public static String bytesToNibbleText(byte[] bytes) {
        byte a = bytes[0], b = bytes[1], c = bytes[2], d = bytes[3];
        // Writes the two nibbles of each of the four bytes as decimal numbers, so 0x12, 0x34,
        // 0x56, 0x78 gives "12345678". A nibble above 9 prints two digits, so 0x0A gives "010".
        return EMPTY +
                ((a & 0xFF) >> 4) + (a & 0x0F) +
                ((b & 0xFF) >> 4) + (b & 0x0F) +
                EMPTY +
                ((c & 0xFF) >> 4) + (c & 0x0F) +
                EMPTY +
                ((d & 0xFF) >> 4) + (d & 0x0F);
    }

    /** 返回 true 表示「超出年份范围」。 */
    public static boolean isOutsideYearRange(String baseText,
                                             int startYear,
                                             int years) {
        // The window runs from the base plus startYear years up to, but not including, the base
        // plus years+1 years. With startYear 0 and years 2, now is inside until just before three
        // years after the base.
        ZonedDateTime now  = z(new Date());
        ZonedDateTime start = ZonedDateTime.parse(baseText + EMPTY, parseFormatter)
                .plusYears(startYear);
        ZonedDateTime end   = ZonedDateTime.parse(baseText + EMPTY, parseFormatter)
                .plusYears(years + 1);
        return now.isBefore(start) || !now.isBefore(end);
    }

    /** 对给定基准时间减去 N 小时 M 分钟，再格式化返回 */
    // A date written on the card in BCD (yyyyMMdd), as bytesToNibbleText reads it.
    public static Date toDate(byte[] bcd) {
        // Nibble text that is not a valid yyyyMMdd date throws DateTimeParseException; the result
        // is the start of that day in ZONE.
        return Date.from(java.time.LocalDate.parse(bytesToNibbleText(bcd), DateTimeFormatter.BASIC_ISO_DATE)
                .atStartOfDay(ZONE).toInstant());
    }

    // Whether someone born on the given date is now between fromYears and toYears old (both included).
    public static boolean isBetweenYears(Date birthDate, int fromYears, int toYears) {
        // Counts completed years between the two local dates in ZONE.
        int age = java.time.Period.between(z(birthDate).toLocalDate(), z(new Date()).toLocalDate()).getYears();
        return age >= fromYears && age <= toYears;
    }

    public static String formatBefore(Date base, Integer hours, Integer minutes) {
        ZonedDateTime orig = z(base);
        // Hours are subtracted first and then minutes; null values subtract nothing.
        ZonedDateTime adj  = orig
                .minusHours(orZero(hours))
                .minusMinutes(orZero(minutes));
        return outputFormatter.format(adj);
    }
}
