/*
 * Reports eligibility along with any RegistrationBlockers; blockers may be null but defaults to an
 * empty list.
 */
package com.cysaria.vldl.dao.vehicleregistration

import com.cysaria.common.dao.vldl.RegistrationBlockers

data class CustomerSignatureResponse(
    val eligible: Boolean,
    val blockers: List<RegistrationBlockers>? = ArrayList()
)
