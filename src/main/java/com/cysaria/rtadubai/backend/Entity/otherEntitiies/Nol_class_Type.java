/*
 * Declares a type with no fields or methods, so its instances carry no state.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class Nol_class_Type {
}
