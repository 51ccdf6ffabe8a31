/*
 * Phase codes held as strings, each equal to its constant name.
 */
package com.cysaria.vldl.plates.constants.transferServiceConstants

object ActivePhase {
    const val BUYER_SELECTION = "BUYER_SELECTION"
    const val SELLER_PURCHASE_AGREEMENT = "SELLER_PURCHASE_AGREEMENT"
    const val BUYER_PURCHASE_AGREEMENT = "BUYER_PURCHASE_AGREEMENT"
    /**
     * BUYER_SENT_FOR_PAYMENT and BUYER_READY_FOR_PAYMENT have unprefixed counterparts below; these
     * are distinct strings, so a comparison matches only the exact code.
     */
    const val BUYER_SENT_FOR_PAYMENT = "BUYER_SENT_FOR_PAYMENT"
    const val BUYER_READY_FOR_PAYMENT = "BUYER_READY_FOR_PAYMENT"
    const val CUSTOMER_VERIFICATION = "CUSTOMER_VERIFICATION"
    const val REQUIRED_DOCUMENTS = "REQUIRED_DOCUMENTS"
    const val DOCUMENT_VERIFICATION = "DOCUMENT_VERIFICATION"
    const val ATTACH_RELATIVE_DOCUMENT = "ATTACH_RELATIVE_DOCUMENT"
    const val CONFIRM_SELL_DETAIL_BUYER = "CONFIRM_SELL_DETAIL_BUYER"
    const val REVIEW_SELL_DETAIL = "REVIEW_SELL_DETAIL"
    const val READY_FOR_PAYMENT = "READY_FOR_PAYMENT"
    const val SENT_FOR_PAYMENT = "SENT_FOR_PAYMENT"
    /**
     * Distinct from CUSTOMER_VERIFICATION; a check for one code never matches the other.
     */
    const val UAEPASS_CUSTOMER_VERIFICATION = "UAEPASS_CUSTOMER_VERIFICATION"
}
