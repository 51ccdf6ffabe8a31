/*
 * Sorts test_center objects in ascending order of the numeric value of getFar_from(), smallest
 * first.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center;

import java.util.Comparator;

public class Vehicle_comparator implements Comparator<test_center> {

    @Override
    public int compare(test_center ob2, test_center ob) {

        return Double.valueOf(ob2.getFar_from()).compareTo(Double.valueOf(ob.getFar_from()));
    }
}
