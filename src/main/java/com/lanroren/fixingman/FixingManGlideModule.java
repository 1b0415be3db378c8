package com.lanroren.fixingman;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's generated API (GlideApp) comes from this module.
 */
@GlideModule
public final class FixingManGlideModule extends AppGlideModule {
}
