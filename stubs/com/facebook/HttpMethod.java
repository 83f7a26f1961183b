// Stand-in for the Facebook SDK's Graph request methods (the SDK is not served here).
package com.facebook;

public enum HttpMethod {
    /**
     * The SDK's enum also has DELETE.
     */
    GET, POST
}
