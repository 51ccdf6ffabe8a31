/*
 * Turns a latitude and longitude given as strings into a SelectedAddress by bridging
 * GeoCoderUtil's callback into a suspend call. Every outcome resumes with the same coordinates
 * parsed to Double. Only the address text differs: the geocoded full address on success, or a
 * localized "address not found" message when the lookup fails or throws.
 */
package com.cysaria.common.maps

import android.content.Context
import com.cysaria.common.R
import com.cysaria.common.location.geocode.GeoCoderUtil
import com.cysaria.common.location.geocode.LoadDataCallback
import com.cysaria.common.location.geocode.LocationModel
import com.cysaria.common.location.geocode.fullAddress
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object GetLocationInfoFromLatLng {

    suspend fun getLocationInfo(context: Context, latitude: String, longitude: String): SelectedAddress {

        // suspendCoroutine keeps the caller suspended until one of the resume calls below runs, so
        // each path through execute and its callback must resume exactly once.
        return suspendCoroutine { continuation ->
            try {
                GeoCoderUtil.execute(
                    context,
                    latitude,
                    longitude,
                    object : LoadDataCallback<LocationModel> {
                        override fun onDataLoaded(response: LocationModel) {
                            // The non-empty address parts are joined with a comma and a space. For
                            // example "Street 5", "Area" and "City" become "Street 5, Area, City".
                            continuation.resume(
                                SelectedAddress(
                                    latitude.toDouble(), longitude.toDouble(),
                                    response.fullAddress()
                                )
                            )
                        }

                        // The error code and reason are ignored. The caller still gets a usable
                        // SelectedAddress, with the original coordinates and a message asking for
                        // another location as the address.
                        override fun onDataNotAvailable(errorCode: Int, reasonMsg: String) {
                            continuation.resume(
                                SelectedAddress(
                                    latitude.toDouble(),
                                    longitude.toDouble(),
                                    context.getString(R.string.spr_address_not_found_try_another)
                                )
                            )
                        }
                    }
                )
            } catch (e: Exception) {
                // This catches exceptions thrown while starting the geocoder call. It resumes with
                // the same fallback as onDataNotAvailable, so the caller never has to handle an
                // exception.
                continuation.resume(
                    SelectedAddress(
                        latitude.toDouble(),
                        longitude.toDouble(),
                        context.getString(R.string.spr_address_not_found_try_another)
                    )
                )
            }
        }
    }


}
