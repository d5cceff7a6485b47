// Stand-in for NewbieGuide's page: the views it highlights and the layout shown over the dimmed screen.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    public final List<View> highlightViews = new ArrayList<>();
    public final List<HighlightOptions> highlightOptions = new ArrayList<>();
    public int layoutResId;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        return addHighLightWithOptions(view, null);
    }

    public GuidePage addHighLightWithOptions(View view, HighlightOptions options) {
        if (view != null) {
            highlightViews.add(view);
            highlightOptions.add(options);
        }
        return this;
    }

    public GuidePage setLayoutRes(int resId) {
        layoutResId = resId;
        return this;
    }
}
