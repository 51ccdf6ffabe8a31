package com.cysaria.rtadubai.Watch_utils.delegates;

/**
 * clone() gives a shallow copy of this object.
 */
public class ObjClass implements Cloneable {
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
