package com.cysaria.services

import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.common.utils.vldl.LicenseServiceStep
import kotlin.jvm.internal.Ref

/**
 * Represents a step to be taken in renewing a driving license.
 *
 * This class is responsible for progressing through the various steps involved in renewing a
 * driving license. It determines the next step based on whether the user is logged in or not.
 *
 * @property step The reference to the step to be taken.
 */
internal class RenewDrivingLicenseStep(private val step: Ref.IntRef) : (ServiceState.Builder) -> Unit {

    /**
     * Sets the next step, the role and the service for renewing a driving license.
     *
     * @param build The builder for the `ServiceState`.
     */
    override fun invoke(build: ServiceState.Builder) {
        // A logged-in user goes straight to delivery method; otherwise identity verification comes
        // first. The step is returned through the shared reference, not the state.
        step.element = if (build.isUserLoggedIn) LicenseServiceStep.DeliveryMethod.step else LicenseServiceStep.IdentityVerification.step
        build.role = LicenceServiceRole.Driver
        build.service = LicenceServiceType.Renew
    }
}
