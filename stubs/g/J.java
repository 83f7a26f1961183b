// Stand-in for OkHttp's Request and its Builder (a_2) under the obfuscated names the code calls (g.J); it hands
// on to OkHttp 3. OkHttp's error for an address it cannot parse (the app's hidden addresses are empty here) is
// kept, and the call to it fails with that error as a call to an unreachable server does.
package g;

public class J {
    final okhttp3.Request request;
    final IllegalArgumentException urlError;

    J(okhttp3.Request request, IllegalArgumentException urlError) {
        this.request = request;
        this.urlError = urlError;
    }

    public static class a_2 {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        private IllegalArgumentException urlError;

        /** post */
        public a_2 a(x body) {
            builder.post(body.body);
            return this;
        }

        /** url */
        public a_2 b(String url) {
            // An address OkHttp cannot parse is kept for the call to report, unlike OkHttp's
            // Request.Builder.url, which throws IllegalArgumentException at once.
            try {
                builder.url(url);
            } catch (IllegalArgumentException e) {
                urlError = e;
            }
            return this;
        }

        /** build */
        public J a() {
            return new J(urlError == null ? builder.build() : null, urlError);
        }
    }
}
