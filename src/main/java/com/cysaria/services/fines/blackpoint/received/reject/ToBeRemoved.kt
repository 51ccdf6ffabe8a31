/*
 * Declares an empty private object with no members, visible only within this file.
 */
package com.cysaria.services.fines.blackpoint.received.reject

private object ToBeRemoved
