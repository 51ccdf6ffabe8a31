package com.cysaria.common.maps

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A map position (degrees) that stands for both Google's and Huawei's LatLng; toGoogleLatLng and
 * toHuaweiLatLng turn it into either. Parcelable, as CameraPositionCompat holds one.
 */
@Parcelize
data class LatLngCompat(
    val latitude: Double,
    val longitude: Double,
) : Parcelable
