/*
 * Collects network results for one lookup request and writes them into the view model's UI state.
 * Every result first clears the loading flag. A success then stores its list in the lookup field
 * picked by the name given at construction, and any other result goes to the view model's error
 * parsing.
 */
package com.cysaria.alharees

import android.util.Log
import com.cysaria.alharees.data.LookUpHareesResponseItem
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class LookupCollector(private val viewModel: AlHareesViewModel, private val name: String) :
    FlowCollector<NetworkResult<List<LookUpHareesResponseItem>>> {
    override suspend fun emit(value: NetworkResult<List<LookUpHareesResponseItem>>) {
        // Hide Loader
        viewModel._uiState.value = viewModel.uiState.value.build {
            loading = false
        }
        Log.e("Zones", value.toString())
        if (value is NetworkResult.Success) {
            // A success whose data is null changes nothing beyond hiding the loader.
            value.data?.let { data ->
                // Store the lookup list matching the requested lookup name
                Log.e("Lookups", data.toString())
                // Names other than the four listed are ignored, so the list is dropped; for
                // example "Zone" updates nothing.
                when (name) {
                    "Department" -> {
                        // Each branch rebuilds from the current state value, so other fields are
                        // kept.
                        viewModel._uiState.value = viewModel.uiState.value.build {
                            departmentLookupList = data
                        }
                    }
                    "Section" -> {
                        viewModel._uiState.value = viewModel.uiState.value.build {
                            sectionLookupList = data
                        }
                    }
                    "ComplaintPlace" -> {
                        viewModel._uiState.value = viewModel.uiState.value.build {
                            complaintPlaceLookupList = data
                        }
                    }
                     "Agency" -> {
                         viewModel._uiState.value = viewModel.uiState.value.build {
                             agencyLookupList = data
                         }
                     }
                    else -> {

                    }
                }
            }
        } else {
            // Set Error Message
            viewModel.parseErrorMessage(value.message)
        }
    }
}
