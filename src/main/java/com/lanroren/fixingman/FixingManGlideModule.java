package com.lanroren.fixingman;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.lanroren.fixingman.io.ServerAddress;

import java.io.InputStream;

/**
 * Glide's generated API (GlideApp) comes from this module. Image URLs, whatever host they name,
 * are fetched through the address setting (ServerAddress).
 */
@GlideModule
public final class FixingManGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.prepend(String.class, InputStream.class, new ModelLoaderFactory<String, InputStream>() {
            @NonNull
            @Override
            public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
                return new ServerUrlLoader();
            }

            @Override
            public void teardown() {
            }
        });
    }

    /**
     * An http(s) URL as a GlideUrl on the set server.
     */
    private static final class ServerUrlLoader implements ModelLoader<String, InputStream> {
        private static final int TIMEOUT_MS = 2500;

        @Override
        public LoadData<InputStream> buildLoadData(@NonNull String model, int width, int height, @NonNull Options options) {
            GlideUrl url = new GlideUrl(ServerAddress.rewrite(model));
            return new LoadData<>(url, new HttpUrlFetcher(url, TIMEOUT_MS));
        }

        @Override
        public boolean handles(@NonNull String model) {
            return model.startsWith("http://") || model.startsWith("https://");
        }
    }
}
