package com.vungle.ads.internal.network;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Profile;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's OkHttp interceptor, which the shrinker put into this package; App adds it with kind 1
 * when it builds the API client. Once a profile is stored, every request carries its access token
 * as "Authorization: Bearer <token>", which is how the server knows the caller. Before sign-up
 * requests go out without it.
 */
public final class a_2 implements Interceptor {
    public final App app;
    public final int kind;

    public a_2(App app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Profile profile = BActivity.userProfile;
        String token = profile == null ? null : profile.getAccessToken();
        if (token != null && !token.isEmpty()) {
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        return chain.proceed(request);
    }
}
