package com.cysaria.dashboard.more.rtaLocation

import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.events.CommonEvent

/**
 * Callbacks a location screen uses to pass user actions such as search, filter, list toggle,
 * selection and permission reset to its handler, on top of the common screen callbacks.
 */
interface ScreenCallbacks: CommonScreenCallbacks {
    fun fetchCurrentLocation()
    fun updateSelectedCenter(title: String)
    fun onBranchTypeSelected(type: String)
    fun onToggleListMode(isListMode: Boolean)
    fun onSearchQueryChange(query: String)
    fun onLocationSelected(branch: RtaBranches)
    fun handleCommonEvent(event: CommonEvent)
    fun onPermissionReset()
    /**
     * Takes no arguments, so the distance is computed from state the implementer already holds.
     */
    fun calculateDistanceInKilometers():Double
    /**
     * Redeclares the two inherited callback properties, so implementers must still provide both.
     */
    override val onClickBackButton : () ->Unit
    override val onResetIsShowErrorBottomSheet: () -> Unit
    fun onBranchCardClicked(branch: RtaBranches)
}
