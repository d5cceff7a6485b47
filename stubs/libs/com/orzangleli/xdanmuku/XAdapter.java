// Stand-in for the xdanmuku adapter base: turns one comment model into the view that scrolls across the strip.
package com.orzangleli.xdanmuku;

import android.view.View;

public abstract class XAdapter<M> {

    public abstract View getView(M model, View convertView);
}
