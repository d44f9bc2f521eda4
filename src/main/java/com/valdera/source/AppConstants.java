/*
 * Shared constants that the implementing classes use without qualification. These include a Gson
 * that reads and writes only @Expose fields and a banner size copied from the medium-rectangle ad
 * size. Further constants are a number format, a date pattern and Gson list types. Interface
 * fields are static and final, so each object is created once and shared by every implementer.
 */
package com.valdera.source;

import com.bumptech.glide.request.RequestOptions;

import android.util.LruCache;

import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.unity3d.services.banners.UnityBannerSize;

import app.quiz.adapter.TopicAdapter;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.Random;

public interface AppConstants {

    Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation().create();

    UnityBannerSize bannerSize = createBannerSize();

    /**
     * This one instance is shared, and formatDecimal changes its minimum fraction digits before
     * each call.
     */
    DecimalFormat numberFormat = new DecimalFormat("###,###,###,###,###.##");

    static UnityBannerSize createBannerSize() {
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE;
        return new UnityBannerSize(adSize.getWidth(), adSize.getHeight());
    }

    DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * List types for Gson come from the TypeToken subclasses, because generic types are erased at
     * runtime.
     */
    Type exampleListType = new Global$1().getType();

    Type userListType = new Global$2().getType();

    LruCache cache = new LruCache<>(3 * 2097152);

    RequestOptions imageOptions = new RequestOptions()
            .placeholder(2131100000)
            .error(2131100000)
            .priority(Priority.HIGH);

    TopicAdapter helper = new TopicAdapter();
    Random random = new Random();
}
