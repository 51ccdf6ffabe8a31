/*
 * Sets a MapView's layout params so that the view fills both the width and the height of its
 * parent, wherever a (MapView) -> Unit is expected.
 */
package com.cysaria.common.maps

import android.view.ViewGroup
import com.huawei.hms.maps.MapView

internal object FillParentMapViewInitializer : (MapView) -> Unit {

    override fun invoke(mapView: MapView) {
        with(mapView) {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
}
