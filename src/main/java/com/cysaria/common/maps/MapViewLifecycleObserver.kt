/*
 * Passes each lifecycle event of a LifecycleOwner to the matching HMS MapView method, so the map
 * view is created, started, resumed, paused, stopped and destroyed along with its owner. It only
 * reacts once it is registered with a Lifecycle.
 */
package com.cysaria.common.maps

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.huawei.hms.maps.MapView

internal class MapViewLifecycleObserver(
    private val mapView: MapView
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // Passes a new empty Bundle, so no saved map state is restored at creation.
        mapView.onCreate(Bundle())
    }

    override fun onStart(owner: LifecycleOwner) {
        mapView.onStart()
    }

    override fun onResume(owner: LifecycleOwner) {
        mapView.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        mapView.onPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        mapView.onStop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mapView.onDestroy()
    }
}
