/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.cysaria.common.bottomsheet.parking

class Avein
