package com.cysaria.common.utils

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * A Google Maps marker icon drawn from a (vector) drawable at its intrinsic size; null when the
 * drawable cannot be resolved, which leaves the marker with the default pin.
 */
fun bitmapDescriptorFromVector(context: Context, @DrawableRes vectorResId: Int): BitmapDescriptor? =
    AppCompatResources.getDrawable(context, vectorResId)?.toBitmap()?.let { BitmapDescriptorFactory.fromBitmap(it) }

/**
 * The Huawei (HMS) map's marker icon drawn from a (vector) drawable at its intrinsic size; the default pin when the drawable
 * cannot be resolved.
 */
fun bitmapDescriptorFromVectorHMS(context: Context, @DrawableRes vectorResId: Int): com.huawei.hms.maps.model.BitmapDescriptor =
    AppCompatResources.getDrawable(context, vectorResId)?.toBitmap()
        ?.let { com.huawei.hms.maps.model.BitmapDescriptorFactory.fromBitmap(it) }
        ?: com.huawei.hms.maps.model.BitmapDescriptorFactory.defaultMarker()
