// Stand-in for soubw's JGallery page transformers: how pages move as the gallery scrolls.
package com.soubw.jgallery.config;

public enum PageTransformer {
    Default
}
