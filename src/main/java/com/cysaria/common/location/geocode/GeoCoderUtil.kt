/*
 * Reverse-geocodes a latitude/longitude given as strings, using the platform Geocoder with English
 * results, and reports the first match through a LoadDataCallback. A match arrives as a
 * LocationModel holding the first address line, locality and sub-locality. An empty result gives
 * code 0, and any thrown exception gives code 1. The blocking getFromLocation overload is used, so
 * the callback runs before execute returns.
 */
package com.cysaria.common.location.geocode

import android.content.Context
import android.location.Address
import android.location.Geocoder

import com.google.android.gms.common.util.CollectionUtils

import java.util.Locale

object GeoCoderUtil {
    fun execute(
        context: Context,
        latitude: String,
        longitude: String,
        callback: LoadDataCallback<LocationModel>
    ) {
        try {
            val coder = Geocoder(context, Locale.ENGLISH)
            val addresses =
                coder.getFromLocation(latitude.toDouble(), longitude.toDouble(), 1)

            if (!CollectionUtils.isEmpty(addresses)) {
                val address = addresses?.get(0)
                address?.let { it ->
                    var locality = ""
                    var subLocality = ""
                    var addressLine = ""
                    // maxAddressLineIndex is -1 for an address with no lines; then all three
                    // fields stay empty, yet onDataLoaded still fires.
                    if (it.maxAddressLineIndex > -1) {
                        addressLine = it.getAddressLine(0)

                        if (!it.locality.isNullOrEmpty()) {
                            locality = it.locality ?: ""
                        }

                        if (!it.subLocality.isNullOrEmpty()) {
                            subLocality = it.subLocality ?: ""
                        }
                    }
                    val locationModel = LocationModel().apply {
                        this.locationAddress = addressLine
                        this.locationCityName = locality
                        this.locationAreaName = subLocality
                    }
                    callback.onDataLoaded(locationModel)
                }
            } else {
                // No address at that place: the caller's "not available" path ends its loading.
                callback.onDataNotAvailable(0, "No address found")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onDataNotAvailable(1, "Something went wrong!")
        }
    }
}
