/*
 * Binds a list of CategoryModel entries to card rows that show each category's image and name,
 * loading the image with Glide and animating each row as it is bound. Tapping a card may show an
 * interstitial through Utils. It then stores the category's id and name in the static cid and
 * cname fields and starts VideoActivity. The intent carries no extras, so those static fields are
 * the only place the choice is handed on.
 */
package com.video.bhojpurisong.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.bhojpurisong.Activity.VideoActivity;
import com.video.bhojpurisong.Model.CategoryModel;
import com.video.bhojpurisong.R;
import com.video.bhojpurisong.Utils;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyHolder> {
    /**
     * Position of the most recently bound row, used to pick the animation direction; starting at
     * -1 makes the first bind, at position 0, count as moving down the list.
     */
    private int lastPosition = -1;
    ArrayList<CategoryModel> imageModelArrayList;
    /**
     * Static, so these outlive this adapter and hold the last tapped category across all
     * instances.
     */
    public static String cid, cname;
    Context context;

    public CategoryAdapter(Context ctx, ArrayList<CategoryModel> imageModelArrayList) {
        context = ctx;
        this.imageModelArrayList = imageModelArrayList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cat, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        Animation animation;
        // A position above the last bound one means the list is moving toward its end. Binding 6
        // after 5 slides up from the bottom, while binding 4 after 5 drops down from the top.
        if (position > lastPosition) {
            animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
        }else {    
            animation = AnimationUtils.loadAnimation(context, R.anim.down_from_top);
        }
        holder.itemView.startAnimation(animation);
        lastPosition = position;
        Glide.with(context).load(imageModelArrayList.get(position).getCategory_image()).into(holder.image);
        holder.tv_title.setText(imageModelArrayList.get(position).getCategory_name());
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showInterstitialIfNeed(context);
                Intent i = new Intent(context, VideoActivity.class);
                // Id and name are read from the row at the position captured when this listener
                // was set at bind.
                cid = imageModelArrayList.get(position).getCid();
                cname = imageModelArrayList.get(position).getCategory_name();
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

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            card_view = itemView.findViewById(R.id.card_view);
            tv_title = itemView.findViewById(R.id.tv_title);

        }
    }
}
