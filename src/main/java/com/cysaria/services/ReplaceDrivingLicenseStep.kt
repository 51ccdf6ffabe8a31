package com.cysaria.services

import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.common.utils.vldl.LicenseServiceStep
import kotlin.jvm.internal.Ref

/**
 * Class responsible for progressing through the steps for replacing a driving license.
 *
 * @param step The reference to the current step.
 * @see [ServiceState.Builder]
 */
internal class ReplaceDrivingLicenseStep(private val step: Ref.IntRef) : (ServiceState.Builder) -> Unit {

    /**
     * Sets the next step, the role and the service for replacing a driving license.
     *
     * @param build The service state builder.
     */
    override fun invoke(build: ServiceState.Builder) {
        // Same step choice as renewal, keyed on login; only the service type set below differs.
        step.element = if (build.isUserLoggedIn) LicenseServiceStep.DeliveryMethod.step else LicenseServiceStep.IdentityVerification.step
        build.role = LicenceServiceRole.Driver
        build.service = LicenceServiceType.Replace
    }

}
