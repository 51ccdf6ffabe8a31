/*
 * Copies the focused flag given at construction into the builder's loaderNfc field.
 */
package com.cysaria.rtadubai

class SetLoaderNfc(private val focused: Boolean) : (MainState.Builder) -> Unit {
    override fun invoke(builder: MainState.Builder) {
        builder.loaderNfc = focused
    }
}
