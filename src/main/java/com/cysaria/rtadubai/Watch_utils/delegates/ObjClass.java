package com.cysaria.rtadubai.Watch_utils.delegates;

/**
 * Calling clone() on this invokes the same override again, so every call recurses until the stack
 * overflows.
 */
public class ObjClass {
    @Override
    public Object clone() {
        return this.clone();
    }
}
