// Stand-in for the Amazon ads SDK's bid callback (obfuscated names: a(f_2) failure, a(m) success).
package com.amazon.device.ads;

public interface i_2 {
    void a(f_2 error);

    void a(m response);
}
