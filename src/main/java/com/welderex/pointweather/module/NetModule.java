/*
 * Builds the network stack as a chain: the Application gives the cache folder, the cache goes into
 * OkHttp, and Gson plus OkHttp go into Retrofit, which also gets the Gson converter and the RxJava
 * call adapter.
 */
package com.welderex.pointweather.module;

import android.app.Application;

import com.google.gson.Gson;
import com.welderex.pointweather.util.Constants;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Gson, HTTP cache, OkHttp client and Retrofit for the whole app. Retrofit reads
 * Constants.URL_BASE once, when it is first built.
 */
@Module
public class NetModule {

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    // 10 MiB HTTP cache in the app's cache folder
    @Provides
    @Singleton
    Cache provideOkHttpCache(Application application) {
        return new Cache(application.getCacheDir(), 10 * 1024 * 1024);
    }

    @Provides
    @Singleton
    OkHttpClient provideOKHttp(Cache cache) {
        // Apart from the cache, the client keeps OkHttp's default timeouts and settings.
        return new OkHttpClient.Builder().cache(cache).build();
    }

    // The presenter's services return rx.Observable, hence the RxJava 1 call adapter.
    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // Retrofit.Builder rejects a base URL whose path does not end in a slash, so
        // Constants.URL_BASE must end in one.
        return new Retrofit.Builder()
                .baseUrl(Constants.URL_BASE)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
