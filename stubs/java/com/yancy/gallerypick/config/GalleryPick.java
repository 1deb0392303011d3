// Stand-in for GalleryPick (com.yancy.gallerypick): holds the configuration that the picker screen reads
// when it starts.
package com.yancy.gallerypick.config;

public final class GalleryPick {
    private static final GalleryPick INSTANCE = new GalleryPick();
    private GalleryConfig galleryConfig;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public void setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
    }

    public GalleryConfig getGalleryConfig() {
        return galleryConfig;
    }
}
