/*
 * Records a chosen Google Maps position in the view model, then animates the shared camera there
 * at zoom 16.
 */
package com.cysaria.alharees.madinati.madinati_main

import android.content.Context

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

suspend fun animateCameraToLocation(
    viewModel : MadinatiMainScreenViewModel,
    latLng: LatLng,
    context: Context,
) {
    viewModel.updateSelectedLocation(latLng.latitude, latLng.longitude, context)
    // The selection is stored before the animation starts, so it stays set even if the animation
    // is cancelled.
    viewModel.cameraPositionState.animate(
        update = CameraUpdateFactory.newLatLngZoom(
            latLng,
            16f
        )
    )
}
