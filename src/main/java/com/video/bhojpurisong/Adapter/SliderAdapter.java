/*
 * Pages a banner slider from three parallel lists indexed by page position: image URLs to show,
 * oEmbed-style video URLs and category ids. instantiateItem inflates each page, adds it to the
 * pager's container and returns it as its own key; destroyItem removes it again. Tapping a page's
 * image starts YoutubePlay with the video id cut out of the stored URL, an empty title, the
 * category id and the source tag slider.
 */
package com.video.bhojpurisong.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.video.bhojpurisong.Activity.YoutubePlay;
import com.video.bhojpurisong.R;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter {
    Context context;
    ArrayList<String> imageModelArrayList;
    ArrayList<String> videourlarraylist;
    ArrayList<String> catidarraylist;
    LayoutInflater layoutInflater;
    String title;
    RequestQueue requestQueue;
    String fortitleURL, titleURL;
    ImageView imageView;

    public SliderAdapter(Context ctx, ArrayList<String> imageModelArrayList, ArrayList<String> videourlarraylist, ArrayList<String> catidarraylist) {
        context = ctx;
        this.imageModelArrayList = imageModelArrayList;
        this.videourlarraylist=videourlarraylist;
        this.catidarraylist=catidarraylist;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // Only the image list sets the page count, so the URL and category lists must hold at
        // least as many entries.
        return imageModelArrayList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The page object is the inflated root view, which must be a LinearLayout in
        // pager_banner_slider for the cast in destroyItem.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = layoutInflater.inflate(R.layout.pager_banner_slider, container, false);
        // Overwritten by every page that is built. The click listener below is attached to the
        // view assigned here, so earlier pages keep their own listeners.
        imageView = view.findViewById(R.id.imageiv);

        try {
            // A failed image load is caught so the page is still added and stays tappable.
            Glide.with(context).load(imageModelArrayList.get(position)).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(context, YoutubePlay.class);
                i.putExtra("id",videourlarraylist.get(position).replace("http://www.youtube.com/oembed?url=https://www.youtube.com/watch?v=",""));
                i.putExtra("title","");
                i.putExtra("catid",catidarraylist.get(position));
                i.putExtra("comefrom","slider");
                context.startActivity(i);
            }
        });
        // Adding the page before returning it is what makes it appear; the returned view is then
        // matched by identity in isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout) object);

    }
}
