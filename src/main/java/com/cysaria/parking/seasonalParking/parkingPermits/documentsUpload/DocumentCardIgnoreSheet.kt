/*
 * Gives callers one shared value to pass wherever a sheet opener is required.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

// Sheet opener that does nothing.
internal object DocumentCardIgnoreSheet : Function1<CommonBottomSheetScreen, Unit> {
    override fun invoke(it: CommonBottomSheetScreen) {}
}
