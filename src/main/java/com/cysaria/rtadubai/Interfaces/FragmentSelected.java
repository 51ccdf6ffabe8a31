package com.cysaria.rtadubai.Interfaces;

/**
 * Used in case fragment selected changed for RTA Informations fragment
 */
public interface FragmentSelected {
    /**
     * Boxed Boolean, so a null value is possible and must be handled.
     */
    public void onSelect(Boolean isSelected);
}
