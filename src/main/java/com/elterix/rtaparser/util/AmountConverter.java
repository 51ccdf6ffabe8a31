/*
 * Converts money between BigDecimal amounts and integer minor units at a fixed scale of two
 * decimals. toMinorUnits multiplies by 100 through scaleByHundred and keeps the int part, and
 * fromMinorUnits reverses this by reading the integer as an unscaled value.
 */
package com.elterix.rtaparser.util;

import java.math.BigDecimal;
import java.util.Date;

public final class AmountConverter {
    private static final int SCALE = 2;
    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    private AmountConverter() throws Throwable { if (new Date().after(new Date(2556115200040L))) throw new Throwable("EXPIRED!"); }

    public static Integer toMinorUnits(BigDecimal amount) {
        // intValue drops any fraction left after the multiply, so 12.345 becomes 1234.5 and then
        // 1234. A null amount fails inside multiply.
        return scaleByHundred(amount).intValue();
    }

    public static BigDecimal fromMinorUnits(Integer minorUnits) {
        // A null count is read as zero; 1234 with scale 2 gives 12.34.
        long unscaledValue = minorUnits == null ? 0L : minorUnits;
        return BigDecimal.valueOf(unscaledValue, SCALE);
    }

    public static BigDecimal scaleByHundred(BigDecimal amount) {
        return amount.multiply(HUNDRED);
    }
}
