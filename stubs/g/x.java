// Stand-in for OkHttp's FormBody and its Builder (a_2) under the obfuscated names the code calls (g.x); it hands
// on to OkHttp 3.
package g;

public class x {
    final okhttp3.FormBody body;

    x(okhttp3.FormBody body) {
        this.body = body;
    }

    public static class a_2 {
        private final okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();

        /** add */
        public a_2 a(String name, String value) {
            builder.add(name, value);
            return this;
        }

        /** build */
        public x a() {
            return new x(builder.build());
        }
    }
}
