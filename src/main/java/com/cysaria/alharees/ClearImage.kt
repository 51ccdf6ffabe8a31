/*
 * Resets one of three image slots in the builder, chosen by the passed slot word.
 */
package com.cysaria.alharees

internal class ClearImage(private val value: String): (AlHareesState.Builder) -> Unit {
    override fun invoke(it: AlHareesState.Builder) {
        // Only "first", "second" and "third" match; any other value leaves the builder unchanged.
        when(value){
            "first" -> {
                it.firstImage = null
                it.firstImageSize = 0.0
                it.firstImageFullName = ""
            }
            "second" -> {
                it.secondImage = null
                it.secondImageSize = 0.0
                it.secondImageFullName = ""
            }
            "third" -> {
                it.thirdImage = null
                it.thirdImageSize = 0.0
                it.thirdImageFullName = ""
            }
        }
    }
}
