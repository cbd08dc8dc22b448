/* Stand-in backend (see BackendServer): the wallet: balance, recharge, bank cards, withdrawals, gold. */
package com.zalmedor.yangyu.server;

class WalletApi {

    static void register(BackendServer server) {
    }
}
