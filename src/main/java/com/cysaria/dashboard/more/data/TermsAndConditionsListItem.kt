/*
 * Maps each terms-and-conditions section to one string resource ID through its single label
 * property, with no icon or visibility flag; the order in which the entries are declared fixes
 * each entry's ordinal and the order returned by entries or values().
 */
package com.cysaria.dashboard.more.data

import androidx.annotation.StringRes
import com.cysaria.dashboard.R

/**
 * Enum class representing various terms and conditions items with associated labels.
 *
 * @property label String resource ID for the label of the terms and conditions item.
 */
enum class TermsAndConditionsListItem(
    @StringRes val label: Int,
) {
    /**
     * Amendment is declared first, so its ordinal is 0; adding an entry above it shifts every
     * later ordinal by one.
     */
    Amendment(
        label = R.string.terms_conditions_amendment
    ),

    RequiredConduct(
        label = R.string.terms_conditions_conduct
    ),

    Registration(
        label = R.string.terms_conditions_reg
    ),

    TerminationOfUse(
        label = R.string.terms_conditions_termination
    ),

    OtherSiteLinks(
        label = R.string.terms_conditions_links
    ),

    Content(
        label = R.string.terms_conditions_content
    ),

    Indemnity(
        label = R.string.terms_conditions_indemnity
    ),

    LimitationOfLiability(
        label = R.string.terms_conditions_liability
    ),

    DisclaimerOfWarranty(
        label = R.string.terms_conditions_warrenty
    ),

    DisclaimerOfThirdParty(
        label = R.string.terms_conditions_third_party
    ),

    UseNolCards(
        label = R.string.terms_conditions_use_nol
    ),

    TopUpNolCard(
        label = R.string.terms_conditions_topup_nol
    ),

    RefundNolCardBalance(
        label = R.string.terms_conditions_bal_nol
    )
}
