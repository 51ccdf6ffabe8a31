package unnamed

/**
 * One reason a card can be refunded for, as the personal-card configuration lists it (refundReasons): its code,
 * which a refund order sends (GenerateOrderRequest.RefundInfo.reason), and the text shown for it.
 */
data class RefundReason(
    val code: String?,
    val desc: String?
)
