/*
 * Shows related videos as card rows, with every other row showing a banner ad. Each row's title
 * and thumbnail come from YouTube's oEmbed endpoint, queried with the row's video URL through a
 * shared Volley queue. Rows start blank at bind and are filled only when their own reply arrives,
 * so a failed request or a reply without both fields leaves the row blank. Tapping a row may show
 * an interstitial through Utils, then starts YoutubePlay with the video id, the title on screen,
 * the category id and the source tag related.
 */
package com.video.bhojpurisong.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.video.bhojpurisong.Activity.SplashActivity;
import com.video.bhojpurisong.Activity.YoutubePlay;
import com.video.bhojpurisong.Model.VideoModel;
import com.video.bhojpurisong.R;
import com.video.bhojpurisong.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RelatedVideoAdapter extends RecyclerView.Adapter<RelatedVideoAdapter.MyHolder> {
    ArrayList<VideoModel> imageModelArrayList;
    Context context;
    /**
     * title and url are shared by all rows and hold whichever oEmbed response arrived last, so a
     * tap reads its title from its own row.
     */
    String title, url;
    RequestQueue requestQueue;
    /**
     * Scratch values for the bind in progress; each bind overwrites them before building its
     * request.
     */
    String fortitleURL, titleURL;

    public RelatedVideoAdapter(Context ctx, ArrayList<VideoModel> imageModelArrayList) {
        context = ctx;
        this.imageModelArrayList = imageModelArrayList;
    }

    @NonNull
    @Override
    public RelatedVideoAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relatedvideo,parent,false);
        return new RelatedVideoAdapter.MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
            // Even positions show the row's ad container and odd ones hide it, so rows 0, 2 and 4
            // show an ad and rows 1 and 3 do not.
            if (position%2==0){
                holder.adContainer.setVisibility(View.VISIBLE);
            }else {
                holder.adContainer.setVisibility(View.GONE);
            }
            fortitleURL = imageModelArrayList.get(position).getVideo_url();
            titleURL="http://www.youtube.com/oembed?url="+fortitleURL;
            // One queue, made at the first bind, serves every row; each bind starts a new fetch for
            // its row, and a reused row is cleared until that fetch replies.
            if (requestQueue==null){
                requestQueue = Volley.newRequestQueue(context);
            }
            holder.tv_title.setText("");
            Glide.with(context).clear(holder.image);

            StringRequest request = new StringRequest(Request.Method.GET, titleURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // A reply for a row the holder no longer shows is dropped.
                    if (holder.getAdapterPosition()!=position){
                        return;
                    }
                    try {

                        // Both fields must be present. If title is absent, getString throws after
                        // url is set, and the catch skips both the thumbnail load and the title,
                        // so the row stays blank.
                        JSONObject jsonObject = new JSONObject(response);
                        url = jsonObject.getString("thumbnail_url");
                        title = jsonObject.getString("title");
                        // Image loading failures are caught on their own so the title below is
                        // still set.
                        try {
                            Glide.with(context).load(url).into(holder.image);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        holder.tv_title.setText(title);

                    } catch (JSONException e) {
                        Log.e("json parse pro", "error");
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failures are only logged; the row keeps the blank title and cleared image
                    // set at bind.
                    Log.e("erorr::", error.toString());
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    return map;

                }
            };
            requestQueue.add(request);


        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showInterstitialIfNeed(context);
                Intent i=new Intent(context, YoutubePlay.class);
                i.putExtra("id",imageModelArrayList.get(position).getVideo_url().replace("https://www.youtube.com/watch?v=",""));
                // Sends the title shown in the tapped row, empty until its response has arrived.
                i.putExtra("title",holder.tv_title.getText().toString());
                // The category id and the source tag travel with the id and title so the player
                // knows which list launched it.
                i.putExtra("catid",imageModelArrayList.get(position).getCat_id());
                i.putExtra("comefrom","related");
                context.startActivity(i);
            }
        });
    }
    @Override
    public int getItemCount() {
        return imageModelArrayList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView image;
        CardView card_view;
        LinearLayout adContainer;
        /**
         * Each holder builds its own smart banner AdView and starts loading it as soon as the
         * holder is created, whether or not its row later shows the ad container. Any exception
         * here, including in the ad setup, is caught and leaves the row without an ad.
         */
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.image);
            card_view=itemView.findViewById(R.id.card_view);
            tv_title=itemView.findViewById(R.id.tv_title);
            try {
                adContainer = itemView.findViewById(R.id.ad_layout);
                AdView adView = new AdView(context);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(SplashActivity.banner_ad_id);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                adContainer.addView(adView, adParams);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
