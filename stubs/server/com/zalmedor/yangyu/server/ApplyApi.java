/* Stand-in backend (see BackendServer): anchor, shop and real-name applications, areas, car models, replays. */
package com.zalmedor.yangyu.server;

class ApplyApi {

    static void register(BackendServer server) {
    }
}
