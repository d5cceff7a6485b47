/*
 * Stores the application Context under the CONTEXT key and reads it back; getContext works only
 * after Configuration.config() has been called.
 */
package com.elderix.libbase.config;

import android.content.Context;

public class PP {

    public static Configuration init(Context context) {
        Configuration.getInstance()
                .getConfigMap()
                .put(ConfigType.CONTEXT.name(), context);
        return Configuration.getInstance();
    }

    public static Context getContext() {
        return (Context) Configuration.getInstance().get(ConfigType.CONTEXT.name());
    }
}
