/*
 * A generic places screen whose data, filter, selection and list-or-map mode live in
 * CommonPlacesViewModel; this composable reads uiState and forwards events. When it first enters
 * the composition it asks the view model to load through getApi and getApiResultList, then
 * requests the current location. A toggle switches between a list and a map, both fed from the
 * same state. Choosing a list item selects that place and switches to the map. The loading overlay
 * and the error sheet sit over both views.
 */
package com.cysaria.common.components.places

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.GenericSearchBar
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneSecondaryButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.data.SearchBarData
import com.cysaria.common.dao.place.CommonPlaceModel
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.pure_white_color
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import kotlinx.coroutines.flow.Flow

/**
 * A list of places (nearest first, searchable by name) that switches to a map of the same places.
 * The places come from getApi, turned into place models by getApiResultList; when onPlaceSelected is
 * given, the map's card of the tapped place offers a button that hands the place on.
 */
@Composable
fun <T> CommonPlacesListOrMapScreen(
    titleRes: Int,
    navController: NavController,
    getApi: () -> Flow<NetworkResult<T>>,
    getApiResultList: (T) -> List<CommonPlaceModel>,
    selectPlaceButtonTitle: String = "",
    onPlaceSelected: ((CommonPlaceModel) -> Unit)? = null,
) {
    // hiltViewModel ties the view model to the current ViewModelStoreOwner, so its state survives
    // recomposition and configuration changes.
    val viewModel: CommonPlacesViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Keyed on Unit, so loading and the location request run once per entry into the composition;
    // later changes to getApi or getApiResultList are not picked up. The two calls are made in
    // this order.
    LaunchedEffect(Unit) {
        viewModel.requestData(createRequest = getApi, onSuccessResponseState = getApiResultList)
        viewModel.getCurrentLocation(context)
    }

    Column(modifier = Modifier.fillMaxSize().background(pure_white_color)) {
        RTATopAppbarWithLeftIcon(
            title = stringResource(titleRes),
            onNavigationUp = { navController.popBackStack() }
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.End
        ) {
            // The label names the view the button leads to. isListView is passed as isMapVisible,
            // so from the list it asks for the map, and from the map for the list.
            RtaOneSecondaryButton(
                text = stringResource(if (state.isListView) R.string.common_places_show_map else R.string.common_places_show_list),
                onClick = { viewModel.toggleMapToList(isMapVisible = state.isListView) }
            )
        }
        // weight(1f) gives this box the height left under the app bar and the toggle row; both
        // views are stacked inside it.
        Box(modifier = Modifier.weight(1f)) {
            // The package-qualified call resolves to the top-level AnimatedVisibility rather than
            // the ColumnScope extension reachable from the enclosing Column.
            androidx.compose.animation.AnimatedVisibility(visible = state.isListView) {
                with(PlacesListAnimatedContent(
                    state = state,
                    onSearchQueryChanged = viewModel::searchByPlaceName,
                    onItemSelected = { place ->
                        viewModel.onPlaceMarkerClicked(place.nameTitle)
                        viewModel.toggleMapToList(isMapVisible = true)
                    }
                )) { invoke() }
            }
            // Shown exactly when the list is hidden, so the two views cross-animate on each
            // toggle.
            androidx.compose.animation.AnimatedVisibility(visible = !state.isListView) {
                with(PlaceMapAnimatedContent(
                    state = state,
                    selectMapPlaceButtonTitle = selectPlaceButtonTitle,
                    cameraPositionState = viewModel.cameraPositionState,
                    onMarkerClicked = viewModel::onPlaceMarkerClicked,
                    onSelectPlaceClicked = { place -> onPlaceSelected?.invoke(place) },
                    onGetCurrentLocation = { viewModel.getCurrentLocation(context) }
                )) { invoke() }
            }
            // Drawn last in the Box, so it covers both views while isLoading is true.
            AppLoaderLayout(isFullScreen = true, showLoader = state.isLoading)
        }
    }
    // Placed outside the Column. Dismissing it clears the flag through
    // resetIsShowErrorBottomSheet, and the title is null when there is no errorEntity.
    GeneralErrorBottomSheet(
        isShowBottomSheet = state.isShowErrorBottomSheet,
        title = state.errorEntity?.errorMessage,
        onClickOut = viewModel::resetIsShowErrorBottomSheet,
    )
}

