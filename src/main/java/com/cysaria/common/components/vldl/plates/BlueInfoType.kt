/*
 * Info component style that keeps every default colour and icon of InfoComponentType.
 */
package com.cysaria.common.components.vldl.plates

object BlueInfoType : InfoComponentType()
