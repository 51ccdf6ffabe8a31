/*
 * Uses each list item's own string as its key and ignores the index.
 */
package com.cysaria.parking.addVehicle

private object ItemKey : (Int, String) -> Any {
    override fun invoke(
        index: Int,
        course: String,
    ): Any = course
}
