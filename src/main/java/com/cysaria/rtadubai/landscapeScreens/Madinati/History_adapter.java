/*
 * Binds History_entity entries to history rows showing date, street and reference number, and can
 * fetch a reference number from a service and save it back to the history cache. getView inflates
 * an English or Arabic row layout according to the saved locale. AttatchTask calls
 * ServiceCall.getRefNo on a background thread, then on the main thread reads
 * field_reference_number.und[0].value from the JSON reply. It stores that value in the list entry
 * and passes the entry to saveHistory, which rewrites the cached list under the same key History
 * uses.
 */
package com.cysaria.rtadubai.landscapeScreens.Madinati;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class History_adapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list; the adapter holds it by reference, not
     * as a copy.
     */
    List<History_entity> list =  new ArrayList<>();
    Context context;
    // @notice madinati history items cache key
    public static final String CACHE_FILE_MADINATI_HISTORY = "cash_file_madinati_history";
    String response;
    ServiceCall serviceCall;
    public History_adapter(List<History_entity> list, Context context)
    {
        this.list=list;
        this.context=context;
        // Shared by every AttatchTask that this adapter starts.
        serviceCall=new ServiceCall();
        System.out.println("lissttttt"+list.size());


    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView==null)
        {

            // history_item serves the en, ru and hi locales, and history_item_ar serves any other.
            // The choice is made only when a row is inflated, so a recycled row keeps the layout
            // it first got.
            if ( RTA.getSharePrefrenceLocale(context ).equalsIgnoreCase("en")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                    || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                convertView = inflater.inflate(R.layout.history_item, null);
            }
            else
                convertView = inflater.inflate(R.layout.history_item_ar, null);

        }

        else
        {
            ViewHolder viewHolder=(ViewHolder) convertView.getTag();
        }

        ViewHolder holder= new ViewHolder();

        holder.date=(CustomFontTextView)convertView.findViewById(R.id.date);
        holder.street=(CustomFontTextView)convertView.findViewById(R.id.street);
        holder.ref=(CustomFontTextView)convertView.findViewById(R.id.ref);


        // getDate and getStreet must not return null, because toString is called on each.
        holder.date.setText(list.get(position).getDate().toString());
        holder.street.setText(list.get(position).getStreet().toString());

        // A null or empty ref shows "-".
        if(list.get(position).getRef()!= null)
        {
            if((list.get(position).getRef()).equalsIgnoreCase(""))
            {
                holder.ref.setText("-");

            }
            else  holder.ref.setText(list.get(position).getRef().toString());
        }
        else holder.ref.setText("-");

        return  convertView;
    }

    /**
     * Reads the cached history, removes the entry at pos, then appends item unless an equal entry
     * is already there. An updated entry therefore moves to the end of the cached list. pos must
     * be a valid index into the cached list.
     */
    private void saveHistory(History_entity item, int pos) {

        CacheUtils.configureCache(context);
        List<History_entity> temp = CacheUtils.readObjectFile(CACHE_FILE_MADINATI_HISTORY, new TypeToken<List<History_entity>>() {
        }.getType());
        if (temp == null) {
            System.out.println("madinati , "+" there is no data cashed here =-=-=-=-=-=-=-=-=-=-=- ");
            temp = new ArrayList<>();
        }
        temp.remove(pos);
        if(!temp.contains(item)) temp.add(item);
        CacheUtils.writeObjectFile(CACHE_FILE_MADINATI_HISTORY, temp);
        System.out.println("madinati , "+"  4  array after add is "+temp.size());
        CacheUtils.configureCache(context);
    }
    class ViewHolder
    {
        TextView date;
        TextView street;
        TextView ref;
    }
    /**
     * Fetches the reference number for the entry at position and stores it both in list and in the
     * history cache. The result handling runs on the main thread, so touching list there is done
     * on the same thread as getView.
     */
    class AttatchTask extends AsyncTask<String ,Void ,String >{
        private String url;
        private String nid ;
        int position ;
        private Dialog loadingDialog;
        String response;

        public AttatchTask(String url, String nid, int position) {
            this.url = url;
            this.nid = nid;
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // url and nid are joined directly with nothing between them, so url must end where nid
            // belongs.
            return serviceCall.getRefNo(url+nid);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            response = result;
            System.out.println("madinati ,"+"Attatch the response is "+result);
            // A null or empty reply skips parsing, and the entry keeps its old ref.
            if(result != null && !result.equals(""))
            {
                try {
                    // The expected reply has the shape
                    // {"field_reference_number":{"und":[{"value":...}]}}. A missing object or
                    // array at either level leaves the entry unchanged.
                    JSONObject j = new JSONObject(response).optJSONObject("field_reference_number");
                    if(j!=null)
                    {
                        JSONArray und = j.optJSONArray("und");
                        if(und!=null)
                        {
                            JSONObject val = und.optJSONObject(0);
                            // getString throws JSONException when "value" is absent; the catch
                            // below prints it.
                            if(val.getString("value")!=null)
                            {
                                list.get(position).setRef(val.getString("value"));
                                System.out.println("uuuuuuu"+val.getString("value"));
                                // position indexes both the in-memory list and the cached list, so
                                // both must still hold the same order when the reply arrives.
                                saveHistory(list.get(position), position);
                            }
                        }
                    }
                    System.out.println("ref num response"+response);
                } catch (JSONException e) {
                    System.out.println(e.toString());
                }
            }
            else
            {
                System.out.println("create node is null");
            }
        }
    }
}
