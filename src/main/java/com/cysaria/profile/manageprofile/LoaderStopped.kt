/*
 * Turns the loader off in the builder and changes nothing else.
 */
package com.cysaria.profile.manageprofile

internal object LoaderStopped : (ManageProfileState.Builder) -> Unit {
   override fun invoke(builder: ManageProfileState.Builder) {
       builder.loader = false
   }
}
