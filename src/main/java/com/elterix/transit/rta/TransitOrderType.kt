package com.elterix.transit.rta

/**
 * The kinds of order the backend takes, each for a physical or a digital card. Only the constants
 * that the SDK maps (GenerateOrderResponse.buildResponse) stand here; they travel by name.
 */
enum class TransitOrderType {
    TOPUP_PHYSICAL,
    TOPUP_DIGITAL,
    PURCHASE_PRODUCT_PHYSICAL,
    PURCHASE_PRODUCT_DIGITAL,
    REGISTER_ANONYMOUS_PHYSICAL,
    REGISTER_ANONYMOUS_DIGITAL,
    APPLY_PERSONAL_PHYSICAL,
    APPLY_PERSONAL_DIGITAL,
    RENEWAL_PERSONAL_PHYSICAL,
    RENEWAL_PERSONAL_DIGITAL,
    REFUND_PERSONAL_DIGITAL,
    REFUND_PERSONAL_PHYSICAL,
    PARKING_DIGITAL,
    RESTORE_DIGITAL,
    REFUND_DIGITAL;

    /** The order type as a request body carries it: Gson writes the constant's name, in quotes. */
    val value: String get() = "\"$name\""
}
