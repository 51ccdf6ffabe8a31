/*
 * Click handler that opens the location type sheet only when the captured view state is not
 * loading. It reads isLoading at click time and does not look at the screen argument.
 */
package com.cysaria.parking.seasonalParking.locationDetails

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

internal class LocationTypeSheetOpener(
    private val viewState: ApplicantLocationDetailState,
    private val openSheet: (ApplicantLocationDetailSheets) -> Unit,
) : (CommonBottomSheetScreen) -> Unit {
    override fun invoke(screen: CommonBottomSheetScreen) {
        when {
            !viewState.isLoading -> openSheet(
                ApplicantLocationDetailSheets.LocationType
            )
        }
    }
}
