/*
 * Handles map tasks: it launches turn-by-turn navigation through a view intent, checks location
 * permissions, and fits a map camera around markers. Both navigation entry points pass their query
 * to one private launcher. That launcher checks that an activity can handle the intent, and shows
 * a toast when none can.
 */
package com.cysaria.common.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object MapUtils {

    fun openGoogleMapsNavigation(
        context: Context,
        latitude: Double,
        longitude: Double
    ) {
        // Coordinates are passed without encoding, so latitude 12.5 and longitude -3.0 become
        // q=12.5,-3.0.
        openGoogleMapsNavigationOrShowToast(context, "$latitude,$longitude")
    }

    fun openGoogleMapsNavigation(queryParamsUrl: String, context: Context) {
        // Free-text queries are URI-encoded, so spaces and commas cannot break the navigation URI.
        val encodedQueryParams = Uri.encode(queryParamsUrl)
        openGoogleMapsNavigationOrShowToast(context, encodedQueryParams)
    }

    private fun openGoogleMapsNavigationOrShowToast(
        context: Context,
        encodedQueryParams: String
    ) {
        val uri = "google.navigation:q=$encodedQueryParams".toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri)

        // A null result means no activity handles the navigation scheme, so the intent is not
        // started.
        val hasGoogleMapInstalled = intent.resolveActivity(context.packageManager)
        if (hasGoogleMapInstalled != null) {
            context.startActivity(intent)
        } else {
            with(ToastUtils) {
                context.showToast("Please install or enable Google Maps to use this feature")
            }
        }
    }

    fun hasLocationPermissionsGranted(context: Context): Boolean {
        // True only when both fine and coarse location are granted.
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    fun calculateZoomLevel(
        map: GoogleMap?,
        markers: List<LatLng>,
        screenWidth: Int,
        screenHeight: Int
    ): Float {
        val builder = LatLngBounds.Builder()
        for (marker in markers) {
            builder.include(marker)
        }
        // build() throws when no point was included, so markers must hold at least one point.
        val bounds = builder.build()

        // Adjust zoom level to fit all markers on the screen
        val padding = (screenWidth * 0.10).toInt() // 10% of the screen width
        // A width of 1080 gives 108 pixels of padding around the bounds.
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, screenWidth, screenHeight, padding)
        map?.moveCamera(cu)

        // Zoom is read after the camera move and is 0 when map is null.
        return map?.cameraPosition?.zoom ?: 0f
    }
}
