package com.video.bhojpurisong;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.CacheDispatcher;
import com.google.android.gms.ads.AdView;
import com.video.bhojpurisong.Activity.MainActivity;
import com.video.bhojpurisong.Activity.SplashActivity;
import com.video.bhojpurisong.Activity.VideoActivity;
import com.video.bhojpurisong.Activity.YoutubePlay;
import com.video.bhojpurisong.Adapter.CategoryAdapter;
import com.video.bhojpurisong.Model.VideoModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Drives the app end to end in Robolectric against the bundled catalogue and the local oEmbed
 * server that Screens starts. Each test launches from SplashActivity, moves between screens by
 * tapping, and checks both what each screen shows and the extras carried by the next Intent. Video
 * titles arrive asynchronously, so tests wait with awaitTitles before reading rows or tapping
 * them. The constants below must match the catalogue and the server's videos.txt, so changing
 * either data file means changing them.
 */
public class AppTest extends Screens {
    /**
     * Ids and titles of the first category's three videos in list order; index i of one array
     * belongs with index i of the other.
     */
    static final String[] HOLI_IDS = {"Qm3vH7xk2Lp", "Zt8RfW1nB4c", "Lk5PqY9dE2s"};
    static final String[] HOLI_TITLES = {"Rang Barse Holi Geet", "Phagun Mein Holi Khele", "Holi Ke Rang Piya Ke Sang"};

