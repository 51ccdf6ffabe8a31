/*
 * A no-op callback that takes a String and discards it.
 */
package com.cysaria.services.salik.trips

private object RadioButtonOptionsRowCallback : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
