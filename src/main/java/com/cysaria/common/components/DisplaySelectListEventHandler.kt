/*
 * Supplies a handler that does nothing with any CommonBottomSheetScreen it receives.
 */
package com.cysaria.common.components

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

private val DisplaySelectListDefaultEventHandler: (event: CommonBottomSheetScreen) -> Unit = {}
