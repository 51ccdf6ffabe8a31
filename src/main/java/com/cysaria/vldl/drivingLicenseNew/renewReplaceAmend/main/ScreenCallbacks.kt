/*
 * Adds handlers for the renew, replace, amend and open-evaluation-file buttons to the common
 * screen callbacks.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.main

import com.cysaria.common.components.screen.CommonScreenCallbacks

interface ScreenCallbacks : CommonScreenCallbacks {

    val onClickRenewButton: () -> Unit
    val onClickReplaceButton: () -> Unit
    val onClickAmendButton: () -> Unit
    val onClickOpenEvaluationFileButton: () -> Unit
}
