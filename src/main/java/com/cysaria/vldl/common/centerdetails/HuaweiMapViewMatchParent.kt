/*
 * Sets the given HMS MapView's layout params to match its parent in width and height, replacing
 * any params it already had.
 */
package com.cysaria.vldl.common.centerdetails

import android.view.ViewGroup
import com.huawei.hms.maps.MapView

private object HuaweiMapViewMatchParent : (MapView) -> Unit {
    override fun invoke(mapView: MapView) {
        mapView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
