/*
 * Sheet-open change callback that drops the new Boolean and does nothing.
 */
package com.cysaria.vldl.common.identityverification.numberplate

internal fun openSheetValueChangeIgnored(value: Boolean) = Unit