    @Test
    public void launchShowsCategoriesAndSlider() {
        MainActivity home = home();
        RecyclerView categories = list(home);
        // The catalogue supplies three categories and two slider pages; row 1 is the second
        // category.
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals("Chhath Puja Songs", title(categories, 1));
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void categoryTapOpensItsVideos() {
        MainActivity home = home();
        VideoActivity videos = tap(home, list(home), 1, VideoActivity.class);
        // The tap publishes the category through CategoryAdapter's static cid and cname, which
        // VideoActivity then reads. Here row 1 maps to category id 2.
        assertEquals("2", CategoryAdapter.cid);
        assertEquals("Chhath Puja Songs", CategoryAdapter.cname);
        assertEquals("Chhath Puja Songs", videos.getTitle());
    }

    @Test
    public void sliderTapPlaysBareId() {
        MainActivity home = home();
        // Measuring and laying out the pager makes it create its page views, so getChildAt(1) has
        // a page to click.
        ViewPager slider = laidOut((ViewPager) home.findViewById(R.id.viewpager));
        slider.getChildAt(1).findViewById(R.id.imageiv).performClick();
        Intent intent = open(home, YoutubePlay.class).getIntent();
        // The id extra carries only the video id, and comefrom records that playback started from
        // the slider.
        assertEquals("Wr2GmK8tF5e", intent.getStringExtra("id"));
        assertEquals("2", intent.getStringExtra("catid"));
        assertEquals("slider", intent.getStringExtra("comefrom"));
    }

    @Test
    public void videoListTitlesAndTapsAreEachRowsOwn() throws Exception {
        MainActivity home = home();
        VideoActivity videos = tap(home, list(home), 0, VideoActivity.class);
        RecyclerView list = list(videos);
        assertEquals(3, list.getAdapter().getItemCount());
        // Rows are compared only after all three titles have arrived.
        awaitTitles(list, 3);
        for (int position = 0; position < 3; position++) {
            assertEquals(HOLI_TITLES[position], title(list, position));
            // Every tap starts from the same VideoActivity. Because open consumes the next started
            // Intent, each position is checked against its own Intent.
            Intent intent = tap(videos, list, position, YoutubePlay.class).getIntent();
            assertEquals(HOLI_IDS[position], intent.getStringExtra("id"));
            assertEquals(HOLI_TITLES[position], intent.getStringExtra("title"));
            assertEquals("video", intent.getStringExtra("comefrom"));
        }
    }

    @Test
    public void videoUnknownToOEmbedKeepsEmptyTitle() throws Exception {
        MainActivity home = home();
        // This works after launch because videosOf reads videoList each time it is called. The id
        // is missing from the server's table, so its title request gets a 404.
        SplashActivity.videoList.add(new VideoModel("https://www.youtube.com/watch?v=Xx0Unknown0", "1"));
        RecyclerView list = list(tap(home, list(home), 0, VideoActivity.class));
        awaitTitles(list, 3);
        // The error log is awaited separately because the failing reply can arrive after the three
        // good ones. The failed row is expected to keep an empty title.
        await(() -> !ShadowLog.getLogsForTag("erorr::").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("erorr::").get(0).msg.contains("ClientError"));
        assertEquals("", title(list, 3));
    }

    @Test
    public void playScreenPlaysAndListsRelatedWithBanners() throws Exception {
        MainActivity home = home();
        VideoActivity videos = tap(home, list(home), 0, VideoActivity.class);
        awaitTitles(list(videos), 3);
        YoutubePlay play = tap(videos, list(videos), 0, YoutubePlay.class);
        // The WebView should have loaded the embed address built from the id extra.
        assertEquals("https://www.youtube.com/embed/" + HOLI_IDS[0], shadowOf((WebView) play.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(HOLI_TITLES[0], ((TextView) play.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView related = list(play);
        assertEquals(3, related.getAdapter().getItemCount());
        // Row 0 of the related list should show a banner AdView inside ad_layout, and row 1 should
        // hide its ad_layout.
        ViewGroup banner = row(related, 0).findViewById(R.id.ad_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, row(related, 1).findViewById(R.id.ad_layout).getVisibility());
        awaitTitles(related, 3);
        // Tapping row 2 of the related list opens another play screen, and comefrom marks that it
        // came from the related list.
        Intent intent = tap(play, related, 2, YoutubePlay.class).getIntent();
        assertEquals(HOLI_IDS[2], intent.getStringExtra("id"));
        assertEquals(HOLI_TITLES[2], intent.getStringExtra("title"));
        assertEquals("related", intent.getStringExtra("comefrom"));
    }

    @Test
    public void recycledRowsShowOnlyTheirNewVideoAndListsShareOneQueue() throws Exception {
        MainActivity home = home();
        // Counts cache dispatcher threads before any list opens. Each list screen should add
        // exactly one, meaning all rows of a list share a single request queue.
        long queues = cacheDispatchers();
        VideoActivity videos = tap(home, list(home), 0, VideoActivity.class);
        rebindShowsOnlyTheNewVideo(list(videos));
        assertEquals(queues + 1, cacheDispatchers());
        // The play screen's related list gets the same recycling check and adds the second
        // dispatcher.
        rebindShowsOnlyTheNewVideo(list(tap(videos, list(videos), 2, YoutubePlay.class)));
        assertEquals(queues + 2, cacheDispatchers());
    }

    /** Rebinds row 0's holder to row 1 before row 0's reply is in, then to row 2 after row 1's, as scrolling does. */
    static void rebindShowsOnlyTheNewVideo(RecyclerView list) throws InterruptedException {
        // Row 0's holder is reused for other positions. The watcher records every text the title
        // view shows during that reuse.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        TextView title = holder.itemView.findViewById(R.id.tv_title);
        List<String> shown = new ArrayList<>();
        title.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
            public void onTextChanged(CharSequence text, int start, int before, int count) { shown.add(text.toString()); }
            public void afterTextChanged(Editable text) {}
        });
        // Rebinding before row 0's reply arrives reproduces a row being recycled during a scroll.
        list.getAdapter().bindViewHolder(holder, 1);
        await(() -> shown.contains(HOLI_TITLES[1]));
        Thread.sleep(500); // lets row 0's late reply come in too
        shadowOf(getMainLooper()).idle();
        // Neither the early reply nor the late one may put row 0's title into the reused view;
        // only row 1's title may appear.
        assertFalse(shown.contains(HOLI_TITLES[0]));
        assertEquals(HOLI_TITLES[1], title.getText().toString());
        list.getAdapter().bindViewHolder(holder, 2);
        // The title must be cleared as soon as the holder is rebound, rather than showing row 1's
        // text while row 2's title loads.
        assertEquals("", title.getText().toString());
    }

    static long cacheDispatchers() {
        // Volley's cache dispatcher is a Thread subclass, so counting live CacheDispatcher threads
        // counts the request queues that have been started.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof CacheDispatcher).count();
    }
}
