// Stand-in for NewbieGuide: builds a guide of pages shown over an activity, once per label unless always shown.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {

        final Activity activity;
        String label;
        boolean alwaysShow;
        final List<GuidePage> guidePages = new ArrayList<>();
        OnGuideChangedListener onGuideChangedListener;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            guidePages.add(page);
            return this;
        }

        public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
            onGuideChangedListener = listener;
            return this;
        }

        /**
         * Unlike the library, which throws when no label was set, this stub shows a guide with a
         * null label and records nothing.
         */
        public Controller show() {
            Controller controller = new Controller(activity, label, alwaysShow, guidePages, onGuideChangedListener);
            controller.show();
            return controller;
        }
    }
}
