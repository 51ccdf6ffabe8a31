/*
 * Adapts one group's designs into horizontal rows, each showing the design image plus a selection
 * marker. A tap reports the design to the CheckDelegate, then marks that design checked and clears
 * the previously marked row. Selection lives in two places: the design items' checked flags, which
 * survive rebinding, and lastchecked/last_pos, which point at the row currently showing the
 * marker. set_CheckDelegate must be called before any row is tapped, because the click handler
 * calls the delegate directly.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NolCard_Design_Group;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.special_Design_item;

public class NolDesign_RecyclerAdapter extends RecyclerView.Adapter<NolDesign_RecyclerAdapter.ViewHolder> {

    private NolCard_Design_Group mDataset;
    /**
     * The row currently showing the marker and its position. last_pos is 0 until a checked item is
     * bound or a row is tapped.
     */
    public ViewHolder lastchecked = null;
    public int last_pos = 0;

	Context context;


    public NolDesign_RecyclerAdapter(NolCard_Design_Group myDataset,Context context) {

        mDataset = myDataset;
        this.context = context;

    }
    /**
     * Implemented by the expandable adapter so a tap can update the group header and the selection
     * across all groups.
     */
    public interface CheckDelegate {
		public void OnItemCheckListner(int position,special_Design_item item);
	}

    private CheckDelegate _CheckDelegate;
    public void set_CheckDelegate(CheckDelegate _CheckDelegate) {
        this._CheckDelegate = _CheckDelegate;
    }

    // Provide a reference to the views for each data item
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
	    public RelativeLayout all_rel;
	    public View selected_view;
	    public ImageView selected_image;
	    public  Boolean checked;


        public ViewHolder(View v) {
	        super(v);
            image = (ImageView)v.findViewById(R.id.image_access);
		    all_rel = (RelativeLayout)v.findViewById(R.id.main_container_acess);
		    selected_view = v.findViewById(R.id.selected_view);
		    selected_image = (ImageView) v.findViewById(R.id.selected_image);

		    checked = false;

        }

	  
    }

    // Create new views (invoked by the layout manager)
    @Override
    public NolDesign_RecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // create a new view
        	
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nol_design_item, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
	    @Override
	    public void onBindViewHolder(final ViewHolder holder, final int position) {

		    // - get element from your dataset at this position
		    // - replace the contents of the view with that element
		    final int new_pos = position;
		    // Markers are reset first because holders are recycled; without this, a reused row
		    // would keep the previous item's marker.
		    holder.selected_view.setVisibility(View.INVISIBLE);
		    holder.selected_image.setVisibility(View.GONE);

            special_Design_item item  = mDataset.getNolCards_design().get(new_pos);

		    // Binding a checked item records it as lastchecked, so a later tap on another row can
		    // clear its marker.
		    if(item.isChecked()){
                holder.selected_view.setVisibility(View.VISIBLE);
                holder.selected_image.setVisibility(View.VISIBLE);
                lastchecked = holder;
                last_pos = new_pos;
            }
            // Same rule as the headers: only designs whose type id is not "152" carry a Base64
            // image to decode.
            if(!item.getTypeId().equalsIgnoreCase("152")){
                byte[] decodedString = Base64.decode(item.getImageSource(), Base64.DEFAULT);
                Bitmap decodedBute = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                holder.image.setImageBitmap(decodedBute);

            }else {
                holder.image.setImageResource(R.drawable.defaul_design_nol);

            }

            final int finalNew_pos = new_pos;
            holder.all_rel.setOnClickListener(new View.OnClickListener() {
			
				    @Override
				    public void onClick(View v) {

                    System.out.println("the new position"+finalNew_pos);
			    	// The delegate runs before the item is marked checked. Its callback unchecks
			    	// items by the old selection's layout id, so marking first would let a new
			    	// item that shares that layout id be cleared again.
			    	_CheckDelegate.OnItemCheckListner(finalNew_pos,mDataset.getNolCards_design().get(finalNew_pos));
                    mDataset.getNolCards_design().get(finalNew_pos).setChecked(true);

			    	// Example: with last_pos 2, tapping row 5 hides row 2's marker and unchecks
			    	// design 2; tapping row 2 again leaves its marker in place.
			    	if (finalNew_pos != last_pos && lastchecked != null) {
						   lastchecked.selected_view
								   .setVisibility(View.INVISIBLE);
						   lastchecked.selected_image.setVisibility(View.GONE);

                        mDataset.getNolCards_design().get(last_pos).setChecked(false);
                    }

						    last_pos = finalNew_pos;
						    lastchecked = holder;


						    holder.selected_view.setVisibility(View.VISIBLE);
						    holder.selected_image.setVisibility(View.VISIBLE);


				    }
			    });
	    }

	   

    /**
     * Converts dp to pixels by multiplying by the display density, e.g. 16dp at density 2.0 gives
     * 32px; a null context gives 0.
     */
    public float pxFromDp(Context context, float dp) {
   	 return context != null
                ? dp * context.getResources().getDisplayMetrics().density
                : 0;
    }
    
    
    
    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // One row for each design in this group.
        return mDataset.getNolCards_design().size();
    }
}
