/*
 * Sets the builder's route to the destination string given at construction.
 */
package com.cysaria.rtadubai

class UpdateRoute(private val destination: String) : (MainState.Builder) -> Unit {
    override fun invoke(builder: MainState.Builder) {
        builder.route = destination
    }
}
