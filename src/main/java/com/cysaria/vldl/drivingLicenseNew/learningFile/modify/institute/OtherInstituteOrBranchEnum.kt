/*
 * Names the two choices, a different branch or another institute. Each has a title string resource
 * and a description string resource, and the descriptions appear to be count templates.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute

import androidx.annotation.StringRes
import com.cysaria.common.R

enum class OtherInstituteOrBranchEnum(@StringRes val title: Int, @StringRes val description: Int) {
    OTHER_BRANCH(
        title = R.string.label_different_branch,
        description = R.string.label_x_branch_locations_available,
    ),
    OTHER_INSTITUTE(
        title = R.string.label_other_institute,
        description = R.string.label_x_institutes_available
    )
}
