package com.prinevia.dept.bean;

import android.text.TextUtils;

import java.util.List;

/** The home video list; the screen plays the first item that has a video url. */
public class HomeVideoPage {
    public List<Item> items;

    public Item firstPlayable() {
        if (items == null) return null;
        for (Item item : items) {
            if (item != null && !TextUtils.isEmpty(item.videoUrl)) return item;
        }
        return null;
    }

    public static class Item {
        public String videoUrl;
        public String coverUrl;
        public String title;
    }
}
