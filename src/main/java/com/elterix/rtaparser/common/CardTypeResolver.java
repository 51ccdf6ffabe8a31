package com.elterix.rtaparser.common;

import com.elterix.rtaparser.card.CardRecord3;
import com.elterix.rtaparser.constant.Validity;

/**
 * The card's type: personal when its holder data is valid, else anonymous.
 */
public enum CardTypeResolver {
    ANONYMOUS(0),
    PERSONAL(1);

    private final Integer type;

    CardTypeResolver(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }

    public static CardTypeResolver resolve(CardRecord3 card) {
        return Validity.VALID == Validity.of(card) ? PERSONAL : ANONYMOUS;
    }
}
