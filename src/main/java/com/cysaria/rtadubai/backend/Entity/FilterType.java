/*
 * Enumerates four filter kinds: status, name, amount and date.
 */
package com.cysaria.rtadubai.backend.Entity;

public enum FilterType {
    STATUS,
    NAME,
    AMOUNT,
    DATE
}
