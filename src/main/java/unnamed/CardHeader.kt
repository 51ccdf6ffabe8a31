package unnamed

/**
 * What the SDK reads first from a card held to the phone (IsoDepHelper.readCardHeader): the card's number and
 * the chip's UID, which the backend's command session (GTSBusinessParam) takes as card id and card data.
 */
data class CardHeader(
    val cardId: String,
    val cardData: String
)
