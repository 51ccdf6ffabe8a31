package com.elterix.transit.rta.api

/** The business an uploaded SDK log belongs to. */
enum class LogBusinessType {
    OTHERS
}
