/*
 * Enumerates reasons tied to Dubai, each with a designation string, a label resource and a
 * visibility flag.
 */
package com.cysaria.vldl.vehicleregistration.utils

import com.cysaria.vldl.R

/**
 * The properties are var, so a change to an entry is seen by every user of that single shared
 * instance.
 */
enum class ReasonOption (var designation: String, var label: Int, var visible: Boolean){
    LIVE_IN_DUBAI("LIVE_IN_DUBAI", R.string.pv_live_in_dubai_opt, true),
    WORK_IN_DUBAI ("WORK_IN_DUBAI", R.string.pv_work_in_dubai_opt, true),
    /**
     * The designation differs from the constant name, so match on designation rather than on
     * name().
     */
    BUSNIESS_OWNER_IN_DUBAI ("WORK_OWNER_IN_DUBAI", R.string.pv_business_owner_in_dubai_opt, true),
    STUDY_IN_DUBAI ("STUDY_IN_DUBAI", R.string.pv_study_in_dubai_opt, true),
    /**
     * A label of 0 is not a valid Android resource id, so this entry cannot be shown by its label.
     */
    DUBAI_RESIDENT ("DUBAI_RESIDENT", 0, false)

}
