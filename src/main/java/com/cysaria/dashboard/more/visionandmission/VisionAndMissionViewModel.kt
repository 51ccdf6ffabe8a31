/*
 * Builds a fixed list of three title and description string-resource pairs once and exposes it as
 * read-only view state. The list is set from init, so a collector sees it from its first value.
 * The state is replaced with the result of build called on the current value.
 */
package com.cysaria.dashboard.more.visionandmission

import androidx.lifecycle.ViewModel
import com.cysaria.dashboard.R
import com.cysaria.dashboard.more.data.VisionAndMissionItemData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class VisionAndMissionViewModel @Inject constructor(
) : ViewModel() {

    private val _uiState = MutableStateFlow(VisionAndMissionState())
    /**
     * Exposes the mutable flow under its read-only type, so only this class can emit new state.
     */
    val uiState: StateFlow<VisionAndMissionState> = _uiState

    init {
        getVisionAndMissionList()
    }

    private fun getVisionAndMissionList() {
        _uiState.value = uiState.value.build {
            visionAndMissionList =
                listOf(
                    VisionAndMissionItemData(
                        R.string.vision_profile_title,
                        R.string.vision_profile_desc
                    ),
                    VisionAndMissionItemData(R.string.vision_title, R.string.vision_desc),
                    VisionAndMissionItemData(R.string.vision_mission_title, R.string.vision_mission_desc),
                )

        }
    }

}
