/*
 * Adds a next-button callback to the common screen callbacks; it is visible only in this file.
 */
package com.cysaria.common.components.temp

import com.cysaria.common.components.screen.CommonScreenCallbacks

private interface ScreenCallbacks : CommonScreenCallbacks {

    val onClickNextButton: () -> Unit
}
