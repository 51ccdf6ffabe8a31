/*
 * Function object that takes a String and ignores it, so invoking it has no effect.
 */
package com.cysaria.services.salik.violations

internal class TabsLinkAccountContentStringCallback : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
