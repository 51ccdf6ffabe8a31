/*
 * Holds a mutable, JVM-static string flag named GESSENABLED, defaulting to "true".
 */
package com.cysaria.common.happiness

object Constant {
    @JvmStatic
    var GESSENABLED = "true"
}
