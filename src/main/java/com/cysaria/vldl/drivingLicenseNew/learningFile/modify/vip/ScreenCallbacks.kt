/*
 * Adds next-button and training-contract-text click handlers to the common screen callbacks.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.vip

import com.cysaria.common.components.screen.CommonScreenCallbacks

internal interface ScreenCallbacks : CommonScreenCallbacks {
    val onClickNextButton: () -> Unit
    val onClickTrainingContractText: () -> Unit
}
