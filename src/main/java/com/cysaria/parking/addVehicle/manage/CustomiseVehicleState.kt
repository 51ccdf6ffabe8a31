/*
 * Holds screen state for customising vehicles and copies it through a mutable Builder, so callers
 * change only the fields they pick and receive a new instance.
 */
package com.cysaria.parking.addVehicle.manage

import com.cysaria.common.dao.GetUserVehicleResponse

import kotlin.collections.emptyList

/**
 * remoteErrorMessage and loader are var, so they can also change in place on an existing instance,
 * not only through build.
 */
class CustomiseVehicleState(
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    var remoteErrorMessage: String = "",
    var loader: Boolean = false,
    val userVehiclesList: List<GetUserVehicleResponse> = emptyList()
) {

    /**
     * Every field starts as a copy of the given state, so fields the block leaves alone keep their
     * old values.
     */
    class Builder(state: CustomiseVehicleState) {
        var isUserLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String = state.userType
        var remoteErrorMessage: String = state.remoteErrorMessage
        var loader: Boolean = state.loader
        var userVehiclesList: List<GetUserVehicleResponse> = state.userVehiclesList
        fun build() = CustomiseVehicleState(
            isUserLoggedIn = isUserLoggedIn,
            userType = userType,
            remoteErrorMessage = remoteErrorMessage,
            loader = loader,
            userVehiclesList = userVehiclesList
        )
    }


    /**
     * Example: state.build { loader = true } returns a new state with loader true and the other
     * four fields unchanged, while state itself stays as it was.
     */
    fun build(block: Builder.() -> Unit): CustomiseVehicleState {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }
}
