package com.video.bhojpurisong.Model;

/**
 * Holds one catalogue video: its url and the id of the category that videosOf matches against.
 */
public class VideoModel {
    String video_url, cat_id;

    public VideoModel(String video_url, String cat_id) {
        this.video_url = video_url;
        this.cat_id = cat_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getCat_id() {
        return cat_id;
    }
}
