/*
 * Immutable holder for one native ad: a list of assets, an optional link with tracking URLs,
 * string tags and sized images. Each AdAsset subclass adds one payload string (image URL, icon
 * URL, text or video URL) to the shared position and required flag. All fields are public and
 * final, and every constructor stores what it is given as is, with no checks and no copies, so
 * later changes to a passed list show through here.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NativeAdResponse {

    @NotNull
    public final List<AdAsset> assets;

    @Nullable
    public final AdLink link;

    @NotNull
    public final List<String> tags;

    @NotNull
    public final List<AdImage> images;

    /**
     * Takes raw Lists, so the element types declared on the fields are not checked at this call; a
     * list holding the wrong type fails only when an element is read.
     */
    public NativeAdResponse(@NotNull List assets, @Nullable AdLink link, @NotNull List tags, @NotNull List images) {
        this.assets = assets;
        this.link = link;
        this.tags = tags;
        this.images = images;
    }

    public static abstract class AdAsset {
        public final int position;
        public final boolean required;

        /**
         * Order here is (required, position), while each subclass constructor takes position
         * first; a swap at a call site is caught only because one is boolean and the other int.
         */
        public AdAsset(boolean required, int position) {
            this.position = position;
            this.required = required;
        }

        public static final class ImageAsset extends AdAsset {
            @NotNull
            public final String imageUrl;

            public ImageAsset(int position, boolean required, @NotNull String imageUrl) {
                super(required, position);
                this.imageUrl = imageUrl;
            }
        }

        public static final class IconAsset extends AdAsset {
            @NotNull
            public final String iconUrl;

            /**
             * Unlike the other asset constructors, the URL comes before the required flag here.
             */
            public IconAsset(int positon, @NotNull String iconUrl, boolean required) {
                super(required, positon);
                this.iconUrl = iconUrl;
            }
        }

        public static final class TextAsset extends AdAsset {
            @NotNull
            public final String text;

            public TextAsset(int positon, boolean required, @NotNull String text) {
                super(required, positon);
                this.text = text;
            }
        }

        public static final class VideoAsset extends AdAsset {
            @NotNull
            public final String videoUrl;

            public VideoAsset(int positon, boolean required, @NotNull String videoUrl) {
                super(required, positon);
                this.videoUrl = videoUrl;
            }
        }
    }

    public static final class AdImage {
        public final int width;
        public final int height;

        @Nullable
        public final String url;

        /**
         * Width and height are stored without range checks, and url may be null, so readers must
         * handle an image with no address.
         */
        public AdImage(int width, int height, @Nullable String url) {
            this.width = width;
            this.height = height;
            this.url = url;
        }
    }

    public static final class AdLink {
        @NotNull
        public final String url;

        @NotNull
        public final List<String> trackingUrls;

        public AdLink(@NotNull String url, @NotNull List trackingUrls) {
            this.url = url;
            this.trackingUrls = trackingUrls;
        }
    }
}
