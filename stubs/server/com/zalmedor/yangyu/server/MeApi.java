/* Stand-in backend (see BackendServer): the Me tab: user info, profile, avatar upload, sign-in, app version, collections. */
package com.zalmedor.yangyu.server;

class MeApi {

    static void register(BackendServer server) {
    }

    /** /api/user/info/save for the acts other than password and pay_password (AccountApi routes the path). */
    static Object saveInfo(BackendServer.Req req) throws BackendServer.ApiError {
        throw new BackendServer.ApiError("unknown act");
    }
}
