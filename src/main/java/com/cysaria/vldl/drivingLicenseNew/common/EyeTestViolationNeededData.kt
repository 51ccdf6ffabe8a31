/*
 * Groups two flags, a navigation controller, an application reference, an optional licensing
 * authority and two UI-state callbacks into one value.
 */
package com.cysaria.vldl.drivingLicenseNew.common

import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.ErrorEntity

/**
 * The callbacks let the receiver report loading and errors, and updateErrorState takes a nullable
 * error together with a show flag.
 */
internal data class EyeTestViolationNeededData(
    val showEyeTestViolationSheet: Boolean,
    val needMedicalAssessment: Boolean,
    val navController: NavController,
    val appReferenceNo: String,
    val licensingAuth: LicensingAuth?,
    val updateLoadingState: (Boolean) -> Unit,
    val updateErrorState: (error: ErrorEntity?, showError: Boolean) -> Unit,
)
