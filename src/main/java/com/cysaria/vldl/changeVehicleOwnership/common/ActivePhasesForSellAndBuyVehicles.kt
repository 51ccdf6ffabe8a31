/*
 * Names the phases of a vehicle sell-and-buy flow, with separate buyer and seller steps for
 * agreement and payment.
 */
package com.cysaria.vldl.changeVehicleOwnership.common

/**
 * Declaration order sets each ordinal, so reordering entries changes ordinal and compareTo
 * results.
 */
enum class ActivePhasesForSellAndBuyVehicles {
    VEHICLE_SELECTION,
    CHECK_PAYABLE_FINES,
    BUYER_SELECTION,
    SELLER_PLATE_ACTIONS,
    REVIEW_SELL_DETAIL,
    CONFIRM_SELL_DETAIL_BUYER,
    BUYER_PURCHASE_AGREEMENT,
    SELLER_PURCHASE_AGREEMENT,
    SELLER_READY_FOR_PAYMENT,
    SELLER_SENT_FOR_PAYMENT,
    BUYER_READY_FOR_PAYMENT,
    BUYER_SENT_FOR_PAYMENT,
    PLATE_DELIVERY,
    REJECTED_DOCUMENT_IN_ETRAFFIC,
    REQUIRED_DOCUMENTS,
    WAITING_FOR_REGISTRATION,
    COMPLETED,
    SELECT_DELIVERY_TYPE
}
