// Stand-in for OkHttp's OkHttpClient under the obfuscated name the code calls (g.F); it hands on to OkHttp 3.
package g;

public class F {
    private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    /** newCall */
    public f_2 a(J request) {
        return new f_2(client, request);
    }
}
