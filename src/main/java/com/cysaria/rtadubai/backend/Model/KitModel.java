/*
 * Fetches blog and video posts from a remote JSON API, turns them into KitItem objects and keeps
 * them in postsList for a view to show. Each public request method sets one mode flag and builds a
 * KitTask. The task snapshots the flags, fetches the URL on a background thread, then on the UI
 * thread replaces, appends to or prepends to postsList, or raises one post's view count.
 * getPostsList(String) does all the JSON parsing and reads rel_id to leave out one post. Results
 * go to the ViewDelegate as onSuccess or onFailure, so the delegate must be set before any task
 * finishes.
 */
package com.cysaria.rtadubai.backend.Model;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.KitItem;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KitModel {
    /**
     * Keys read from each post object in the JSON array. Several contain spaces or capitals, so
     * they must match the server's spelling exactly.
     */
    private static final String	ID				= "id",	TITLE = "title", TYPE = "type",
            BODY			= "body",POST_DATE		= "Post date",	IMAGE			= "Image",
            TAGS 				= "Tags",TOTAL_VIEWS	= "Total views",VIDEO_ID="video-id",VIDEO_URL="video-url",
            VIEWS_COUNT="views-count";
    private Context	context;
    /**
     * Holds the last non-empty body returned by any task, including the raw reply to a view-count
     * update.
     */
    private String					response;
    private List<KitItem>			postsList;
    /**
     * post is scratch space for getPostsList and is reassigned for each parsed item. kitItem is
     * only stored and returned by its accessors here.
     */
    private KitItem kitItem,post;
    /**
     * limit persists between calls: getPosts sets 10, getPosts_Dashboard 2 and getRelatedPosts 5,
     * and pullToRefresh and loadMore reuse whichever was set last. index is the postsList position
     * for the next view-count bump, and rel_id is the post id to skip while parsing.
     */
    private int limit =10,index=-1,rel_id=-1;
    /**
     * Date bound of the last pullToRefresh or loadMore request.
     */
    private Date requestDate;
    /**
     * These flags choose the mode of the next KitTask, which reads them when it is built and
     * then clears them all. The public methods set one flag each and do not clear the others.
     */
    private boolean pull_to_refresh=false,load_more=false;
    /**
     * related_pots marks a related-posts lookup whose result replaces postsList. refreshcount
     * switches the next task to a PUT view-count update instead of a GET.
     */
    private boolean first_request=false,related_pots=false,refreshcount=false;
    private ViewDelegate viewDelegate;

    /**
     * The context is needed because each KitTask builds its progress dialog from it.
     */
    public KitModel(Context context) {
        this.context = context;
        postsList = new ArrayList<>();
    }

    /**
     * Returns the live list object. A caller holding it sees later appends and prepends, but not a
     * replacement made by a first or related request.
     */
    public List < KitItem > getPostsList() {
        return postsList;
    }

    public void setPostsList(List < KitItem > postsList) {
        this.postsList = postsList;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public KitItem getKitItem() {
        return kitItem;
    }

    public void setKitItem(KitItem kitItem) {
        this.kitItem = kitItem;
    }

    public void setViewDelegate(ViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    /**
     * Maps filter 1, 2 and 3 to an endpoint path. Any other value leaves the path segment empty,
     * so only the limit query follows the API root. The result replaces postsList because
     * first_request is set.
     */
    public void getPosts(int filter) {
        String type="";
        if (filter==1)
            type = "blog";
        else if (filter==2)
            type = "blog-posts";
        else if (filter==3)
            type = "blog-youtube";

        first_request =true;
        limit=10;
        String url = "https://kit-api.example/api/v1/" + type+"?limit=" + limit;
        new KitTask(url).execute();
    }
    /**
     * Uses the same mapping as getPosts but asks for only 2 posts. It also leaves limit at 2, so a
     * later pullToRefresh or loadMore asks for 2 as well.
     */
    public void getPosts_Dashboard(int filter) {
        String type="";
        if (filter==1)
            type = "blog";
        else if (filter==2)
            type = "blog-posts";
        else if (filter==3)
            type = "blog-youtube";

        first_request =true;
        limit=2;
        String url = "https://kit-api.example/api/v1/" + type+"?limit=" + limit;
        new KitTask(url).execute();
    }


    /**
     * Parses a JSON array of post objects into KitItems in array order. An item whose date cannot
     * be parsed is skipped on its own. A JSONException, such as a missing required key or a body
     * that is not an array, stops the whole loop and returns the posts built so far, possibly
     * none.
     */
    public ArrayList<KitItem> getPostsList(String response) {

        ArrayList<KitItem> posts = new ArrayList < KitItem > ();
        try {
            JSONArray responseJSON = new JSONArray(response);
            for (int i = 0; i < responseJSON.length(); i++) {
                // Tags and the video fields are created fresh for each item, so values never carry
                // over from the previous post.
                ArrayList < String > Tags = new ArrayList<>();
                String video_id="",video_url="",views_count="";
                JSONObject item = responseJSON.getJSONObject(i);
                String id = item.getString(ID);
                System.out.println("response json item is kit = " + responseJSON.get(i).toString());
                    // Skips the post whose id equals rel_id, so a post is left out of its own
                    // related list. rel_id starts at -1, is set by getRelatedPosts, and each task
                    // resets it before a parse that is not a related lookup. Integer.valueOf throws NumberFormatException,
                    // not JSONException, for a non-numeric id.
                    if (rel_id !=Integer.valueOf(id)) {
                        String title = item.getString(TITLE), body = item.getString(BODY);
                        System.out.println("BODY = " + body);
                        String post_date = item.getString(POST_DATE), image = item.getString(IMAGE);

                        // An empty image array arrives as the text [] and is stored as an empty
                        // string.
                        if (image.equals("[]"))
                            image = "";

                        JSONArray tagList = item.getJSONArray(TAGS);
                        for (int j = 0; j < tagList.length(); j++) {
                            String tagItem = tagList.getString(j);
                            Tags.add(tagItem);
                        }
                        String type = item.getString(TYPE);
                        String total_view="0";
                        // Only blog_post items need Total views. Any other type must carry
                        // video-id, video-url and views-count, while its Total views is optional
                        // and stays "0" when absent.
                        if (type.equals("blog_post")) {
                            total_view=item.getString(TOTAL_VIEWS);
                        }
                        else{
                            video_id=item.getString(VIDEO_ID);
                            video_url=item.getString(VIDEO_URL);
                            try {
                                total_view=item.getString(TOTAL_VIEWS);
                            }
                            catch (JSONException e){}
                            views_count=item.getString(VIEWS_COUNT);
                        }

                        // post_date must be something this pattern (year down to seconds) can
                        // parse. If it cannot, parse throws ParseException and only this item is
                        // dropped.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                        try {
                            Date date = formatter.parse(post_date);
                            if (type.equals("blog_post")) {
                                int nTotal_view = 0;
                                // A view count sent as [] means zero; any other text must be an
                                // integer.
                                if (!total_view.equals("[]"))
                                    nTotal_view = Integer.valueOf(total_view);
                                post = new KitItem(Integer.valueOf(id), title, body, date, image, Tags, type, nTotal_view);
                                // Each optional PDF field below follows one rule. The value is
                                // kept only when the key exists, holds a JSON string and that
                                // string is non-empty. A missing key, JSON null, a number or an
                                // empty string all give an empty string, so these setters are
                                // never passed null.
                                if (item.has("pdf-link")) {
                                    if (item.get("pdf-link") instanceof String) {
                                        if (item.getString("pdf-link").length()>0)
                                            post.setPdf_url(item.getString("pdf-link"));
                                        else
                                            post.setPdf_url("");
                                    }
                                    else
                                        post.setPdf_url("");

                                }
                                else
                                    post.setPdf_url("");

                                if (item.has("pdf-link-2")) {
                                    if (item.get("pdf-link-2") instanceof String) {
                                        if (item.getString("pdf-link-2").length()>0)
                                            post.setPdf_url2(item.getString("pdf-link-2"));
                                        else
                                            post.setPdf_url2("");
                                    }
                                    else
                                        post.setPdf_url2("");

                                }
                                else
                                    post.setPdf_url2("");
                                if (item.has("pdf-link-3")) {
                                    if (item.get("pdf-link-3") instanceof String) {
                                        if (item.getString("pdf-link-3").length()>0)
                                            post.setPdf_url3(item.getString("pdf-link-3"));
                                        else
                                            post.setPdf_url3("");
                                    }
                                    else
                                        post.setPdf_url3("");

                                }
                                else
                                    post.setPdf_url3("");

                                if (item.has("pdf-name-en")) {
                                    if (item.get("pdf-name-en") instanceof String) {
                                        if (item.getString("pdf-name-en").length()>0)
                                            post.setPdf_url_title_en(item.getString("pdf-name-en"));
                                        else
                                            post.setPdf_url_title_en("");
                                    }
                                    else
                                        post.setPdf_url_title_en("");

                                }
                                else
                                    post.setPdf_url_title_en("");

                                if (item.has("pdf-name-ar")) {
                                    if (item.get("pdf-name-ar") instanceof String) {
                                        if (item.getString("pdf-name-ar").length()>0)
                                            post.setPdf_url_title_ar(item.getString("pdf-name-ar"));
                                        else
                                            post.setPdf_url_title_ar("");
                                    }
                                    else
                                        post.setPdf_url_title_ar("");

                                }
                                else
                                    post.setPdf_url_title_ar("");
                                if (item.has("pdf-name-en-2")) {
                                    if (item.get("pdf-name-en-2") instanceof String) {
                                        if (item.getString("pdf-name-en-2").length()>0)
                                            post.setPdf_url2_title_en(item.getString("pdf-name-en-2"));
                                        else
                                            post.setPdf_url2_title_en("");
                                    }
                                    else
                                        post.setPdf_url2_title_en("");

                                }
                                else
                                    post.setPdf_url2_title_en("");
                                if (item.has("pdf-name-ar-2")) {
                                    if (item.get("pdf-name-ar-2") instanceof String) {
                                        if (item.getString("pdf-name-ar-2").length()>0)
                                            post.setPdf_url2_title_ar(item.getString("pdf-name-ar-2"));
                                        else
                                            post.setPdf_url2_title_ar("");
                                    }
                                    else
                                        post.setPdf_url2_title_ar("");

                                }
                                else
                                    post.setPdf_url2_title_ar("");
                                if (item.has("pdf-name-en-3")) {
                                    if (item.get("pdf-name-en-3") instanceof String) {
                                        if (item.getString("pdf-name-en-3").length()>0)
                                            post.setPdf_url3_title_en(item.getString("pdf-name-en-3"));
                                        else
                                            post.setPdf_url3_title_en("");
                                    }
                                    else
                                        post.setPdf_url3_title_en("");

                                }
                                else
                                    post.setPdf_url3_title_en("");
                                if (item.has("pdf-name-ar-3")) {
                                    if (item.get("pdf-name-ar-3") instanceof String) {
                                        if (item.getString("pdf-name-ar-3").length()>0)
                                            post.setPdf_url3_title_ar(item.getString("pdf-name-ar-3"));
                                        else
                                            post.setPdf_url3_title_ar("");
                                    }
                                    else
                                        post.setPdf_url3_title_ar("");

                                }
                                else
                                    post.setPdf_url3_title_ar("");
                            }
                            else {
                                // For video items the stored count is Total views plus
                                // views-count, e.g. 3 and 7 give 10. If Total views was missing it
                                // counts as 0, giving 7. A views-count of [] makes the count 0
                                // even when Total views has a value.
                                int nView_count = 0;
                                if (!views_count.equals("[]")) {
                                    if (!total_view.equals("[]"))
                                        nView_count = Integer.valueOf(total_view);
                                    nView_count +=Integer.valueOf(views_count);
                                }
                                post = new KitItem(Integer.valueOf(id), title, body, date,image,Tags,type, video_id,video_url,nView_count);
                                // Same PDF field rules as in the blog_post branch above.
                                if (item.has("pdf-link")) {
                                    if (item.get("pdf-link") instanceof String) {
                                        if (item.getString("pdf-link").length()>0)
                                            post.setPdf_url(item.getString("pdf-link"));
                                        else
                                            post.setPdf_url("");
                                    }
                                    else
                                        post.setPdf_url("");

                                }
                                else
                                    post.setPdf_url("");

                                if (item.has("pdf-link-2")) {
                                    if (item.get("pdf-link-2") instanceof String) {
                                        if (item.getString("pdf-link-2").length()>0)
                                            post.setPdf_url2(item.getString("pdf-link-2"));
                                        else
                                            post.setPdf_url2("");
                                    }
                                    else
                                        post.setPdf_url2("");

                                }
                                else
                                    post.setPdf_url2("");
                                if (item.has("pdf-link-3")) {
                                    if (item.get("pdf-link-3") instanceof String) {
                                        if (item.getString("pdf-link-3").length()>0)
                                            post.setPdf_url3(item.getString("pdf-link-3"));
                                        else
                                            post.setPdf_url3("");
                                    }
                                    else
                                        post.setPdf_url3("");

                                }
                                else
                                    post.setPdf_url3("");

                                if (item.has("pdf-name-en")) {
                                    if (item.get("pdf-name-en") instanceof String) {
                                        if (item.getString("pdf-name-en").length()>0)
                                            post.setPdf_url_title_en(item.getString("pdf-name-en"));
                                        else
                                            post.setPdf_url_title_en("");
                                    }
                                    else
                                        post.setPdf_url_title_en("");

                                }
                                else
                                    post.setPdf_url_title_en("");

                                if (item.has("pdf-name-ar")) {
                                    if (item.get("pdf-name-ar") instanceof String) {
                                        if (item.getString("pdf-name-ar").length()>0)
                                            post.setPdf_url_title_ar(item.getString("pdf-name-ar"));
                                        else
                                            post.setPdf_url_title_ar("");
                                    }
                                    else
                                        post.setPdf_url_title_ar("");

                                }
                                else
                                    post.setPdf_url_title_ar("");
                                if (item.has("pdf-name-en-2")) {
                                    if (item.get("pdf-name-en-2") instanceof String) {
                                        if (item.getString("pdf-name-en-2").length()>0)
                                            post.setPdf_url2_title_en(item.getString("pdf-name-en-2"));
                                        else
                                            post.setPdf_url2_title_en("");
                                    }
                                    else
                                        post.setPdf_url2_title_en("");

                                }
                                else
                                    post.setPdf_url2_title_en("");
                                if (item.has("pdf-name-ar-2")) {
                                    if (item.get("pdf-name-ar-2") instanceof String) {
                                        if (item.getString("pdf-name-ar-2").length()>0)
                                            post.setPdf_url2_title_ar(item.getString("pdf-name-ar-2"));
                                        else
                                            post.setPdf_url2_title_ar("");
                                    }
                                    else
                                        post.setPdf_url2_title_ar("");

                                }
                                else
                                    post.setPdf_url2_title_ar("");
                                if (item.has("pdf-name-en-3")) {
                                    if (item.get("pdf-name-en-3") instanceof String) {
                                        if (item.getString("pdf-name-en-3").length()>0)
                                            post.setPdf_url3_title_en(item.getString("pdf-name-en-3"));
                                        else
                                            post.setPdf_url3_title_en("");
                                    }
                                    else
                                        post.setPdf_url3_title_en("");

                                }
                                else
                                    post.setPdf_url3_title_en("");
                                if (item.has("pdf-name-ar-3")) {
                                    if (item.get("pdf-name-ar-3") instanceof String) {
                                        if (item.getString("pdf-name-ar-3").length()>0)
                                            post.setPdf_url3_title_ar(item.getString("pdf-name-ar-3"));
                                        else
                                            post.setPdf_url3_title_ar("");
                                    }
                                    else
                                        post.setPdf_url3_title_ar("");

                                }
                                else
                                    post.setPdf_url3_title_ar("");
                            }

                            // post holds a new KitItem for every item, so reusing the field does
                            // not make list entries share one object.
                            posts.add(post);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
            }
        } catch (JSONException e) {
        }
        return posts;
    }

    /**
     * Joins tags with commas, e.g. ["a","b"] gives "a,b". Each tag is URL-encoded. The id given
     * here is left out of the results.
     */
    public void getRelatedPosts(ArrayList < String >tags, int id) {
        // rel_id is set here for the parse. The task also captures it, so onPostExecute can
        // restore it even if another task finished first and reset it to -1.
        related_pots=true;
        limit=5;
        rel_id=id;
        String tagsString="";
        for (int i = 0; i <tags.size(); i++) {
            // Uri.encode escapes reserved characters in each tag, e.g. a space becomes %20. A
            // comma inside a tag becomes %2C, so it cannot be taken for one of the separating
            // commas added here.
            tagsString+=Uri.encode(tags.get(i))+",";
        }
        // drop the trailing comma, if any tag was added
        String tagsParam = tagsString.isEmpty() ? "" : tagsString.substring(0,tagsString.length()-1);
        // With no tags the tags parameter is empty and only the limit follows it.
        String url = "https://kit-api.example/api/v1/" + "blog-related?tags=" + tagsParam+ "&limit=" + limit;
        new KitTask(url).execute();
    }

    /**
     * One-shot request: each public method builds a new task and calls execute once. The task's
     * captured fields decide what its result does to postsList.
     */
    class KitTask extends AsyncTask < String, Void, String > {

        private ProgressDialog loadingDialog = CustomProgressDialog.ctor(context);
        private String url;
        // Mode captured when the task is built, so later requests cannot change it.
        private final boolean first=first_request, more=load_more, refresh=pull_to_refresh, related=related_pots, count=refreshcount;
        private final int taskIndex=index, relId=rel_id;

        /**
         * Field initializers run before this constructor body, so the snapshot above sees the
         * flags the caller just set. Clearing them here lets the next request start with no mode
         * set.
         */
        public KitTask(String url) {
            this.url = url;
            first_request = load_more = pull_to_refresh =related_pots=refreshcount=false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Runs off the UI thread. The params passed to execute are ignored and the URL comes from
         * the constructor. A view-count task sends a PUT through putQuery, while every other mode
         * uses getJSONString.
         */
        @Override
        protected String doInBackground(String...params) {
            String result = "";
            ServiceCall serviceCall = new ServiceCall();
            if (count)
                result = serviceCall.putQuery(this.url);
            else
                result = serviceCall.getJSONString(this.url);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, so it can change postsList and call the delegate directly.
            super.onPostExecute(result);
            // A null or empty body counts as failure; the mode flags were already cleared when
            // the task was built.
            if (result != null && result.length() != 0) {
                response = result;
                // taskIndex is a position in postsList, not a post id. It is applied to the list
                // as it stands when this reply arrives.
                if (count) {
                    try {
                        // only bump the local count when the response carries "totalcount"
                        JSONObject  responseJSON=new JSONObject(response);
                        responseJSON.getString("totalcount");
                        // Reached only when the response parsed as an object and had "totalcount";
                        // without that key the JSONException skips the bump. The value itself is
                        // not used, and the count rises by exactly one, e.g. 41 becomes 42.
                        int count=postsList.get(taskIndex).getTotal_view()+1;
                        postsList.get(taskIndex).setTotal_view(count);
                    }
                    catch (JSONException e){
                    }

                }
                else {
                    // Restores the excluded id for a related lookup and clears it to -1 otherwise.
                    // The parse then skips a post only when this task asked for that.
                    rel_id = related ? relId : -1;
                    ArrayList < KitItem > posts = getPostsList(response);
                    // first and related replace the list object. more appends older posts at the
                    // end, and refresh inserts newer ones at the front while keeping their server
                    // order.
                    if (first || related)
                        postsList = posts;
                    if (more)
                        postsList.addAll(posts);
                    if (refresh)
                        postsList.addAll(0,posts);
                }
                // This catch compiles only because onSuccess declares JSONException. onSuccess is
                // also called after a view-count reply that lacked totalcount.
                try {
                    viewDelegate.onSuccess();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Any mode ends here on an empty body, including a view-count update, and
                // postsList is left unchanged.
                viewDelegate.onFailure("no posts");
            }
        }
    }


    /**
     * Asks for posts newer than the first item in postsList and prepends them, which keeps a
     * newest-first list in order. postsList must not be empty, since get(0) throws otherwise.
     */
    public void pullToRefresh(int filter) {
        String type="";
        if (filter==1)
            type = "blog";
        else if (filter==2)
            type = "blog-posts";
        else if (filter==3)
            type = "blog-youtube";

        requestDate = postsList.get(0).getPost_date();
        // A fixed locale keeps the formatted date independent of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        String date = sdf.format(requestDate);
        pull_to_refresh = true;
        String url = "https://kit-api.example/api/v1/"+ type +"?date-more-than=" + date.toString() + "&limit=" + limit;
        new KitTask(url).execute();
    }

    /**
     * Asks for posts older than the last item and appends them. postsList must not be empty:
     * size() - 1 would then be -1 and get throws.
     */
    public void loadMore(int filter) {
        String type="";
        if (filter==1)
            type = "blog";
        else if (filter==2)
            type = "blog-posts";
        else if (filter==3)
            type = "blog-youtube";

        requestDate = postsList.get(postsList.size() - 1).getPost_date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        String date = sdf.format(requestDate);
        load_more = true;
        String url = "https://kit-api.example/api/v1/"+ type +"?date-less-than=" + date.toString() + "&limit=" + limit;
        new KitTask(url).execute();
    }
    /**
     * id names the post on the server, and index is its position in postsList. When the reply
     * contains totalcount, that item's count rises by one locally; postsList itself is never
     * replaced.
     */
    public void refreshCount(int id,int index) {
        this.refreshcount = true;
        this.index=index;
        String url = "https://kit-api.example/api/v1/"+ "viewcount/update"+ "/" + id;
        new KitTask(url).execute();
    }
}
