/*
 * A no-argument callback that forwards each call to
 * handleClickOnDriverExperienceCertificateOption.
 */
package com.cysaria.services

class DriverExperienceCertificateAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() { viewModel.handleClickOnDriverExperienceCertificateOption() }
}
