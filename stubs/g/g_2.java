// Stand-in for OkHttp's Callback under the obfuscated name the code implements (g.g_2).
package g;

import java.io.IOException;

public interface g_2 {
    /** onFailure */
    void a(f_2 call, IOException e);

    /** onResponse */
    void a(f_2 call, O response) throws IOException;
}
