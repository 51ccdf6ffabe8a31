/*
 * Declares the enum Iden, which has no constants, so no value of it can exist.
 */
package com.cysaria.vldl.utils

enum class Iden {
}
