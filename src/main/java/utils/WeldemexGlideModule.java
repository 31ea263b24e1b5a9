/*
 * The app's Glide module: Glide's annotation processor generates GlideApp and GlideRequests from it.
 */
package utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class WeldemexGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
