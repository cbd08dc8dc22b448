/* Stand-in backend (see BackendServer): QR payments. */
package com.zalmedor.yangyu.server;

class QrApi {

    static void register(BackendServer server) {
    }
}