/** The search bar over the places list; an empty list shows a line saying nothing was found. */
@Composable
internal fun PlacesListView(
    state: CommonPlacesUiState,
    onSearchQueryChanged: (String) -> Unit,
    onItemSelected: (CommonPlaceModel) -> Unit,
) {
    // The query lives only here and is also sent on every change. AnimatedVisibility drops hidden
    // content, so switching to the map and back starts the bar empty again.
    var query by remember { mutableStateOf("") }
    Column(modifier = Modifier.fillMaxSize()) {
        GenericSearchBar(
            data = SearchBarData(
                value = query,
                placeHolderText = stringResource(R.string.common_search),
                trailingIconVisible = false
            ),
            onValueChange = {
                query = it
                onSearchQueryChanged(it)
            }
        )
        val items = state.filteredPlacesList
        // Hidden while loading, so the "no results" line does not show before the data arrives.
        if (items.isEmpty() && !state.isLoading) {
            Text(
                text = stringResource(R.string.common_places_no_results),
                modifier = Modifier.padding(16.dp),
                style = RtaOneTheme.typography.bodyRegular
            )
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Lazy list keys must be unique. The id is used, or nameTitle when the id is empty, so
            // places without an id need distinct names.
            items(
                count = items.size,
                key = PlacesListItemsKey({ it.id.ifEmpty { it.nameTitle } }, items),
                contentType = PlacesListItemsContentType({ "place" }, items)
            ) { index ->
                with(PlacesListItemContent(items, onItemSelected)) { invoke(index) }
            }
        }
    }
}

/** One place: its name, its description (opening times) and how far it is. */
@Composable
internal fun PlaceItem(place: CommonPlaceModel, onClick: () -> Unit) {
    // Padding comes after the border and the click handler, so it insets only the texts; the whole
    // framed card is tappable.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, color_D3D4D4, RoundedCornerShape(6.dp))
            .clickable { onClick() }
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(text = place.nameTitle, style = RtaOneTheme.typography.bodyBold)
        if (place.description.isNotEmpty()) {
            Text(text = place.description, style = RtaOneTheme.typography.caption1RegularGray)
        }
        // Null, zero and negative distances show nothing. Otherwise 3.456 is shown as "3.5" in the
        // resource text, with English digits in any locale.
        place.distanceInKilo?.takeIf { it > 0.0 }?.let {
            Text(
                text = stringResource(R.string.common_places_distance_km, String.format(java.util.Locale.ENGLISH, "%.1f", it)),
                style = RtaOneTheme.typography.caption1RegularPrimary
            )
        }
    }
}

/**
 * The places as markers on a map. Tapping a marker shows its place in a card at the bottom, with
 * the select button when a title for it is given.
 */
@Composable
internal fun PlaceMapView(
    state: CommonPlacesUiState,
    selectMapPlaceButtonTitle: String,
    cameraPositionState: CameraPositionState,
    onMarkerClicked: (String) -> Unit,
    onSelectPlaceClicked: (CommonPlaceModel) -> Unit,
    onGetCurrentLocation: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState
        ) {
            // A place missing either coordinate gets no marker, though it still counts in the
            // list.
            state.filteredPlacesList.forEach { place ->
                val latitude = place.latitude ?: return@forEach
                val longitude = place.longitude ?: return@forEach
                // Returning false from onClick keeps the map's default marker behavior, which
                // moves the camera and opens the info window with the title.
                Marker(
                    state = MarkerState(position = LatLng(latitude, longitude)),
                    title = place.nameTitle,
                    onClick = {
                        onMarkerClicked(place.nameTitle)
                        false
                    }
                )
            }
        }
        // Aligned to the top end and drawn over the map.
        RtaOneSecondaryButton(
            modifier = Modifier.align(Alignment.TopEnd).padding(12.dp),
            text = stringResource(R.string.common_places_my_location),
            onClick = onGetCurrentLocation
        )
        // The card shows state.selectedMapItem, the place the view model last selected by name.
        if (state.showSelectedMapPinPlaceCard) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
                    .background(pure_white_color, RoundedCornerShape(6.dp)),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The empty onClick makes the card itself inert; only the select button acts.
                PlaceItem(place = state.selectedMapItem, onClick = {})
                // The default empty title hides the button, so screens without onPlaceSelected
                // show only the card.
                if (selectMapPlaceButtonTitle.isNotEmpty()) {
                    RtaOneSecondaryButton(
                        modifier = Modifier.padding(12.dp),
                        text = selectMapPlaceButtonTitle,
                        onClick = SelectedPlaceClickAction(onSelectPlaceClicked, state.selectedMapItem)
                    )
                }
            }
        }
    }
}
