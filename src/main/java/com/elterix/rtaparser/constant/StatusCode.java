package com.elterix.rtaparser.constant;

/**
 * The status of a contract's counter record; NONE: the slot holds no product.
 */
public enum StatusCode {
    NONE(0);

    private final Integer code;

    StatusCode(Integer code) {
        this.code = code;
    }

    public Integer code() {
        return code;
    }
}
