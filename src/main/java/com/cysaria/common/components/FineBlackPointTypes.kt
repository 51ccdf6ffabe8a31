/*
 * Enumerates three fine black-point choices, declared in the order Mine, SomeOneElse, NotDeclare.
 */
package com.cysaria.common.components

enum class FineBlackPointTypes {
    Mine,
    SomeOneElse,
    NotDeclare
}
