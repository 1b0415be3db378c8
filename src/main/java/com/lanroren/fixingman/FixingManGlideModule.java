/*
 * Glide module that replaces Glide's GlideUrl-to-stream loader. The replacement passes each image
 * URL through ServerAddress.rewrite and then lets a stock HttpGlideUrlLoader fetch the rewritten
 * URL. Image downloads therefore follow the same server setting as the OkHttp interceptor.
 */
package com.lanroren.fixingman;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.module.AppGlideModule;
import com.lanroren.fixingman.io.ServerAddress;

import java.io.InputStream;

/**
 * Glide's generated API (GlideApp) comes from this module. Image URLs go through the address
 * setting like the app's other requests.
 */
@GlideModule
public final class FixingManGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace drops the registered GlideUrl loaders, so every GlideUrl load goes through this
        // factory.
        registry.replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
                // One stock HTTP loader per built ModelLoader does the actual fetching; the
                // wrapper only changes the URL.
                final HttpGlideUrlLoader http = new HttpGlideUrlLoader();
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
                        // The URL string is rewritten and wrapped in a new GlideUrl; with no
                        // server set, rewrite returns the string unchanged.
                        return http.buildLoadData(new GlideUrl(ServerAddress.rewrite(model.toStringUrl())), width, height, options);
                    }

                    @Override
                    public boolean handles(GlideUrl model) {
                        // Claims every GlideUrl, so no URL skips the rewrite.
                        return true;
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }
}
