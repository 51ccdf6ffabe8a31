/*
 * Callbacks for the payment summary screen, adding a next-button handler to the common set.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.summary

import com.cysaria.common.components.screen.CommonScreenCallbacks

interface ScreenCallbacks : CommonScreenCallbacks {
    val onClickNextButton: () -> Unit
}
