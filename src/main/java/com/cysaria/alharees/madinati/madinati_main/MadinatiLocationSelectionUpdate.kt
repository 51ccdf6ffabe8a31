/*
 * Stores a position picked on a Huawei map in the view model, without moving any camera.
 */
package com.cysaria.alharees.madinati.madinati_main

import android.content.Context

import com.huawei.hms.maps.model.LatLng

suspend fun updateLocationSelection(
    viewModel : MadinatiMainScreenViewModel,
    latLng: LatLng,
    context: Context
) {
    viewModel.updateSelectedLocation(latLng.latitude, latLng.longitude, context)
}
