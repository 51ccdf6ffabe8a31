package com.elterix.transit.rta

/**
 * How the backend pays a refund back (GenerateOrderResponse.RefundInfo.refundChannel). The backend sends it by name.
 * The tree names none of its values, so none stand here: a name the backend sends reads as null.
 */
enum class TransitRefundChannel
