/*
 * Stores violations info on a ServiceState builder, selects the InternationDiverLicense bottom
 * sheet type and flags the violation sheet to show.
 */
package com.cysaria.services

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo

class BuildViolationInfoAction(private val violationsInfo: ViolationsInfo) : (ServiceState.Builder) -> Unit {
    override fun invoke(state: ServiceState.Builder) {
        state.violationInfoResponse = violationsInfo
        state.vldlBottomSheetType = BottomSheetType.InternationDiverLicense
        state.showViolationSheet = true
    }
}
