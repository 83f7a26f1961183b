// Stand-in for OkHttp's Call under the obfuscated name the code calls (g.f_2); it hands on to OkHttp 3. A request
// without a usable address fails at once with OkHttp's error for it.
package g;

import java.io.IOException;

public class f_2 {
    private final okhttp3.OkHttpClient client;
    private final J request;

    f_2(okhttp3.OkHttpClient client, J request) {
        this.client = client;
        this.request = request;
    }

    /** enqueue */
    public void a(final g_2 callback) {
        if (request.request == null) {
            callback.a(this, new IOException(request.urlError));
            return;
        }
        client.newCall(request.request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.a(f_2.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                try {
                    callback.a(f_2.this, new O(response));
                } finally {
                    // The response is closed as soon as the callback returns, unlike OkHttp, where
                    // the callback owns the response and must close it.
                    response.close();
                }
            }
        });
    }
}
