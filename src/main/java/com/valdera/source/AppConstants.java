package com.valdera.source;

import imageload.ImageRequestOptions;

import android.util.LruCache;

import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.unity3d.services.banners.UnityBannerSize;

import app.quiz.adapter.TopicAdapter;

import datetime.DateFormatter;
import datetime.DateFormatterFactory;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.Random;

public interface AppConstants {

    Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation().create();

    UnityBannerSize bannerSize = createBannerSize();

    DecimalFormat numberFormat = new DecimalFormat("###,###,###,###,###.##");

    static UnityBannerSize createBannerSize() {
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE;
        return new UnityBannerSize(adSize.getWidth(), adSize.getHeight());
    }

    DateFormatter dateFormatter = DateFormatterFactory.forPattern("yyyy-MM-dd HH:mm:ss");

    Type exampleListType = new Global$1().getType();

    Type userListType = new Global$2().getType();

    LruCache cache = new LruCache<>(3 * 2097152);

    ImageRequestOptions imageOptions = new ImageRequestOptions()
            .setPlaceholder(2131100000)
            .setError(2131100000)
            .setPriority(Priority.HIGH);

    TopicAdapter helper = new TopicAdapter();
    Random random = new Random();
}
