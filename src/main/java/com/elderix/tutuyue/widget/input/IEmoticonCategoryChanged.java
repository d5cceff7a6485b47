/*
 * Callback that receives the index of a newly chosen emoticon category.
 */
package com.elderix.tutuyue.widget.input;

public interface IEmoticonCategoryChanged {
    void onCategoryChanged(int index);
}
