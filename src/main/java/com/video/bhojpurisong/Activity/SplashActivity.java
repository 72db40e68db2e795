/*
 * Parses the bundled JSON catalogue once at launch into public static lists, which the other
 * screens read as shared state. That state is the ad unit ids, the categories, the videos, and
 * three slider lists that describe the same page at each index. After parsing, it starts the home
 * screen and finishes, so Back does not lead here again. videosOf scans the video list on every
 * call, so a video added later is picked up by the next screen that asks.
 */
package com.video.bhojpurisong.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.video.bhojpurisong.Model.CategoryModel;
import com.video.bhojpurisong.Model.VideoModel;
import com.video.bhojpurisong.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the catalogue that ships in res/raw into the static fields the other screens read, then
 * opens the home screen.
 */
public class SplashActivity extends Activity {
    public static String banner_ad_id, interstitial_ad_id;
    public static ArrayList<CategoryModel> categoryList = new ArrayList<>();
    public static ArrayList<VideoModel> videoList = new ArrayList<>();
    public static ArrayList<String> sliderImageList = new ArrayList<>(), sliderUrlList = new ArrayList<>(), sliderCatidList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InputStream in = getResources().openRawResource(R.raw.catalogue);
        try {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // resource as one token. An empty resource makes next() throw NoSuchElementException
            // rather than JSONException.
            JSONObject jsonObject = new JSONObject(new Scanner(in).useDelimiter("\\A").next());
            banner_ad_id = jsonObject.getString("banner_ad_id");
            interstitial_ad_id = jsonObject.getString("interstitial_ad_id");
            // Clearing before refilling keeps a second launch in the same process from appending
            // duplicates to the static lists. The ad ids are read first, so a missing ad key
            // leaves the old contents untouched.
            categoryList.clear();
            videoList.clear();
            sliderImageList.clear();
            sliderUrlList.clear();
            sliderCatidList.clear();
            JSONArray array = jsonObject.getJSONArray("categories");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                categoryList.add(new CategoryModel(o.getString("cid"), o.getString("category_name"), o.getString("category_image")));
            }
            array = jsonObject.getJSONArray("videos");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                videoList.add(new VideoModel(o.getString("video_url"), o.getString("cat_id")));
            }
            array = jsonObject.getJSONArray("slider");
            for (int i = 0; i < array.length(); i++) {
                // Each slider entry adds one item to each of the three lists, which keeps their
                // indexes aligned.
                JSONObject o = array.getJSONObject(i);
                sliderImageList.add(o.getString("image"));
                sliderUrlList.add(o.getString("video_url"));
                sliderCatidList.add(o.getString("cat_id"));
            }
        } catch (JSONException e) {
            // A missing key or a malformed value stops parsing at that point. Whatever was already
            // added stays in the lists, and the home screen still opens.
            e.printStackTrace();
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * The catalogue's videos of one category, for the video list and the related list.
     */
    public static ArrayList<VideoModel> videosOf(String cid) {
        // Returns a new list in catalogue order. An unknown or null cid matches nothing and gives
        // an empty list.
        ArrayList<VideoModel> list = new ArrayList<>();
        for (VideoModel videoModel : videoList) {
            if (videoModel.getCat_id().equals(cid)) {
                list.add(videoModel);
            }
        }
        return list;
    }
}
