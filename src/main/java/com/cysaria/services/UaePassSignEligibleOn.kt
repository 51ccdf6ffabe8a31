/*
 * Builder step that sets only the UAE Pass eligibility sheet flag.
 */
package com.cysaria.services

data object UaePassSignEligibleOn : ((ServiceState.Builder) -> Unit) {
    override fun invoke(builder: ServiceState.Builder) {
        builder.uaePassSingEligibleSheet = true
    }
}
