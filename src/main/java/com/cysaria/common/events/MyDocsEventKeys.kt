/*
 * Single-key enum; the comma after the constant adds no second entry.
 */
package com.cysaria.common.events

enum class MyDocsEventKeys {
    MenuDocsClicked,

}
