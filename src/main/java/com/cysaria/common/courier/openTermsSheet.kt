/*
 * Returns a lambda that asks openSheet for the TermsAndCondition sheet when called.
 */
package com.cysaria.common.courier

internal fun openTermsSheet(
    openSheet: (CourierSheetType) -> Unit,
): () -> Unit = { openSheet(CourierSheetType.TermsAndCondition) }
