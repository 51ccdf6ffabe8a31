/*
 * Callback that accepts any CourierSheetType and ignores it without side effects.
 */
package com.cysaria.common.courier

internal val previewSheetSelected: (CourierSheetType) -> Unit = {}
