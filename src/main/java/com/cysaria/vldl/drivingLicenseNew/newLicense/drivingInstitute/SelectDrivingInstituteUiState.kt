/*
 * Holds the Select Driving Institute screen's state: Compose mutable states for the name query,
 * the sort choice and the chosen institute and branch, plus the fetched institute list.
 * `filteredList` is derived from the query, the sort choice and that list, so changing either
 * state makes it recompute on its next read. `copyData` replaces only the common UI state.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.utils.contains
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteBranchResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingSchoolSortByEnum

/**
 *
 * Ui State class for Select Driving institute screen.
 *
 */
data class SelectDrivingInstituteUiState(
    val sortTypeList : List<DrivingSchoolSortByEnum> = DrivingSchoolSortByEnum.values().toList(),
    val selectedFilterBySchoolName: MutableState<String?> = mutableStateOf(null),
    val selectedSortTypeFilter: MutableState<DrivingSchoolSortByEnum?> = mutableStateOf(null),
    private val originalDrivingInstituteList: List<DrivingInstituteResponse> = listOf(),
    val selectedDrivingInstitute: MutableState<DrivingInstituteResponse?> = mutableStateOf(null),
    val selectedInstituteBranch: MutableState<DrivingInstituteBranchResponse?> = mutableStateOf(null),
    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {

    internal val filteredList: List<DrivingInstituteResponse> by derivedStateOf {
        var list = originalDrivingInstituteList

        //Filter list by institute name or any branch name
        val nameQuery = selectedFilterBySchoolName.value
        // A null or blank query skips filtering, so every institute stays in the list.
        if (!nameQuery.isNullOrBlank()) {

            // An institute is kept if its own name or any branch name matches; a null
            // `branchesList` counts as no branch match.
            list = list.filter {
                it.instituteName.contains(nameQuery)
                        || (it.branchesList?.any {
                    it.branchName.contains(nameQuery)

                } == true)
            }

        }

        //Sort list by sort type selected
        selectedSortTypeFilter.value?.let { sortType ->
            list = when (sortType) {
                DrivingSchoolSortByEnum.NAME -> {
                    list.sortedBy {
                        it.instituteName
                    }
                }
                // A missing `startFrom` maps to `Int.MAX_VALUE`, so unpriced institutes go last,
                // e.g. 300, 500, null.
                DrivingSchoolSortByEnum.PRICE_LOW_TO_HIGH -> {
                    list.sortedBy {
                        it.startFrom ?: Int.MAX_VALUE
                    }
                }
                DrivingSchoolSortByEnum.PRICE_HIGH_TO_LOW -> {
                    // Mapping a missing `startFrom` to `Int.MIN_VALUE` also puts unpriced
                    // institutes last when sorting descending, e.g. 500, 300, null.
                    list.sortedByDescending {
                        it.startFrom ?: Int.MIN_VALUE
                    }
                }
            }
        }

        list
    }


    /**
     * The data-class `copy` reuses the same `MutableState` objects, so both copies share the
     * query, sort and selection states.
     */
    override fun copyData(commonUiState: CommonUiState): SelectDrivingInstituteUiState {
        return copy(
            commonUiState = commonUiState
        )
    }


}
