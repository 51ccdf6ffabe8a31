package com.cysaria.services

/**
 * A function that resets the learning permit expired status.
 *
 * This function is responsible for setting the learning permit expired flag to false.
 */
internal object ResetLearningPermitExpiredStatus : (ServiceState.Builder) -> Unit {
    /**
     * Resets the learning permit expired status.
     *
     * @param build The builder to update the state.
     */
    override fun invoke(build: ServiceState.Builder) {

        // Only the expiry flag is cleared; the learning permit data stays as it was.
        build.isLearningPermitExpired = false
    }
}
