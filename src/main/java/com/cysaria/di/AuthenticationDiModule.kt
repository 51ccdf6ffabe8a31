package com.cysaria.di

import com.cysaria.common.authentication.AuthenticationCommonHelper
import com.cysaria.manager.AuthenticationCommonHelperImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

/**
 * The authentication module's bindings (included by HiltWrapper_AuthenticationDiModule): the other
 * modules ask for AuthenticationCommonHelper (log out, guest defaults) and get this module's
 * implementation.
 */
@Module
internal abstract class AuthenticationDiModule {

    @Binds
    @Singleton
    abstract fun bindAuthenticationCommonHelper(impl: AuthenticationCommonHelperImpl): AuthenticationCommonHelper
}
