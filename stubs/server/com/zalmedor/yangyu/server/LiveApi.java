/* Stand-in backend (see BackendServer): live shows outside the room: live home, publishing, anchors, follows. */
package com.zalmedor.yangyu.server;

class LiveApi {

    static void register(BackendServer server) {
    }
}
