// Stand-in for SVGAPlayer's video entity: decodes nothing; it only carries a fixed run length in frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    final int fps = 20;
    final int frames = 40;
    final String source;

    SVGAVideoEntity(String source) {
        this.source = source;
    }
}
