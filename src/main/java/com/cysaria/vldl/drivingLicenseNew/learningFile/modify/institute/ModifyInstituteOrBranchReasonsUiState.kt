/*
 * Holds the state of a screen where the user picks a change reason and whether to move to another
 * institute or branch. The current institute is found by searching the schools list for the one
 * whose branches contain the current branch's trade license. The summary model, the counts and the
 * button flag are all derived from that lookup and from the two selections.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.DomainValueResponse
import com.cysaria.common.dao.DomainValuesResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteBranchResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteInfoSummaryModel
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingSchoolsResponse

data class ModifyInstituteOrBranchReasonsUiState(
    val reasonsList: DomainValuesResponse? = null,
    val drivingSchoolsResponse: DrivingSchoolsResponse? = null,
    private val currentInstituteName: String? = null,
    private val currentBranchTradeLicenseNo: String? = null,


    val selectedReason: MutableState<DomainValueResponse?> = mutableStateOf(null),
    val selectedOtherInstituteOrBranchEnum: MutableState<OtherInstituteOrBranchEnum?> = mutableStateOf(null),


    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
    /**
     * The data class copy is shallow, so the new state shares the same selection MutableState
     * objects with this one.
     */
    override fun copyData(commonUiState: CommonUiState): ModifyInstituteOrBranchReasonsUiState {
        return this.copy(commonUiState = commonUiState)
    }

    /**
     * The first institute owning a matching branch wins; this is null when the list is missing or
     * no branch matches.
     */
    private val currentDrivingInstitute by derivedStateOf {
        drivingSchoolsResponse?.drivingInstituteList?.firstOrNull { it.findBranch(currentBranchTradeLicenseNo) != null }
    }

    private val currentInstituteBranch by derivedStateOf {
        currentDrivingInstitute.findBranch(currentBranchTradeLicenseNo)
    }



    /**
     * Missing values become empty strings, the package is the institute's first one, and the price
     * comes from startFrom.
     */
    val currentDrivingInstituteSummaryModel by derivedStateOf {

        DrivingInstituteInfoSummaryModel(
            instituteName = currentDrivingInstitute?.instituteName ?: "",
            instituteTradeLicenseNo = currentDrivingInstitute?.tradeLicense ?: "",
            branchTradeLicenseNo = currentBranchTradeLicenseNo ?: "",
            branchName = currentInstituteBranch?.branchName ?: "",
            packageId = currentDrivingInstitute?.packages?.firstOrNull()?.packageID ?: "",
            price = currentDrivingInstitute?.startFrom?.toString() ?: ""
        )
    }


    /**
     * The current entry is left out of the count, so three branches give 2; with no institute
     * found this yields -1.
     */
    val differentBranchesCount by derivedStateOf {
        (currentDrivingInstitute?.branchesList ?: listOf()).size - 1
    }
    val differentInstitutesCount by derivedStateOf {
        (drivingSchoolsResponse?.drivingInstituteList ?: listOf()).size - 1
    }

    val isEnablePositiveButton by derivedStateOf {
        selectedReason.value != null && selectedOtherInstituteOrBranchEnum.value != null
    }

}

/**
 * A null branch license is compared as "", so a null argument matches no branch.
 */
private fun DrivingInstituteResponse?.findBranch(branchTradeLicenceNo: String?): DrivingInstituteBranchResponse? {
    return this?.branchesList?.firstOrNull { it.tradeLicense ?: "" == branchTradeLicenceNo }
}
