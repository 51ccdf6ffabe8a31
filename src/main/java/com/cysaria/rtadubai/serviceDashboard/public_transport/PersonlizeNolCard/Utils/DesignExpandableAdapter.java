/*
 * Shows an expandable list in which each group header displays one nol card design (image,
 * localized name and fee) and each group's single child is a horizontal RecyclerView of that
 * group's designs. Picking a design in a child list calls back into OnItemCheckListner. That
 * callback clears the previous selection's checked flags across all groups, records the new
 * selection and its group, and rewrites that group's header views through the holders list.
 * getGroupView must already have built a group's header before the callback can update it, because
 * the callback reads holders by group position. Selecteditem and Selecteditem_position persist, so
 * a rebuilt header keeps showing the chosen design instead of the group's first design.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NolCard_Design_Group;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.special_Design_item;

import java.util.ArrayList;
import java.util.HashMap;

public class DesignExpandableAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter,NolDesign_RecyclerAdapter.CheckDelegate{

	private static final int GROUP_ITEM_RESOURCE = R.layout.group_item;
	private static final int CHILD_ITEM_RESOURCE = R.layout.child_item_recycler;

	private ArrayList<NolCard_Design_Group> groups;
	private LayoutInflater vi;
	ViewHolder holder;
	CheckBox checkBox;
	public static Boolean[] checked = new Boolean[1];
	public  String[] check_string_array;

	public Context context ;
    int currentGroupPosition;

	HashMap<Long,Boolean> checkboxMap = new HashMap<Long,Boolean>();


    /**
     * Group header holders, indexed by group position and replaced each time a header is rebuilt;
     * the selection callback reads this list by group position.
     */
    ArrayList<ViewHolder>holders = new ArrayList<>();

    /**
     * The inflater comes from the activity, while context is kept for the child layout managers.
     * The groups list is stored by reference, not copied, so counts and views follow the caller's
     * list.
     */
    public DesignExpandableAdapter(Context context,Activity activity,ArrayList<NolCard_Design_Group> groups) {

		this.groups = groups;
		this.context = context;

		this.vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        holders = new ArrayList<>();
	}
	
	/**
	 * Always returns a non-null empty string, so getChildView inflates a fresh child layout on
	 * every call.
	 */
	public String getChild(int groupPosition, int childPosition) {
		return "";
	}
	
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	
	/**
	 * Every group has exactly one child: the row holding the horizontal list of all the group's
	 * designs.
	 */
	public int getChildrenCount(int groupPosition) {
		return 1;
	}
	
	/**
	 * The group object is only a label, e.g. "group-2" for position 2; the header content is read
	 * from groups instead.
	 */
	public String getGroup(int groupPosition) {
		return "group-" + groupPosition;
	}
	
	public int getGroupCount() {
		return groups.size();
	}
	
	/**
	 * Ids equal positions, which is consistent with hasStableIds returning true as long as groups
	 * are not reordered.
	 */
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

    /**
     * Holds the design last picked through the callback and stays null until the first pick;
     * Selecteditem_position -1 means nothing is picked yet.
     */
    public special_Design_item Selecteditem;
    public int Selecteditem_position = -1;

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View v = convertView;
		try{
            // convertView is ignored and a new header is inflated on every call, so each call also
            // creates a new ViewHolder.
            v = vi.inflate(GROUP_ITEM_RESOURCE, null);
            holder = new ViewHolder(v);
            //check if this item selected already
            if (Selecteditem != null && Selecteditem_position != -1 && Selecteditem_position == groupPosition){
                // Type id "152" uses the bundled default drawable; any other type carries a Base64
                // image string that is decoded into a Bitmap.
                if (Selecteditem.getTypeId().equalsIgnoreCase("152")) {
                    holder.imageview.setImageResource(R.drawable.defaul_design_nol);
                    // Locales "en", "ru" and "hi" (case-insensitive) get the English name and
                    // every other locale gets the Arabic name; the fee is the same either way.
                    if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
                        holder.text1.setText(Selecteditem.getEnglishName());
                        holder.price.setText(Selecteditem.getDesignFee());
                    }else{
                        holder.text1.setText(Selecteditem.getArabicName());
                        holder.price.setText(Selecteditem.getDesignFee());
                    }
                }else {
                    byte[] decodedString = Base64.decode(Selecteditem.getImageSource(), Base64.DEFAULT);
                    Bitmap decodedBute = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    holder.imageview.setImageBitmap(decodedBute);
                    if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
                        holder.text1.setText(Selecteditem.getEnglishName());
                        holder.price.setText(Selecteditem.getDesignFee());
                    }else{
                        holder.text1.setText(Selecteditem.getArabicName());
                        holder.price.setText(Selecteditem.getDesignFee());
                    }
                }


            }else {

                if (groups.size() > 0) {

                    // get(0) below needs at least one design in the group; an empty design list
                    // throws, the catch below prints it, and the header is returned unfilled.
                    NolCard_Design_Group item = groups.get(groupPosition);
                    // Inflates again, replacing the view and holder created above, so only this
                    // second view is returned and recorded.
                    v = vi.inflate(GROUP_ITEM_RESOURCE, null);
                    holder = new ViewHolder(v);

                    if (item.getCategoriyId().equalsIgnoreCase("152")) {
                        holder.imageview.setImageResource(R.drawable.defaul_design_nol);
                        if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
                            holder.text1.setText(item.getNolCards_design().get(0).getEnglishName());
                            holder.price.setText(item.getNolCards_design().get(0).getDesignFee());
                        }else{
                            holder.text1.setText(item.getNolCards_design().get(0).getArabicName());
                            holder.price.setText(item.getNolCards_design().get(0).getDesignFee());
                        }
                    }else {
                        byte[] decodedString = Base64.decode(item.getNolCards_design().get(0).getImageSource(), Base64.DEFAULT);
                        Bitmap decodedBute = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        holder.imageview.setImageBitmap(decodedBute);
                        if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
                            holder.text1.setText(item.getNolCards_design().get(0).getEnglishName());
                            holder.price.setText(item.getNolCards_design().get(0).getDesignFee());
                        }else{
                            holder.text1.setText(item.getNolCards_design().get(0).getArabicName());
                            holder.price.setText(item.getNolCards_design().get(0).getDesignFee());
                        }
                    }
                }
            }

		  }catch (Exception ex){
		  // Any binding failure is only printed, and the partly filled view is still returned and
		  // registered in holders.
		  ex.printStackTrace();
		  }

         RelativeLayout relative = null;

         try{
         // Expanded headers get a light grey (#f3f3f3) background and collapsed headers get white;
         // a layout without R.id.relative throws here and is only printed.
         if (isExpanded){
             // Remembers the expanded group; a click is credited to this position only when the
             // clicked design's group cannot be found.
             currentGroupPosition = groupPosition;
             relative = (RelativeLayout)v.findViewById(R.id.relative);
             relative.setBackgroundColor(Color.parseColor("#f3f3f3"));

         }else {

              relative = (RelativeLayout)v.findViewById(R.id.relative);
             relative.setBackgroundColor(Color.parseColor("#ffffff"));
         }
         }catch (Exception ex){
             ex.printStackTrace();
         }


        // Holders are matched by their image view; since every call inflates a new view, a match
        // is never found and the group's slot is replaced on each rebuild.
        int index = checkThisHolder(holders,holder);
        if(index==-1){
            System.out.println("+++++ item added to : ");
            while (holders.size() <= groupPosition) holders.add(null);
            // Example: groupPosition 3 with holders of size 1 is padded with nulls to size 4
            // before set, so set never goes out of bounds.
            holders.set(groupPosition, holder);
            System.out.println(holders.size());
        }else {
            System.out.println("+++++ item found and should repare to : "+index);
            System.out.println(holders.size());
        }

		return v;

	}

    /**
     * Compares by reference identity of the image views, not by content. An exception, such as a
     * null holder, is also reported as -1.
     */
    private int checkThisHolder(ArrayList<ViewHolder> holders, ViewHolder holder) {
        try{
            for (int i = 0;i<holders.size();i++){
                if(holders.get(i)!=null && holders.get(i).imageview==holder.imageview)
                return i;
            }
            return -1;
        }catch (Exception ex){
            ex.printStackTrace();
            return -1;
        }

    }

	/**
	 * Builds a fresh horizontal RecyclerView for each call with a new NolDesign_RecyclerAdapter
	 * over the group's designs, and registers this adapter as its delegate so that taps reach
	 * OnItemCheckListner.
	 */
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

	    View v = convertView;
	    String child = getChild(groupPosition, childPosition);
	    if (child != null){ 
	        v = vi.inflate(CHILD_ITEM_RESOURCE, null);
	        
	    }
	    final RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.footer_recycler);
	    mRecyclerView.setHasFixedSize(true);
	    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
	     mRecyclerView.setLayoutManager(mLayoutManager);

        NolCard_Design_Group item = groups.get(groupPosition);
	    NolDesign_RecyclerAdapter mAdapter = new NolDesign_RecyclerAdapter(item,RTA.getContext());
	    mAdapter.set_CheckDelegate(this);
	    mRecyclerView.setAdapter(mAdapter);


	    // Setting the cache size to the group's design count keeps that many off-screen rows
	    // before any are recycled.
	    mRecyclerView.setItemViewCacheSize(groups.get(groupPosition).getNolCards_design().size());

	    return v;
	}
	
	public boolean isChildSelectable(int groupPosition, int childPosition) {
	    return true;
	}
	
	public boolean hasStableIds() {
	    return true;
	}


    @Override
    public void OnItemCheckListner(int position,special_Design_item item) {
        System.out.println("===== return position : "+position);
        // The group is located by searching for the tapped item itself, so the right header is
        // updated even when the tapped list is not in the remembered expanded group.
        currentGroupPosition = findGroupOf(item, currentGroupPosition);
        System.out.println("===== currentGroupPosition : "+currentGroupPosition);

        // uncheck the previous selection in every group
        if (Selecteditem!=null){
            // The old selection is cleared before the new one is stored. ChechThisItemInGRoup also
            // unchecks items with the same layout id in other groups, so copies of the old design
            // lose their mark everywhere.
            Selecteditem.setChecked(false);
            ChechThisItemInGRoup(Selecteditem);
        }
        Selecteditem = item;
        // Recording the position lets getGroupView redraw this group's header with the chosen
        // design when the list rebuilds it.
        Selecteditem_position = currentGroupPosition;

        // Updates the already-built header views directly; this throws if getGroupView has not yet
        // filled holders up to this position.
        if(item.getTypeId().equalsIgnoreCase("152")){
            // holders is indexed by group position.
            holders.get(currentGroupPosition).imageview.setImageResource(R.drawable.defaul_design_nol);
        }else {
            byte[] decodedString = Base64.decode(item.getImageSource(), Base64.DEFAULT);
            Bitmap decodedBute = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holders.get(currentGroupPosition).imageview.setImageBitmap(decodedBute);

        }
        if(item.getTypeId().equalsIgnoreCase("152")){
            if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
                holders.get(currentGroupPosition).text1.setText(item.getEnglishName());
                holders.get(currentGroupPosition).price.setText(item.getDesignFee());

            }else{
                holders.get(currentGroupPosition).text1.setText(item.getArabicName());
                holders.get(currentGroupPosition).price.setText(item.getDesignFee());
            }
        }else {
            if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
                // For designs with images the name and fee go to the current group's holder.
                holders.get(currentGroupPosition).text1.setText(item.getEnglishName());
                holders.get(currentGroupPosition).price.setText(item.getDesignFee());
            }else{
                holders.get(currentGroupPosition).text1.setText(item.getArabicName());
                holders.get(currentGroupPosition).price.setText(item.getDesignFee());
            }


        }


    }

    /**
     * Returns the index of the group whose design list holds this very item, or the fallback.
     */
    private int findGroupOf(special_Design_item item, int fallback) {
        // Example: an item stored at design index 4 of group 1 returns 1 on the first match;
        // identity (==) is used, so an equal but distinct object falls back.
        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).getNolCards_design().size(); j++) {
                if (groups.get(i).getNolCards_design().get(j) == item) return i;
            }
        }
        return fallback;
    }

    /**
     * In each group, only the first design whose layout id matches (ignoring case) is unchecked
     * before moving to the next group, so at most one item per group is cleared.
     */
    private void ChechThisItemInGRoup(special_Design_item selecteditem) {
        System.out.println("== in the check function ....");

        for (int i = 0 ;i < groups.size();i++){
            ArrayList<special_Design_item>designs = groups.get(i).getNolCards_design();
            for(int j = 0 ; j <designs.size();j++){

                if(designs.get(j).getLayoutId().equalsIgnoreCase(selecteditem.getLayoutId())){
                    designs.get(j).setChecked(false);
                    System.out.println("=======  found and setted to false .....");
                    break;
                }
            }
        }
        System.out.println("======= not found and setted to false .....");
    }


    /**
     * Caches a header's image, name and price views, looked up once for each inflated header view.
     */
    public class ViewHolder {

		 public TextView text1;
		 public TextView price;

		 public ImageView imageview;


		public ViewHolder(View v) {
            imageview = (ImageView)v.findViewById(R.id.image1);

            text1 = (TextView)v.findViewById(R.id.text1);
            price = (TextView)v.findViewById(R.id.price);

		}


	  
	}

}
