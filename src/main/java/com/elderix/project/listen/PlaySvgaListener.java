/*
 * Single-method callback that reports completion together with an integer position.
 */
package com.elderix.project.listen;

public interface PlaySvgaListener {
    void onFinished(int position);
}
