/*
 * Holds the running application object for static access and lazily creates one video cache proxy
 * that every caller then reuses.
 */
package com.brilaro.shoppingguide;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class GuideApplication extends Application {
    private static GuideApplication instance;
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so getInstance returns null until the framework has created the application.
        instance = this;
    }

    public static GuideApplication getInstance() {
        return instance;
    }

    /**
     * The one video cache proxy of the app.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        GuideApplication app = (GuideApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
