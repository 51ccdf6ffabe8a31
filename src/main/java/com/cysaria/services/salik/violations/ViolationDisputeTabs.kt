/*
 * The two tabs, violations and dispute, each holding a string resource id as its title.
 */
package com.cysaria.services.salik.violations

import androidx.annotation.StringRes
import com.cysaria.services.R

enum class ViolationDisputeTabs(@StringRes  val title: Int) {
    Violations(R.string.sv_Title),
    Dispute(R.string.sv_dispute_title)
}
