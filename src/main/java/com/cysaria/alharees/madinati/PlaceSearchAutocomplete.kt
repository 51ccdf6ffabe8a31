/*
 * Shows a search field whose text is sent to the Places SDK for autocomplete predictions inside a
 * fixed rectangle, lists those predictions below it, and on a tap fetches the chosen place's
 * details and hands them to the caller. Each change to the query restarts a LaunchedEffect that
 * calls the suspending findAutocompletePredictions wrapper and replaces the shown list. Picking a
 * prediction calls fetchPlace with placeFields, builds a PlaceDetails for onPlaceSelected, and
 * writes the place name into both searchQuery and selectedLocation, so the next query run sends an
 * empty string instead of searching for the chosen name.
 */
package com.cysaria.alharees.madinati

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.gray_color_100

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Limits fetchPlace responses to the three fields read when building PlaceDetails: coordinates,
 * display name and formatted address.
 */
val placeFields: List<Place.Field> = listOf(
    Place.Field.LOCATION,
    Place.Field.DISPLAY_NAME,
    Place.Field.FORMATTED_ADDRESS,
)

@SuppressLint("MissingPermission")
@Composable
fun PlaceSearchAutocomplete(
    placesClient: PlacesClient,
    onPlaceSelected: (PlaceDetails) -> Unit
) {


    // Text of the field and key of the prediction effect below, so every edit restarts that
    // effect.
    var searchQuery by remember { mutableStateOf("") }
    // Display name of the last place picked; it starts empty, so the first effect run finds it
    // equal to the empty query and sends an empty search.
    var selectedLocation by remember { mutableStateOf("") }
    // Rows shown in the list; each effect run replaces them all, and a failed request empties them
    // because the wrapper then returns no predictions.
    var predictions by remember {
        mutableStateOf<List<AutocompletePrediction>>(
            emptyList<AutocompletePrediction>()
        )
    }

    LaunchedEffect(searchQuery) {
        // Once a place has been picked, the query equals it and an empty search is sent instead
        val token = if (searchQuery == selectedLocation) {
            ""
        } else {
            searchQuery
        }
        // Suspends until the Places task finishes; if the user types again first, this coroutine
        // is cancelled and the stale result never reaches predictions.
        val result = placesClient.findAutocompletePredictions(token)
        predictions = result.autocompletePredictions
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Int overload takes a percentage of the field size, unlike the 6.dp corners of the
        // border drawn by the modifier.
        val shape = RoundedCornerShape(10)
        // Transparent indicator colours leave the modifier border as the field's only outline.
        val colors = ExposedDropdownMenuDefaults.textFieldColors(
            disabledTextColor = Color.Transparent,
            backgroundColor = Color.Transparent,
            cursorColor = gray_color_100,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
        TextField(
            value = searchQuery,
            onValueChange = { searchQuery = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .border(1.dp, color_D3D4D4, shape = RoundedCornerShape(6.dp))
                .background(Color.White),
            placeholder = { Text(text = "Search") },
            leadingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
            singleLine = true,
            shape = shape,
            colors = colors
        )

        Spacer(modifier = Modifier
            .height(10.dp)
            .background(color_F6F6F6))

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color_F6F6F6)
        ) {
            // Each prediction row is followed by a divider, the last one included.
            items(predictions) { prediction ->
                PredictionItem(prediction) { selectedPrediction ->
                    val fetchPlaceRequest = FetchPlaceRequest.builder(
                        selectedPrediction.placeId,
                        placeFields
                    ).build()
                    // Runs asynchronously, so the listener below fires after the click handler has
                    // already returned.
                    placesClient.fetchPlace(fetchPlaceRequest)
                        .addOnCompleteListener(OnCompleteListener { task ->
                            if (task.isSuccessful) {
                                val response = task.result
                                if (response != null) {
                                    val place = response.place
                                    println("addOnCompleteListener")
                                   println( place.displayName)
                                    // Missing coordinates fall back to 0.0 and missing texts to
                                    // the empty string, so the callback always receives a fully
                                    // filled PlaceDetails.
                                    onPlaceSelected(
                                        PlaceDetails(
                                            place?.location?.latitude ?: 0.0,
                                            place?.location?.longitude ?: 0.0,
                                            place.formattedAddress ?: "",
                                            place.displayName ?: ""
                                        )
                                    )
                                    // Both states get the same name, so the effect restarted by
                                    // the new searchQuery finds them equal and sends an empty
                                    // query; for example, picking a prediction named Marina sets
                                    // both to Marina, and the list is then refilled from an empty
                                    // search.
                                    selectedLocation = response.place.displayName ?: ""
                                    searchQuery = response.place.displayName ?: ""
                                }
                            } else {
                                val exception = task.exception
                            }
                        })
                }
                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth(),
                    color = RtaOneTheme.colors.grayColor20
                )
            }
        }
    }
}

@Composable
fun PredictionItem(
    prediction: AutocompletePrediction,
    onItemClick: (AutocompletePrediction) -> Unit
) {
    // Passing null applies no highlight style, and toString drops any spans, so the row shows
    // plain text only.
    val primaryText = prediction.getPrimaryText(null).toString()
    Text(
        text = primaryText,
        color = Color.Black,
        style = RtaOneTheme.typography.bodyRegular,
        modifier = Modifier
            .padding(16.dp)
            .noRippleClickable {
                // Hands the whole prediction back so the caller can read its placeId.
                onItemClick(prediction)
            }
    )
}

/**
 * Turns the Places callback task into a suspend call that always resumes normally: success wraps
 * the predictions, and failure wraps an empty list together with the exception, so the request
 * never throws at the caller.
 */
suspend fun PlacesClient.findAutocompletePredictions(
    query: String
): AutocompletePredictionsResult =
    suspendCancellableCoroutine { continuation ->
        // Predictions are restricted to this fixed rectangular area
        val covex= RectangularBounds.newInstance(LatLng(23.6345, 53.9769),LatLng(26.2389, 56.385))
        // This resolves to the PlacesClient member that takes a request object, not to this
        // extension, because members win over extensions and the argument types differ.
        val task= this.findAutocompletePredictions(
            FindAutocompletePredictionsRequest.builder()
                .setQuery(query)
                .setLocationRestriction(covex)
                .setSessionToken(AutocompleteSessionToken.newInstance())
                .build()

        )
        task.addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
            continuation.resume(AutocompletePredictionsResult(response.autocompletePredictions))
        }.addOnFailureListener { exception: Exception ->
            continuation.resume(
                AutocompletePredictionsResult(
                    emptyList(),
                    exception
                )
            )
        }

    }
