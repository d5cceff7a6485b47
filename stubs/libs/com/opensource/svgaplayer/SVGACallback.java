// Stand-in for SVGAPlayer's callback: reports the progress and end of an animation run.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
