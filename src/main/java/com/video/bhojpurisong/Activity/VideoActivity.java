/*
 * Shows one category's videos, chosen through the static cid and titled with cname, so it always
 * reflects the most recent tap. The RecyclerView is built in code and set as the whole content
 * view. Its rows come from videosOf, which reads the catalogue at creation time.
 */
package com.video.bhojpurisong.Activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.bhojpurisong.Adapter.CategoryAdapter;
import com.video.bhojpurisong.Adapter.VideoAdapter;

/**
 * Lists the videos of the category last tapped, which CategoryAdapter publishes in cid and cname.
 */
public class VideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(CategoryAdapter.cname);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new VideoAdapter(this, SplashActivity.videosOf(CategoryAdapter.cid)));
        setContentView(recyclerView);
    }
}
