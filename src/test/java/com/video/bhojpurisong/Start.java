package com.video.bhojpurisong;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.video.bhojpurisong.Activity.MainActivity;
import com.video.bhojpurisong.Activity.VideoActivity;
import com.video.bhojpurisong.Activity.YoutubePlay;

import org.junit.Test;

/**
 * Starts the app from its launcher in Robolectric, its host here, and prints each screen: the
 * home screen, then the first category's videos, then the first video's play screen.
 * Run with: mvn -q test -Dtest=Start
 */
public class Start extends Screens {

    @Test
    public void start() throws Exception {
        MainActivity home = home();
        RecyclerView list = list(home);
        System.out.println("Home: slider of " + ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount() + " pages");
        print("Categories", list);
        VideoActivity videos = tap(home, list, 0, VideoActivity.class);
        list = list(videos);
        // Titles come from the oEmbed server after binding, and waiting for all of them keeps rows
        // from printing blank.
        awaitTitles(list, list.getAdapter().getItemCount());
        print("Videos of " + videos.getTitle(), list);
        // This taps the first video; open fails unless the tap starts YoutubePlay.
        YoutubePlay play = tap(videos, list, 0, YoutubePlay.class);
        System.out.println("Playing " + shadowOf((WebView) play.findViewById(R.id.webview)).getLastLoadedUrl()
                + ": " + ((TextView) play.findViewById(R.id.tv_title)).getText());
        list = list(play);
        awaitTitles(list, list.getAdapter().getItemCount());
        print("Related", list);
    }

    static void print(String heading, RecyclerView list) {
        System.out.println(heading + ":");
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Only rows laid out by list() have holders; these short lists fit entirely.
            System.out.println("  " + title(list, position));
        }
    }
}
