package com.video.bhojpurisong.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.bhojpurisong.Adapter.RelatedVideoAdapter;
import com.video.bhojpurisong.R;

/**
 * Plays the video named by the id extra in the YouTube embed player, with its title and the other
 * videos of its category below.
 */
public class YoutubePlay extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_play);
        WebView webView = findViewById(R.id.webview);
        // The embed player page needs JavaScript to play.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("id"));
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra("title"));
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This passes the whole category, so the video now playing is listed too.
        recyclerView.setAdapter(new RelatedVideoAdapter(this, SplashActivity.videosOf(getIntent().getStringExtra("catid"))));
    }
}
