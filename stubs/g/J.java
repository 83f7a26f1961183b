// Stand-in for OkHttp's Request and its Builder (a_2) under the obfuscated names the code calls (g.J); it hands
// on to OkHttp 3. An address OkHttp cannot parse (the app's hidden addresses are empty here) is kept, and the
// call to it fails as a call to an unreachable server does.
package g;

import okhttp3.HttpUrl;

public class J {
    final okhttp3.Request request;
    final String url;

    J(okhttp3.Request request, String url) {
        this.request = request;
        this.url = url;
    }

    public static class a_2 {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        private HttpUrl httpUrl;
        private String url;

        /** post */
        public a_2 a(x body) {
            builder.post(body.body);
            return this;
        }

        /** url */
        public a_2 b(String url) {
            this.url = url;
            httpUrl = HttpUrl.parse(url);
            if (httpUrl != null) {
                builder.url(httpUrl);
            }
            return this;
        }

        /** build */
        public J a() {
            return new J(httpUrl != null ? builder.build() : null, url);
        }
    }
}
