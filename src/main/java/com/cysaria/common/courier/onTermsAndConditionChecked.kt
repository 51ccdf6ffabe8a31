/*
 * Returns a lambda that forwards each checked value to the given callback.
 */
package com.cysaria.common.courier

internal fun onTermsAndConditionChecked(
    onTermsAndConditionChecked: (Boolean) -> Unit,
): (Boolean) -> Unit = { onTermsAndConditionChecked(it) }
