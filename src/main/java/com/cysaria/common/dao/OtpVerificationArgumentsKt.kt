/*
 * Holds two mutable top-level navigation-direction values, both starting at None and shared
 * process-wide.
 */
@file:JvmName("OtpVerificationArgumentsKt")

package com.cysaria.common.dao

var globalLoginDirection: LoginToNavigationDirection = LoginToNavigationDirection.None
var globalDirectionOfUaePass: UaENavigationDirection = UaENavigationDirection.None
