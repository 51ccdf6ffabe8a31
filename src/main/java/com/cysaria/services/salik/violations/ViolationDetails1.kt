/*
 * A singleton function object that takes a violation and ignores it.
 */
package com.cysaria.services.salik.violations

import com.cysaria.services.dao.violation.Violation

object ViolationDetails1 : (Violation) -> Unit {
    override fun invoke(it: Violation) {
    }
}
