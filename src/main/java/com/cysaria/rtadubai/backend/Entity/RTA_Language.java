/*
 * Enumerates four language choices: English, Arabic, Hindi and Russian.
 */
package com.cysaria.rtadubai.backend.Entity;

public enum RTA_Language {
    ENGLISH,
    ARABIC,
    HINDI,
    RUSSIAN

}
