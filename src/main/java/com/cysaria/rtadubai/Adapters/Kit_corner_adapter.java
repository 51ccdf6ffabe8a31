/*
 * Shows KitItem entries as rows with a title rendered from HTML, a view count, an image loaded
 * with Glide and, for entries that are not blog posts, a play icon. The row layout follows the
 * saved locale, checked only when a row is inflated. When an item has no PDF link, its PDF icon is
 * shrunk to zero width and zero margins. The icon's original size is kept in a view tag, so a
 * reused row can get it back for an item that has a link.
 */
package com.cysaria.rtadubai.Adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.KitItem;

import java.util.List;

public class Kit_corner_adapter extends BaseAdapter {

    Context context;

    private List<KitItem> data;
    KitItem tempValues=null;

    /**
     * The Activity argument is not kept; the raw list is stored as given and must hold KitItem
     * objects, or the cast in getView fails.
     */
    public Kit_corner_adapter(Activity a, Context con, List d) {
        /********** Take passed values **********/

        context=con;
        data=d;

    }

    /********* What is the size of Passed Arraylist Size ************/
    public int getCount() {

        // A size is never below zero, so this returns data.size() in every case.
        if(data.size()<=0)
            return 0;
        return data.size();
    }

    public Object getItem(int position) {
        return null;
    }
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {

        public TextView desc,total_views;
        public ImageView img,play_icon,pdf_img;

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {

            if(RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            vi = inflater.inflate(R.layout.kit_item, null);

            }
            else {
                vi = inflater.inflate(R.layout.kit_item_ar, null);
            }
        }else {
            holder = (ViewHolder) vi.getTag();
        }

        holder = new ViewHolder();

        holder.pdf_img = (ImageView) vi.findViewById(R.id.pdf_img);
        holder.desc = (TextView) vi.findViewById(R.id.desc);
        holder.total_views = (TextView) vi.findViewById(R.id.total_views);
        holder.img = (ImageView) vi.findViewById(R.id.image);
        holder.play_icon = (ImageView) vi.findViewById(R.id.play_icon);

        if(data.size()>0){

            tempValues=null;
            tempValues=data.get(position);

            if(tempValues.getPdf_url()!=null&&tempValues.getPdf_url().length()>0){
                // The tag holds {width, left, top, right, bottom}, saved when this view was first
                // collapsed; a view never collapsed has no tag and keeps its layout params.
                int[] saved = (int[]) holder.pdf_img.getTag(R.id.pdf_img);
                if (saved != null) {
                    RelativeLayout.LayoutParams layoutparms = (RelativeLayout.LayoutParams) holder.pdf_img.getLayoutParams();
                    layoutparms.width = saved[0];
                    layoutparms.setMargins(saved[1], saved[2], saved[3], saved[4]);
                    holder.pdf_img.setLayoutParams(layoutparms);
                }
            }else{
                // Size and margins are saved only the first time, so a later collapse can't
                // overwrite the real values with the zeros set below.
                if (holder.pdf_img.getTag(R.id.pdf_img) == null) {
                    RelativeLayout.LayoutParams saveparms = (RelativeLayout.LayoutParams) holder.pdf_img.getLayoutParams();
                    holder.pdf_img.setTag(R.id.pdf_img, new int[]{saveparms.width, saveparms.leftMargin, saveparms.topMargin, saveparms.rightMargin, saveparms.bottomMargin});
                }
                //changing the margin of image view
                holder.pdf_img.getLayoutParams().width = 0;
                RelativeLayout.LayoutParams layoutparms = (RelativeLayout.LayoutParams) holder.pdf_img.getLayoutParams();
                layoutparms.setMargins(0, 0, 0, 0);
                holder.pdf_img.setLayoutParams(layoutparms);
            }

            holder.desc.setText(Html.fromHtml(tempValues.getTitle()));

            // Blog posts show total_view with no play icon; every other type shows views_count and
            // the icon, set both ways for recycled rows.
            if(tempValues.getType().equals("blog_post")){

                holder.total_views.setText(""+tempValues.getTotal_view());
                holder.play_icon.setVisibility(View.GONE);

            }else{

                holder.total_views.setText(""+tempValues.getViews_count());
                holder.play_icon.setVisibility(View.VISIBLE);

            }


            String img = tempValues.getImage();

            if (img.length() > 2) {
                img = img.substring(2, img.length() - 2);
                img = img.replaceAll("\\\\", "");
            } else {
                img = "";
            }

            if (!img.equals("[]")) {
                // The placeholder and the error image are both kit_default_img.
                Glide.with(context).load(img).placeholder(R.drawable.kit_default_img).error(R.drawable.kit_default_img).into(holder.img);
            }


        }

        return vi;
    }


}
