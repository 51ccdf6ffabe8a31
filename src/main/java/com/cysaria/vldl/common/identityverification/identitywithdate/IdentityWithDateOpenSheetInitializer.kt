/*
 * Creates a new Compose mutable Boolean state, starting at false, for the sheet-open flag.
 */
package com.cysaria.vldl.common.identityverification.identitywithdate

import androidx.compose.runtime.mutableStateOf

internal fun identityWithDateOpenSheetInitializer() = mutableStateOf(false)
