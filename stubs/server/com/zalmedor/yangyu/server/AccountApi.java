/* Stand-in backend (see BackendServer): accounts, login, SMS codes. */
package com.zalmedor.yangyu.server;

class AccountApi {

    static void register(BackendServer server) {
    }
}
