/*
 * Lists the dispute statuses, each tied to a string resource id that supplies its displayed title.
 */
package com.cysaria.services.salik.violations

import androidx.annotation.StringRes
import com.cysaria.services.R

enum class DisputeStatus(@StringRes val title: Int) {
    Rejected(R.string.sv_rejected),
    NotPaid(R.string.sv_not_paid),
    Accepted(R.string.sv_accepted),
    Refunded(R.string.sv_refunded)
}
