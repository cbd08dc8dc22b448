/* Stand-in for xUtils3 (not served): only what this app calls. */
package org.xutils.http;

public enum HttpMethod {
    POST
}
