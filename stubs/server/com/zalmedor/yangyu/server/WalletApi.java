/* Stand-in backend (see BackendServer): the wallet: balance, recharge, bank cards, withdrawals, gold. */
package com.zalmedor.yangyu.server;

class WalletApi {

    static void register(BackendServer server) {
        // Minimal, for the live room's gold (room branch); the wallet area's full version replaces it.
        server.route("/api/user/wallet", req -> {
            Store.User me = req.user();
            return RoomApi.map("balance", me.balance.toPlainString(), "gold", String.valueOf(me.gold),
                    "point", String.valueOf(me.points));
        });
    }
}
