/*
 * A fragment that shows one tip image from a walkthrough, chosen by the page index given to
 * newInstance. The index is stored in the arguments bundle, read back in onCreate, and used in
 * onCreateView to pick a tablet or phone drawable. Page 0 on phones also shows a footer. Indices
 * outside 0 to 7 leave the image as the layout inflates it.
 */
package com.cysaria.rtadubai.rightMenu.infoMenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;

public class Walkthrough_fra extends Fragment{
	
	int page;
	private RelativeLayout footerRel;
	/**
	 * Passes the page through the arguments bundle under the key "someInt", so it is kept when
	 * Android recreates the fragment, and onCreate reads the same key back.
	 */
	public static Walkthrough_fra newInstance(int page) {
		Walkthrough_fra fragmentFirst = new Walkthrough_fra();
	    Bundle args = new Bundle();
	    args.putInt("someInt", page);
	    fragmentFirst.setArguments(args);
	    return fragmentFirst;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Falls back to 0 when the key is absent. The fragment needs to be built through
	    // newInstance, because the arguments bundle is read without a null check.
	    page = getArguments().getInt("someInt", 0);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("Walkthrough_fra", "onCreateView");
		
		View v=inflater.inflate(R.layout.fragment_walkthrough, container,false);
		ImageView imageView=(ImageView) v.findViewById(R.id.image);
		if(page==0){
			if(RTA.isTablet()){
			imageView.setImageResource(R.drawable.new_tips_1_tab);
			} else {
				imageView.setImageResource(R.drawable.new_tips_1);
			}
			// The footer on the first page is shown only on phones
			if(!RTA.isTablet()){
			// footerRel is assigned only here, so it stays null on tablets and on every other
			// page.
			footerRel=(RelativeLayout) v.findViewById(R.id.footerRel);
			footerRel.setVisibility(View.VISIBLE);
			} 
		}else if(page==1){
			System.out.println("in the first pageeeeeeeeeeeeeeeeeeeeeee");
			if(RTA.isTablet()){
				imageView.setImageResource(R.drawable.new_tips_2_tab);
				} else {
					imageView.setImageResource(R.drawable.new_tips_2);
				}
		}else if(page==2){
			if(RTA.isTablet()){
				imageView.setImageResource(R.drawable.new_tips_3_tab);
				} else {
					imageView.setImageResource(R.drawable.new_tips_3);
				}
		}else if(page==3){
			if(RTA.isTablet()){
				imageView.setImageResource(R.drawable.new_tips_4_tab);
				} else {
					imageView.setImageResource(R.drawable.new_tips_4);
				}
		}else if(page==6){
			if(RTA.isTablet()){
				imageView.setImageResource(R.drawable.new_tips_7_tab);
				} else {
					imageView.setImageResource(R.drawable.tips_favorite);
				}
		}else if(page==4){
			if(RTA.isTablet()){
				imageView.setImageResource(R.drawable.new_tips_5_tab);
				} else {
					imageView.setImageResource(R.drawable.new_tips_5);
				}
		}else if(page==5){
			if(RTA.isTablet()){
				imageView.setImageResource(R.drawable.new_tips_6_tab);
				} else {
					imageView.setImageResource(R.drawable.new_tips_6);
				}
		}else if(page==7){
			if(RTA.isTablet()){
				imageView.setImageResource(R.drawable.new_tips_8_tab);
				} else {
					imageView.setImageResource(R.drawable.new_tips_8);
				}
		}
		
		return v;
	}

}
