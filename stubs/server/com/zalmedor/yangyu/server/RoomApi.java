/* Stand-in backend (see BackendServer): the live room: entering and leaving, viewers, gifts, red packets, goods. */
package com.zalmedor.yangyu.server;

class RoomApi {

    static void register(BackendServer server) {
    }
}
