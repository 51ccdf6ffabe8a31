/*
 * Empty final class with no members, fields or behavior of its own.
 */
package com.cysaria.rtadubai;

public final class RTAOneApplication_ComponentTreeDeps {
}
