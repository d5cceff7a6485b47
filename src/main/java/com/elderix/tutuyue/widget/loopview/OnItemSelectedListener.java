package com.elderix.tutuyue.widget.loopview;

/**
 * Told the index of the item that a LoopView settled on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
