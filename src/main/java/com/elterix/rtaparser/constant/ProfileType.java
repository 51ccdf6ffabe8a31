package com.elterix.rtaparser.constant;

/**
 * The holder profiles (client concession types) that a card's holder data may carry.
 */
public enum ProfileType {
    STANDARD(0),
    CONCESSION(1);

    private final Integer code;

    ProfileType(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    public static ProfileType defaultProfile() {
        return STANDARD;
    }

    public static boolean isSupported(Integer code) {
        for (ProfileType type : values()) {
            if (type.code.equals(code)) {
                return true;
            }
        }
        return false;
    }
}
