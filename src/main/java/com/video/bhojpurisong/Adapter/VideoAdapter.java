/*
 * Shows a category's videos as card rows and fills each row's title and thumbnail from YouTube's
 * oEmbed endpoint. It makes one Volley request per bind on a queue shared by all rows. A row is
 * cleared at bind and filled only when the reply for its current position arrives, so a failed or
 * malformed reply leaves it blank. Tapping a row may show an interstitial through Utils, then
 * starts YoutubePlay with the video id, the row's shown title, the category id and the source tag
 * video.
 */
package com.video.bhojpurisong.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.video.bhojpurisong.Activity.YoutubePlay;
import com.video.bhojpurisong.Model.VideoModel;
import com.video.bhojpurisong.R;
import com.video.bhojpurisong.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyHolder> {
    ArrayList<VideoModel> imageModelArrayList;
    Context context;
    /**
     * Shared across all rows, so title holds the last oEmbed response received; the tap handler
     * sends the title shown in its own row instead.
     */
    String title, url;
    RequestQueue requestQueue;
    /**
     * Scratch values rebuilt at every bind before its request is made.
     */
    String fortitleURL, titleURL;

    public VideoAdapter(Context ctx, ArrayList<VideoModel> imageModelArrayList) {
        context = ctx;
        this.imageModelArrayList = imageModelArrayList;
    }

    @NonNull
    @Override
    public VideoAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video,parent,false);
        return new VideoAdapter.MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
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
                        // thumbnail_url and title must both be present. A missing title throws
                        // after url is set, so neither the thumbnail nor the title is shown.
                        JSONObject jsonObject = new JSONObject(response);
                        url = jsonObject.getString("thumbnail_url");
                        title = jsonObject.getString("title");

                        // A failed image load is caught here so the title below is still set.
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
                    // Only logged; the row keeps the blank state from bind.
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
                // Empty if the row's oEmbed reply has not arrived yet or failed.
                i.putExtra("title",holder.tv_title.getText().toString());
                i.putExtra("catid",imageModelArrayList.get(position).getCat_id());
                // Source tag that differs from the related and slider values the other adapters
                // send.
                i.putExtra("comefrom","video");
                context.startActivity(i);
            }
        });
    }
    @Override
    public int getItemCount() {
        return imageModelArrayList.size();
    }

    /**
     * Holds the views one row needs, looked up once when the row is created and reused on every
     * rebind.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView image;
        CardView card_view;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.image);
            card_view=itemView.findViewById(R.id.card_view);
            tv_title=itemView.findViewById(R.id.tv_title);
        }
    }
}
