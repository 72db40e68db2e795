/*
 * Builds the home screen from the static lists that SplashActivity filled. A ViewPager shows
 * slider pages made from the three slider lists, and a vertical RecyclerView shows the categories.
 * Both adapters read those lists directly, so SplashActivity must have run earlier in the same
 * process.
 */
package com.video.bhojpurisong.Activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.video.bhojpurisong.Adapter.CategoryAdapter;
import com.video.bhojpurisong.Adapter.SliderAdapter;
import com.video.bhojpurisong.R;

/**
 * Home screen: the banner slider above the list of categories.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.viewpager);
        // The three slider lists are kept in step by index, so page i uses image i, url i and
        // category id i.
        viewPager.setAdapter(new SliderAdapter(this, SplashActivity.sliderImageList, SplashActivity.sliderUrlList, SplashActivity.sliderCatidList));
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CategoryAdapter(this, SplashActivity.categoryList));
    }
}
