/*
 * Groups phase names as string constants in one object, so callers compare a phase against these
 * exact values rather than typed enums.
 */
package com.cysaria.common.utils.constants.plateFeature

object ActivePhase {
    const val BUYER_SELECTION = "BUYER_SELECTION"

    const val REQUIRED_DOCUMENTS = "REQUIRED_DOCUMENTS"
    const val DOCUMENT_VERIFICATION = "DOCUMENT_VERIFICATION"
    const val CUSTOMER_VERIFICATION = "CUSTOMER_VERIFICATION"
    /**
     * A separate phase name from CUSTOMER_VERIFICATION, so the two are never equal when compared.
     */
    const val UAEPASS_CUSTOMER_VERIFICATION = "UAEPASS_CUSTOMER_VERIFICATION"


    /**
     * Both payment phases come in pairs: a plain name and a BUYER_ prefixed one.
     */
    const val READY_FOR_PAYMENT = "READY_FOR_PAYMENT"
    const val BUYER_READY_FOR_PAYMENT = "BUYER_READY_FOR_PAYMENT"

    const val SENT_FOR_PAYMENT = "SENT_FOR_PAYMENT"
    const val BUYER_SENT_FOR_PAYMENT = "BUYER_SENT_FOR_PAYMENT"

    /**
     * Seller and buyer agreement phases are distinct values.
     */
    const val SELLER_PURCHASE_AGREEMENT = "SELLER_PURCHASE_AGREEMENT"

    const val ATTACH_RELATIVE_DOCUMENT = "ATTACH_RELATIVE_DOCUMENT"
    const val BUYER_PURCHASE_AGREEMENT = "BUYER_PURCHASE_AGREEMENT"
    const val CONFIRM_SELL_DETAIL_BUYER = "CONFIRM_SELL_DETAIL_BUYER"
    const val REVIEW_SELL_DETAIL = "REVIEW_SELL_DETAIL"
}
