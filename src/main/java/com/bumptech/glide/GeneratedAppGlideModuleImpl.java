/*
 * Forwards every Glide setup hook to one OkHttpGlideModule instance, so build options, component
 * registration and manifest parsing all follow that module. Glide calls applyOptions while it
 * builds, then registerComponents; only the two last answers come from this class.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import honda.logistics.com.honda.utils.glide.AppRequestManager;
import honda.logistics.com.honda.utils.glide.OkHttpGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate for OkHttpGlideModule: Glide loads this class by
 * name, registers the module's components and builds AppRequestManager for GlideApp.with.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final OkHttpGlideModule appGlideModule = new OkHttpGlideModule();

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class is excluded.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Each request manager Glide creates is built through AppRequestManager's constructor with
        // the arguments the factory receives.
        return AppRequestManager::new;
    }
}
