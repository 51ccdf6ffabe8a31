/*
 * Function object that takes a nullable Int index, ignores it and returns Unit.
 */
package com.cysaria.services.salik.violations

internal class TabsLinkAccountContentIndexNoOp : (Int?) -> Unit {
    override fun invoke(p1: Int?) = Unit
}
