package com.cysaria.common.cards

/**
 * Yields null for every item.
 */
private val SelectHourLazyRowDefaultKey: (Any?) -> Any? = { null }
