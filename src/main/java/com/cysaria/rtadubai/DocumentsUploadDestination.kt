/*
 * Shows the document upload screen for parking permits. It turns the route's JSON argument into a
 * permit-details object and passes it on with a Hilt view model and the navigation controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.google.gson.Gson
import com.cysaria.common.dao.EmirateIdPermitDetailArguments
import com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload.DocumentsUploadScreen
import com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload.DocumentsUploadViewModel

/**
 * Gson throws on malformed JSON. A missing arguments bundle or a missing "argument" key leaves
 * dataArguments null.
 */
@Composable
internal fun DocumentsUploadDestination(it: NavBackStackEntry, navController: NavHostController) {
    // The permit details are passed as JSON in the "argument" entry
    val dataArguments: EmirateIdPermitDetailArguments? = it.arguments?.getString("argument")?.let { json ->
        Gson().fromJson(json, EmirateIdPermitDetailArguments::class.java)
    }
    val viewModel: DocumentsUploadViewModel = hiltViewModel()
    // A fixed 0 goes in as the third argument. When parsing produced null, a default-constructed
    // EmirateIdPermitDetailArguments is passed instead, so the screen never receives null details.
    DocumentsUploadScreen(
        navController,
        viewModel,
        0,
        dataArguments ?: EmirateIdPermitDetailArguments()
    )
}
