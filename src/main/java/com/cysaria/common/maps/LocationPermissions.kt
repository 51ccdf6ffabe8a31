package com.cysaria.common.maps

import android.content.Context
import com.cysaria.common.utils.MapUtils

/** Whether the map may show the user's location: the same check as [MapUtils.hasLocationPermissionsGranted]. */
fun Context.hasLocationPermissions(): Boolean = MapUtils.hasLocationPermissionsGranted(this)
