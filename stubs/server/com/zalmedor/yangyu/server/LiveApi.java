/* Stand-in backend (see BackendServer): live shows: live home, anchors, rooms, gifts, red packets. */
package com.zalmedor.yangyu.server;

class LiveApi {

    static void register(BackendServer server) {
    }
}
