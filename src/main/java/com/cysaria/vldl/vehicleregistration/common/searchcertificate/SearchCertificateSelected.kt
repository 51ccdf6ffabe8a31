/*
 * No-op callback for a SearchByCertificateNumber; the argument is accepted and ignored.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificate

object SearchCertificateSelected : (SearchByCertificateNumber) -> Unit {
    override fun invoke(certificate: SearchByCertificateNumber) {
    }
}
