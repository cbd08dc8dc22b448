/* Stand-in backend (see BackendServer): web pages and push: device binding. */
package com.zalmedor.yangyu.server;

class WebApi {

    static void register(BackendServer server) {
    }
}
