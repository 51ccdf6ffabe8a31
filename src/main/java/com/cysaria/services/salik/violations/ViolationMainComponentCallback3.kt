/*
 * Singleton function that takes a Violation, ignores it and has no effect.
 */
package com.cysaria.services.salik.violations

import com.cysaria.services.dao.violation.Violation

object ViolationMainComponentCallback3 : Function1<Violation, Unit> {
    override fun invoke(violation: Violation) { }
}
