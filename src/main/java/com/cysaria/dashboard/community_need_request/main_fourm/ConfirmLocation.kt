package com.cysaria.dashboard.community_need_request.main_fourm

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.huawei.hms.maps.HuaweiMap
import com.cysaria.common.location.isOnlyHms

// Confirm-location handler of the location bottom sheet: looks up the picked
// position on whichever map is in use, clears that map and closes the sheet.
internal fun confirmLocation(
    context: Context,
    model: CommunityNeedRequestViewModel,
    bottomSheetHandle: () -> Unit,
    hmsLatLng: MutableState<com.huawei.hms.maps.model.LatLng>,
    hmsMap: MutableState<HuaweiMap?>,
    mapLatLng: MutableState<LatLng>,
    map: MutableState<GoogleMap?>
) {



    // Huawei and Google positions are kept in separate states, and only the one belonging to the
    // map in use is read.
    if (context.isOnlyHms()){
        // Coordinates are passed as the Double's toString() text.
        model.getLocationInfo(
            context =context,
            latitude = hmsLatLng.value.latitude.toString(),
            longitude = hmsLatLng.value.longitude.toString()

        )
        // A null map state is skipped without error, and the sheet still closes.
        hmsMap.value?.clear()
    }else{
        model.getLocationInfo(
            context =context,
            latitude = mapLatLng.value.latitude.toString(),
            longitude = mapLatLng.value.longitude.toString()

        )
        map.value?.clear()
    }


    bottomSheetHandle()

}
