/*
 * Holds one snapshot of the contact details screen's values, changed by copying rather than in
 * place. The build method starts a Builder from the current fields, lets the caller set some of
 * them, and returns a new state. errorApi and isLoading are var, so they can also be set on an
 * existing instance.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.contactDetails

class ContactDetailState constructor(
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    var errorApi: String = "",
    var isLoading: Boolean = false,
    val emailAddressValue: String = "",
    val contactNumberValue: String = "",
    val remoteErrorMessage: String = "",
    val isRemoteErrorSheetVisible: Boolean? = null,
    val isError: Boolean = false,
    val userName: String = ""
) {
    /**
     * Example: state.build { isLoading = true } returns a new state with isLoading true and every
     * other field copied from state. The receiver itself is left unchanged.
     */
    fun build(block: Builder.() -> Unit): ContactDetailState {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    class Builder(state: ContactDetailState) {
        var isUserLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String = state.userType
        var errorApi: String = state.errorApi
        var isLoading: Boolean = state.isLoading
        var emailAddressValue: String = state.emailAddressValue
        var contactNumberValue: String = state.contactNumberValue
        var remoteErrorMessage: String = state.remoteErrorMessage
        /**
         * Nullable, so null stays a third value that is separate from false.
         */
        var isRemoteErrorSheetVisible: Boolean? = state.isRemoteErrorSheetVisible
        var isError: Boolean = state.isError
        var userName: String = state.userName

        /**
         * Arguments are positional, so their order must match the ContactDetailState constructor.
         * Adding or reordering a field means changing both lists together.
         */
        fun build(): ContactDetailState = ContactDetailState(
            isUserLoggedIn,
            userType,
            errorApi,
            isLoading,
            emailAddressValue,
            contactNumberValue,
            remoteErrorMessage,
            isRemoteErrorSheetVisible,
            isError,
            userName
        )
    }
}
