/*
 * A builder action that sets errorApiTitle from its stored title.
 */
package com.cysaria.services

internal class UpdateErrorTitleAction(
    private val errorApiTitle: String
) : (ServiceState.Builder) -> Unit {
    override fun invoke(builder: ServiceState.Builder) {
        builder.apply {
            // The qualified this reads the action's own field rather than the builder's property
            // of the same name.
            errorApiTitle = this@UpdateErrorTitleAction.errorApiTitle
        }
    }

}
