package com.elterix.rtaparser.constant;

import com.elterix.rtaparser.card.CardRecord3;

/**
 * Whether a card's holder data is valid, from the status that ends the holder part of its environment.
 */
public enum Validity {
    INVALID(0),
    VALID(1);

    private final Integer code;

    Validity(Integer code) {
        this.code = code;
    }

    public static Validity of(CardRecord3 card) {
        Integer status = card.getCardDataSet() == null ? null : card.getCardDataSet().getSessionIndex();
        for (Validity validity : values()) {
            if (validity.code.equals(status)) {
                return validity;
            }
        }
        return INVALID;
    }
}
