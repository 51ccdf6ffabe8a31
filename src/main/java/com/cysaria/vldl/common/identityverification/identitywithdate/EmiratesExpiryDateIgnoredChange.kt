/*
 * Expiry date change callback that drops the given text and does nothing.
 */
package com.cysaria.vldl.common.identityverification.identitywithdate

internal fun emiratesExpiryDateIgnoredChange(value: String) = Unit
