/*
 * Declares compile-time string constants that Java sees as static fields of the ConstantKt class.
 */
@file:JvmName("ConstantKt")

package com.cysaria.common.happiness

const val CLIENT_ID = "rtabeatuser"

const val SERVICE_PROVIDER = "RTA"

const val NOTES = "RTA Dubai App"

const val CHANNEL = "SMARTAPP"

const val PLATFORM = "ANDROID"
