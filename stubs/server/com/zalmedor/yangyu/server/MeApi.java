/* Stand-in backend (see BackendServer): the Me tab: user info, profile, avatar upload, sign-in, app version, collections. */
package com.zalmedor.yangyu.server;

class MeApi {

    static void register(BackendServer server) {
    }
}
