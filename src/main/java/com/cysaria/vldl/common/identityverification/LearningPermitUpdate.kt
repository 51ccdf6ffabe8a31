/*
 * Copies a permit check into the state: the expired flag is stored as given, and the optional
 * eligibility response is converted to permit data.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.dao.vldl.GetCheckEligibilityResponse

internal class LearningPermitUpdate(private val isExpired: Boolean,
                                    private val data: GetCheckEligibilityResponse?) :
    (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder: IdentityVerificationsState.Builder) {
        builder.isLearningPermitExpired = isExpired
        // A null response sets learningPermitData to null, so any earlier value is cleared.
        builder.learningPermitData = data?.toLearningPermitData()
    }
}
