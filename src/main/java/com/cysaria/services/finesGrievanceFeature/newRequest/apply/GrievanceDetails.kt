/*
 * Holds the grievance reason text and whether it passes validation.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.apply

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

data class GrievanceDetails(
    val reason: String = ""
) {
    val isValid: Boolean
        by derivedStateOf {
            // A valid reason has 100 to 400 characters and is not all whitespace.
            reason.isNotBlank() && reason.length in 100..400
        }
}
