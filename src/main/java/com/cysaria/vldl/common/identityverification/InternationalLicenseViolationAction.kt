/*
 * This state action ignores the builder it receives. It emits a ShowViolationSheet event with
 * BottomSheetType.InternationDiverLicense, so the state itself stays unchanged.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.events.VLDLEvents

class InternationalLicenseViolationAction(
    private val viewModel: IdentityVerificationsViewModel
) : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(vModelBuilder: IdentityVerificationsState.Builder) {
        BottomSheetType.InternationDiverLicense.let {
            viewModel.mainEvents.invoke(VLDLEvents.ShowViolationSheet(it))
        }
    }
}
