/*
 * The paid and unpaid statuses, each holding a string resource id as its title.
 */
package com.cysaria.services.salik.violations

import com.cysaria.services.R

enum class ViolationStatus(val title: Int) {
    Paid(R.string.sv_paid),
    Unpaid(R.string.sv_not_paid)
}
