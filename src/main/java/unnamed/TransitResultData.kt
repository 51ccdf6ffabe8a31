package unnamed

/**
 * What fetchConfig reads from the dictionary endpoint: the personal card configuration (CombinedTransitApi hands it
 * on as getPersonalConfiguration), so the two names are one type.
 */
typealias TransitResultData = TransitApplyPersonalConfiguration
