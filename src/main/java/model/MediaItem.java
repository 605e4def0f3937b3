package model;

import java.io.Serializable;

/** One found image, with the video at the same place on the page when there is one. */
public class MediaItem implements Serializable {
    private final String imageUrl;
    private final String videoUrl;

    public MediaItem(String imageUrl, String videoUrl) {
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }

    public boolean isVideo() {
        // "" and null both mean no video; the list builder passes "" for images without one.
        return videoUrl != null && !videoUrl.isEmpty();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
