/*
 * Carries Places autocomplete predictions with an optional Throwable; error defaults to null, and
 * the prediction list itself is never null.
 */
package com.cysaria.alharees.madinati

import com.google.android.libraries.places.api.model.AutocompletePrediction

data class AutocompletePredictionsResult(
    val autocompletePredictions: List<AutocompletePrediction>,
    val error: Throwable? = null
)
