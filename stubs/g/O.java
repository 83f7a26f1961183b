// Stand-in for OkHttp's Response and its body under the obfuscated names the code calls (g.O); it hands on to
// OkHttp 3.
package g;

import java.io.IOException;

public class O {
    private final okhttp3.Response response;

    O(okhttp3.Response response) {
        this.response = response;
    }

    /** code */
    public int m() {
        return response.code();
    }

    /** body */
    public Body k() {
        return new Body(response.body());
    }

    public static class Body {
        private final okhttp3.ResponseBody body;

        Body(okhttp3.ResponseBody body) {
            this.body = body;
        }

        /** string */
        public String o() throws IOException {
            return body.string();
        }
    }
}
