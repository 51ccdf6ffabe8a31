package unnamed

/**
 * What queryTransitInfo reads from "/v2/card/account/progress": CombinedTransitApi hands it on as the card progress
 * detail, so the two names are one type.
 */
typealias TransitCardInfo = TransitCardProgressDetail
