/*
 * Lists the onboarding category codes, pairing each JSON name with an optional label, info text
 * and visibility flag.
 */
package com.cysaria.vldl.onboarding.common

import com.cysaria.common.moshi.SafeEnumJson
import com.cysaria.vldl.R

/**
 * label and infoText hold Android string resource ids and stay 0 when an entry gives none, while
 * visible defaults to false.
 */
enum class CategoryCode(
    override val enumJsonName: String,
    val label: Int = 0,
    val visible: Boolean = false,
    val infoText: Int = 0,
) : SafeEnumJson {
    /**
     * Entries built from the name alone keep label 0, infoText 0 and visible false.
     */
    DXB_RESIDENT("DXB_RESIDENT"),
    /**
     * Only the three entries marked visible set both a label and info text together.
     */
    WORKING_IN_DXB(
        enumJsonName = "WORKING_IN_DXB",
        label = R.string.pv_work_in_dubai_opt,
        visible = true,
        infoText = R.string.work_in_dubai_toaster_info,
    ),
    LIVING_IN_DXB(
        enumJsonName = "LIVING_IN_DXB",
        label = R.string.pv_live_in_dubai_opt,
        visible = true,
        infoText = R.string.live_in_dubai_toaster_info,
    ),
    STUDYING_IN_DXB(
        enumJsonName = "STUDYING_IN_DXB",
        label = R.string.pv_study_in_dubai_opt,
        visible = true,
        infoText = R.string.study_in_dubai_toaster_info,
    ),
    LIVING_OUTSIDE_DUBAI(
        enumJsonName = "",
        label = R.string.reason_apply_live_outside_dubai,
        visible = false,
        infoText = R.string.live_outside_dubai_toaster_info,
    ),
    /**
     * POD has info text but leaves label at 0.
     */
    POD(
        enumJsonName = "POD",
        label = 0,
        visible = false,
        infoText = R.string.onboarding_pod_toggle_info
    ),
    UAE_PASSPORT_HOLDER("UAE_PASSPORT_HOLDER"),
    DIPLOMAT("DIPLOMAT"),
    NON_DXB_RESIDENT("NON_DXB_RESIDENT"),
    LIVING_IN_DXB_WITH_SPONSOR("LIVING_IN_DXB_WITH_SPONSOR")
}
