/*
 * Builds a CreateAppRequest from the current builder state and hands it back through a
 * Ref.ObjectRef, so the caller reads createAppRequest.element after this runs.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.dao.driver.createapp.CreateAppRequest
import kotlin.jvm.internal.Ref

class BuildCreateAppRequest(
    private val createAppRequest: Ref.ObjectRef<CreateAppRequest>,
    private val licenseServiceTabMethodType: LicenseServiceTabMethodType
) : (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceDriverState.Builder) {
        // The reason is uppercased and stays empty if a delivery-method update cleared it.
        // Non-kiosk types send their enum constant name uppercased.
        createAppRequest.element = CreateAppRequest(
            builder.selectedReplaceReasonEnum.uppercase(),
            // Kiosk delivery is requested as a digital card
            if (licenseServiceTabMethodType == LicenseServiceTabMethodType.Kiosk)
                "DIGITAL_CARD" else licenseServiceTabMethodType.name.uppercase()
        )
    }
}
