/*
 * Pager adapter for the vehicle forms: it starts with a single VehicleParkingFragment numbered 1.
 * VehiclesFormAdapterEdit appends forms 2 and 3 and notifies the pager, so the page count grows
 * from one to three. getItem returns the same held instance for each position.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.AdaptersUtils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class VehiclesFormAdapter extends FragmentPagerAdapter {

	ArrayList<VehicleParkingFragment> allFragments = new ArrayList<VehicleParkingFragment>();
	VehicleParkingFragment Vehilce1;
	VehicleParkingFragment Vehilce2;
	VehicleParkingFragment Vehilce3;

	public VehiclesFormAdapter(FragmentManager fm) {
		super(fm);
		Vehilce1 = new VehicleParkingFragment(1);
		allFragments.add(Vehilce1);
	}

	
	/**
	 * Each call appends two more fragments, so a second call makes five pages.
	 */
	public void VehiclesFormAdapterEdit()
	{
		Vehilce2 = new VehicleParkingFragment(2);
		Vehilce3 = new VehicleParkingFragment(3);
		allFragments.add(Vehilce2);
		allFragments.add(Vehilce3);
		notifyDataSetChanged();
		System.out.println("override , it's done now ");
		
		
	}
	
	@Override
	public Fragment getItem(int position) {
		return allFragments.get(position);
	}

	@Override
	public int getCount() {
		return allFragments.size();
	}

}
