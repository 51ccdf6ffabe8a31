/*
 * Clears the learning-permit expired flag on the state builder and changes no other field.
 */
package com.cysaria.vldl.common.identityverification

internal object LearningPermitExpiredResetUpdate : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder: IdentityVerificationsState.Builder) {
        builder.isLearningPermitExpired = false
    }
}
