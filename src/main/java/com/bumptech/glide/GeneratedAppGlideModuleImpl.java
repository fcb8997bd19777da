/*
 * Plugs the app's Glide module into Glide. Each Glide callback is forwarded to one
 * YoucanAppGlideModule created in the constructor: options, component registration and the
 * manifest-parsing switch. No module classes are excluded. The request-manager factory builds
 * GlideRequests, so every request manager Glide hands out has that type.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalvavik.youcan.GlideRequests;
import com.jalvavik.youcan.YoucanAppGlideModule;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

/**
 * The module Glide looks up by this name (normally made by Glide's processor): it runs
 * YoucanAppGlideModule and makes Glide hand out GlideRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final YoucanAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new YoucanAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Whatever the app module answers decides whether Glide also looks for modules declared in
        // the manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Constructor reference used as the factory; it is the reason the cast in GlideApp.with
        // holds.
        return GlideRequests::new;
    }
}
