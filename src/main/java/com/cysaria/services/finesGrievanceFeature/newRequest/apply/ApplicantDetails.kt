/*
 * Holds an applicant's name, email and phone. isValid requires a non-blank name and phone number
 * and an email that passes isValidEmail.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.apply

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.cysaria.common.utils.isValidEmail

data class ApplicantDetails(
    val name: String = "",
    val email: String = "",
    val phoneNumber: String = "",
) {
    val isValid: Boolean by derivedStateOf {
        name.isNotBlank() &&
                phoneNumber.isNotBlank() &&
                email.isValidEmail()
    }
}
