package com.elterix.rtaparser.common;

/**
 * The status of a product (contract) as its counter record gives it.
 */
public enum ProductStatus {
    INACTIVE(0);

    private final Integer code;

    ProductStatus(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
