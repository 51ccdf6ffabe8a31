/*
 * Screen state holding an optional exam result, a loading flag, an error message and a nullable
 * error-sheet flag.
 */
package com.cysaria.vldl.electric_scooter_license.view_states

import com.cysaria.common.dao.vldl.eScooter.EScooterExamResultResponse

data class EscooterFailureScreenStates(
    var examResult: EScooterExamResultResponse? = null,
    var loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null
)
