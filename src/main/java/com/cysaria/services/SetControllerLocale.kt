package com.cysaria.services

/**
 * A function that sets the application's locale.
 *
 * This class is responsible for updating the current locale in the service state.
 *
 * @param locale the new locale code to be set.
 */
internal class SetControllerLocale(private val locale: String) : (ServiceState.Builder) -> Unit {
    /**
     * Invokes the locale update on the application's service state.
     *
     * @param build the builder to update the state.
     */
    override fun invoke(build: ServiceState.Builder) {

        // Update the current locale in the state
        build.currentLocale = locale
    }
}
