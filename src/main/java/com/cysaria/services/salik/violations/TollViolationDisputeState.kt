/*
 * Holds the immutable state of a toll violation and dispute screen: search inputs, loaded lookup
 * lists, current selections, filters and login flags. The derived properties are computed once
 * when each instance or copy is built, and they decide which action button is enabled and whether
 * the guest flow applies. The two filtering methods split the violations list into disputable and
 * no-longer-disputable items, optionally narrowed by payment status.
 */
package com.cysaria.services.salik.violations

import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import com.cysaria.services.dao.violation.SearchByDisputeNumberResponse
import com.cysaria.services.dao.violation.Violation
import java.util.concurrent.atomic.AtomicBoolean

data class TollViolationDisputeState(
    val currentTabIndex: Int = 0,
    val isLoading: Boolean = false,
    val disputeNumberTF: String = "",
    val errorMessage: String = "",
    val isDisplayErrorSheet: Boolean = false,
    val totalViolationsCount: Int = 0,

    val violations: List<Violation> = emptyList(),
    val emiratesList: List<SalikIdDescriptionModel> = emptyList(),
    val categoriesList: List<SalikPlate> = emptyList(),
    val plateCodesList: List<SalikPlate> = emptyList(),

    val selectedCountryItem: CodeDescriptionModel = CodeDescriptionModel("AE"),
    val selectedEmirateItem: SalikIdDescriptionModel = SalikIdDescriptionModel(),
    val selectedCategoryItem: SalikPlate = SalikPlate(),
    val selectedPlateCodeItem: SalikPlate = SalikPlate(),
    val plateNumberTF: String = "",

    val searchByDisputeNumResponse: SearchByDisputeNumberResponse? = null,
    val disputeFilterType: DisputeStatus? = null,
    val isFilterGuestViolationType: ViolationStatus? = null,

    val isVisibleViolationsForGuest: Boolean = false,
    val trafficFileNumber: String = "",
    val isLinkedToSalik: Boolean = false,
    val isBadgeVisible: Boolean = false,
    val isUserLogin: AtomicBoolean = AtomicBoolean()
) {
    /**
     * On the Violations tab, a guest viewing a list needs one selected violation. Otherwise an
     * emirate and category must be chosen, and category id 1 needs a plate code while other
     * categories need a plate number; e.g. emirate 3, category 2, plate "123" gives true. Other
     * tabs need only a dispute number.
     */
    val isGuestActionViolationEnabled = when (currentTabIndex) {
        ViolationDisputeTabs.Violations.ordinal -> when {
            isVisibleViolationsForGuest -> violations.any { it.isSelected }
            else -> selectedEmirateItem.id != 0 && selectedCategoryItem.id != 0 && if (selectedCategoryItem.id == 1) {
                selectedPlateCodeItem.id != 0
            } else {
                plateNumberTF.isNotEmpty()
            }
        }

        else -> disputeNumberTF.isNotEmpty()
    }

    val isLoggedInActionEnabled = violations.any { it.isSelected }

    /**
     * Users not linked to Salik always follow the guest flow; linked users do so only while
     * isUserLogin is false.
     */
    val isFollowGuestFlow = when {
        // isUserLogin is read only at construction, so later changes to the shared AtomicBoolean
        // show up only in a newly built instance.
        !isLinkedToSalik -> true
        else -> !isUserLogin.get()
    }

    fun filterViolations(showPaid: Boolean? = null): List<Violation> {
        // With showPaid null, this keeps disputable violations; with true or false, it keeps
        // violations whose paid flag matches, regardless of allowDispute.
        return violations.filter { showPaid?.let { paid -> it.paid == paid } ?: it.allowDispute }
    }

    fun getDisputedViolations(showPaid: Boolean? = null): List<Violation> {
        // This keeps violations that no longer allow dispute, narrowed to the matching paid flag
        // when showPaid is given.
        return violations.filter { !it.allowDispute && (showPaid == null || showPaid == it.paid) }
    }
}
