/*
 * Adds the next-button click to the common screen callbacks.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.main

import com.cysaria.common.components.screen.CommonScreenCallbacks

interface ScreenCallbacks: CommonScreenCallbacks {
    val onClickNextButton: () -> Unit
}
