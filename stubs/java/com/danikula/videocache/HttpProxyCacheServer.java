// A plain stand-in for the video caching proxy library, written for this project's callers; not
// the library's code. It caches nothing and hands back the source url.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
