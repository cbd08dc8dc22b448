/* Stand-in backend (see BackendServer): the Home tab: feed, shops, goods search. */
package com.zalmedor.yangyu.server;

class HomeApi {

    static void register(BackendServer server) {
    }
}
