/*
 * Fragment holding a list of points of interest inside a POI_Main_viewer activity. The activity
 * passes data in through update, and taps on the background or on a row are reported back to it.
 */
package com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.R;

import java.util.ArrayList;

public class POI_list extends Fragment {
ListView listView;
	public POI_list() {
}

	    RelativeLayout all;

	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.poi_list_view, container, false);
			
			all=(RelativeLayout) v.findViewById(R.id.all_lay);		
			// Tapping the layout around the rows only hides the search. The host activity must be
			// a POI_Main_viewer, or the cast throws.
			all.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					((POI_Main_viewer) getActivity()).hideSearch();
				}
			});
			
			listView=(ListView) v.findViewById(R.id.list_view);
			
			
			// The row position is passed to setFragment unchanged, so it indexes the list last
			// given to update.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				((POI_Main_viewer) getActivity()).hideSearch();
						((POI_Main_viewer) getActivity()).setFragment(position);
				}
			  });
			
			return v;
		}

		
		/**
		 * Builds a new adapter on every call instead of changing the old one's data. If this is
		 * called before onCreateView has set listView, the failure is caught and the list stays
		 * empty.
		 */
		public void update(ArrayList<POI_item> lst, String cat){
			
			try{
			
			POI_list_adapter poi_list_adapter=new POI_list_adapter(getActivity(), lst,cat);
			listView.setAdapter(poi_list_adapter);
			}catch(Exception e){
				
			}
			
}

}
