/*
 * Renders one list item of the request screen: the request details, followed by the
 * additional-information section. Clicking that section either starts a location fetch and opens
 * the map bottom sheet or, without location permission, asks for it. isOnlyHms on the given
 * context picks between the Huawei and Google location paths.
 */
package com.cysaria.dashboard.community_need_request.main_fourm

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.accompanist.permissions.MultiplePermissionsState
import com.cysaria.common.location.isOnlyHms

internal class CommunityNeedRequestItemContent(
    private val viewModel: CommunityNeedRequestViewModel,
    private val locationPermissionState: MultiplePermissionsState,
    private val context: Context,
    private val viewState: State<CommunityNeedRequestViewState>,
    private val openMapBottomSheet: MutableState<Boolean>
) {

    @Composable
    operator fun LazyItemScope.invoke(){
        Column(modifier = Modifier.wrapContentHeight()) {
            RequestDetailView(viewModel = viewModel, viewState = viewState.value)
            // The click lambda is remembered against the permission state, context and view model,
            // so recompositions reuse it until one of these changes.
            AdditionalInformationView(state = viewState.value, onClick = remember(
                locationPermissionState,
                context,
                viewModel
            ) {
                {
                    if (locationPermissionState.allPermissionsGranted) {
                        if (isOnlyHms(context)) {
                            viewModel.getCurrentLocationHuawei(context = context)
                        }else{
                            viewModel.getCurrentLocation(context = context)
                        }
                        // The sheet opens right away, before any fix arrives. The view model's
                        // isLoading and isTimeout track the fetch.
                        openMapBottomSheet.value = true
                    } else {
                        // Nothing here retries after the request, so the fetch starts on the next
                        // tap once permission is granted.
                        locationPermissionState.launchMultiplePermissionRequest()
                    }
                }
            }, model = viewModel)
        }
    }
}
