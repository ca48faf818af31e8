/*
 * Glide's setup calls are forwarded to one OraGlideModule made in the constructor: applyOptions on
 * the builder before Glide exists, and registerComponents once it does. Request managers come from
 * a constructor reference rather than Glide's default factory.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import glide.transform.CustomRequestManager;

import ora.lib.common.glide.OraGlideModule;

/**
 * The class Glide's annotation processor writes for the app's module, which Glide looks up by this
 * name: it applies OraGlideModule and has Glide.with hand out the app's CustomRequestManager.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final OraGlideModule appGlideModule;

    /**
     * The context is not used; the module is created without it.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new OraGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Manifest parsing follows the module's answer; when it is true, Glide also loads modules
        // declared in the manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // Empty, so no module found by other means is left out.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference matches the factory's build signature, so each request manager
        // Glide creates is a CustomRequestManager.
        return CustomRequestManager::new;
    }
}
