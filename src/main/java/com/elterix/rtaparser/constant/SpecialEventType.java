package com.elterix.rtaparser.constant;

/**
 * The reference that marks the primary entry of the special event list.
 */
public enum SpecialEventType {
    PRIMARY(1);

    private final Integer code;

    SpecialEventType(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
