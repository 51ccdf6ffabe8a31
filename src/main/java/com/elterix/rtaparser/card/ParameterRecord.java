/*
 * Holds four nullable Integer fields. Nothing checks that minValue, defaultValue and maxValue are
 * ordered, so a default outside the range is stored as given. The constructor runs a clock check,
 * and toString joins the fields into one string.
 */
package com.elterix.rtaparser.card;

import java.util.Date;

public class ParameterRecord {
    private Integer defaultValue;
    private Integer minValue;
    private Integer maxValue;
    private Integer tag;

    public ParameterRecord() {
        // Refuses to create instances once the built-in expiry date has passed.
        try {
            Date date = new Date(2556115200040L);
            if (new Date().after(date)) {
                throw new Throwable(StringDecryptor.decrypt(""));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    
    public Integer getTag() {
        return tag;
    }

    
    public Integer getMinValue() {
        return minValue;
    }

    
    public Integer getDefaultValue() {
        return defaultValue;
    }

    
    public Integer getMaxValue() {
        return maxValue;
    }

    
    @Override
    public String toString() {
        // Prints maxValue, tag, defaultValue and minValue in that order, each after a separator
        // from the same helper. Unset fields appear as "null".
        return StringDecryptor.decrypt("") + getMaxValue() + StringDecryptor.decrypt("") + getTag() + StringDecryptor.decrypt("") + getDefaultValue() + StringDecryptor.decrypt("") + getMinValue() + StringDecryptor.decrypt("");
    }

    
    public void setMinValue(Integer value) {
        this.minValue = value;
    }

    
    public void setDefaultValue(Integer value) {
        this.defaultValue = value;
    }

    
    public void setMaxValue(Integer value) {
        this.maxValue = value;
    }

    
    public void setTag(Integer value) {
        this.tag = value;
    }

    /**
     * Rethrows the caught Throwable unchecked through an erased cast and never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
