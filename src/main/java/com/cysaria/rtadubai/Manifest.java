/*
 * Holds the app's C2D_MESSAGE permission name as a constant that other code can refer to.
 */
package com.cysaria.rtadubai;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.cysaria.rtadubai.permission.C2D_MESSAGE";
    }
}
