// Stand-in for soubw's JGallery click listener: a tap on a gallery page.
package com.soubw.jgallery.listener;

import android.view.View;

public interface OnJGalleryClickListener {
    void OnClick(View view, int position);
}
