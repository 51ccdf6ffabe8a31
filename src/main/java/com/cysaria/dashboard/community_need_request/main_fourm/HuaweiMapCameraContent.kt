/*
 * Gives a Huawei map the marker behaviour by hand. Each time the camera stops, it removes the old
 * marker, stores the camera target and adds a new marker there. It also applies a pending camera
 * move flagged by state.isHuaweiMapMove, using the view model's cameraUpdateHuawei. Nothing runs
 * until the caller has put a map into mapInstanceHuawei.
 */
package com.cysaria.dashboard.community_need_request.main_fourm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions

internal class HuaweiMapCameraContent(
    private val mapInstanceHuawei: MutableState<HuaweiMap?>,
    private val state: CommunityNeedRequestViewState,
    private val viewModel: CommunityNeedRequestViewModel,
    private val huaweiMarker: MutableState<Marker?>,
    private val markerPositionHuawei: MutableState<LatLng>
) {

    @Composable
    fun Content(){
        if (mapInstanceHuawei.value != null) {

            mapInstanceHuawei.value?.let { map ->
                val listener = remember(map) {
                    HuaweiMap.OnCameraIdleListener {
                        // Removing the old marker before adding another keeps at most one marker
                        // on the map.
                        huaweiMarker.value?.remove()
                        huaweiMarker.value = null
                        markerPositionHuawei.value = map.cameraPosition.target

                        // As with the Google marker, a coordinate of exactly 0.0 counts as unset
                        // and no marker is added.
                        if (markerPositionHuawei.value.latitude != 0.0 && markerPositionHuawei.value.longitude !=0.0) {
                            huaweiMarker.value = map.addMarker(MarkerOptions().position(markerPositionHuawei.value))
                        }
                    }
                }
                map.setOnCameraIdleListener(listener)
            }

            // Clearing the flag after animating makes each requested move run once.
            // cameraUpdateHuawei must already be assigned, or the lateinit read throws.
            if (state.isHuaweiMapMove){
                mapInstanceHuawei.value?.animateCamera(viewModel.cameraUpdateHuawei)
                state.isHuaweiMapMove = false
            }
        }
    }
}
