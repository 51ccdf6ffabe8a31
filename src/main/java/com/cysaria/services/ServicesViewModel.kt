package com.cysaria.services

/**
 * File-private role name; only code in this file can refer to it.
 */
private const val ROLE_VERIFIED = "ROLE_VERIFIED"
