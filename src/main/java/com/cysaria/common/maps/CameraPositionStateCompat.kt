/*
 * Keeps one observable camera position and pushes it to whichever map object is attached, Google
 * or Huawei. rawPosition is Compose state, the Google camera state is derived from it, and
 * attaching a new map view moves that map to the stored position. animateMove and moveCamera
 * dispatch on the runtime type of mapView and then record the new position. The saver keeps only
 * the position, so a restored instance starts with no map view.
 */
package com.cysaria.common.maps

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.huawei.hms.maps.CameraUpdateFactory as HCameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class CameraPositionStateCompat internal constructor(initialPosition: CameraPositionCompat = CameraPositionCompat()) {

    val position: CameraPositionCompat
        get() = this.rawPosition

    internal var rawPosition: CameraPositionCompat by mutableStateOf(initialPosition)

    private val _googleMapsCameraPositionState = CameraPositionState()
    /**
     * Re-runs when rawPosition changes and writes the new position into the same
     * CameraPositionState object each time, rather than creating a new one.
     */
    internal val googleMapsCameraPositionState by derivedStateOf {
        _googleMapsCameraPositionState.apply {
            position = CameraPosition.fromLatLngZoom(rawPosition.latLng.toGoogleLatLng(), rawPosition.zoom)
        }
    }

    /**
     * Held as Any so that either SDK's map can be stored, and the when branches ignore any other
     * type.
     */
    internal var mapView: Any? = null
        set(value) {
            // Assigning the same map again does nothing, so the camera is not reset on each
            // repeated set. Setting null clears the field without moving anything.
            if (field != value) {
                field = value
                value?.let { moveCamera(rawPosition) }
            }
        }

    suspend fun animateMove(update: CameraPositionCompat) {
        // With no map or an unknown type, no branch runs and the target is not stored.
        when (val mapView = mapView) {
            is GoogleMap -> {
                googleMapsCameraPositionState.animate(
                    update = CameraUpdateFactory.newCameraPosition(update.toGoogleMapsCameraPos())
                )
                // Recorded only after the animation returns, so if it throws, rawPosition keeps
                // the old value.
                rawPosition = update
            }
            is HuaweiMap -> suspendCancellableCoroutine<Unit> { continuation ->
                mapView.animateCamera(
                    HCameraUpdateFactory.newCameraPosition(update.toHuaweiMapsCameraPos()),
                    object : HuaweiMap.CancelableCallback {
                        override fun onFinish() {
                            continuation.resume(Unit)
                            rawPosition = update
                        }

                        // A cancelled animation resumes the caller without recording the target.
                        override fun onCancel() {
                            continuation.resume(Unit)
                        }
                    }
                )
            }
        }
    }
    
    fun moveCamera(update: CameraPositionCompat) {
        when (val mapView = mapView) {
            is GoogleMap -> googleMapsCameraPositionState.move(
                CameraUpdateFactory.newCameraPosition(update.toGoogleMapsCameraPos())
            )
            is HuaweiMap -> mapView.moveCamera(
                HCameraUpdateFactory.newCameraPosition(update.toHuaweiMapsCameraPos())
            )
        }
        // Set even when no map is attached, so the mapView setter applies this position once a map
        // is assigned.
        rawPosition = update
    }

    companion object {
        val saver: Saver<CameraPositionStateCompat, CameraPositionCompat> = Saver(
            save = { it.rawPosition },
            restore = { savedValue -> CameraPositionStateCompat(savedValue) }
        )
    }
}
