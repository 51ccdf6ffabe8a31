/*
 * Function object that takes a String, discards it and returns Unit.
 */
package com.cysaria.services.salik.violations

internal class TabsLinkAccountContentOtherStringCallback : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
