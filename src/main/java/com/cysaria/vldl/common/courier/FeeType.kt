/*
 * Four delivery fee tiers, which parseFeeType builds from their exact constant names.
 */
package com.cysaria.vldl.common.courier

enum class FeeType { PREMIUM, SAME_DAY, STANDARD, INTERNATIONAL }
