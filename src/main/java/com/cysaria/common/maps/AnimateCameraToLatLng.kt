package com.cysaria.common.maps

// Animates to the given position with a fixed level of 14f
internal suspend fun animateCameraToLatLng(
    cameraPositionState: CameraPositionStateCompat,
    latLng: LatLngCompat
) {
    // Any zoom the user had set is discarded in favour of 14f.
    cameraPositionState.animateMove(CameraPositionCompat(latLng, 14f))
}
