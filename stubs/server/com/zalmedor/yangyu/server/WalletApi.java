/* Stand-in backend (see BackendServer): the wallet: balance, recharge, bank cards, withdrawals, gold. */
package com.zalmedor.yangyu.server;

import static com.zalmedor.yangyu.server.BackendServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalmedor.yangyu.server.BackendServer.ApiError;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Recharges are ordered and never paid (real_amount stays 0, the balance does not move); withdrawals
 * check the pay password and the balance and split the sum over the user's cards by their rates;
 * gold converts to balance at the seed's rate. Records are kept per user id, newest first.
 */
public class WalletApi {

    private static final Map<String, List<Map<String, Object>>> CARDS = new HashMap<>(), RECHARGES = new HashMap<>(),
            WITHDRAWALS = new HashMap<>(), CONVERSIONS = new HashMap<>(), DIST = new HashMap<>();
    private static int nextNo = 1000;

    static void register(BackendServer server) {
        JsonObject seed = server.store.seed.getAsJsonObject("wallet");
        int goldRate = seed.get("gold_to_rmb_rate").getAsInt();
        server.route("/api/user/wallet", req -> {
            Store.User u = req.user();
            return map("balance", yuan(u.balance), "point", String.valueOf(u.points), "gold", String.valueOf(u.gold),
                    "dist_balance", yuan(u.distBalance), "dist_fee", seed.get("dist_fee").getAsString(),
                    "commission_balance", yuan(u.commissionBalance));
        });
        server.route("/api/user/recharge", req -> map("rmb_to_gold_rate", seed.get("rmb_to_gold_rate").getAsInt()));
        server.route("/api/user/recharge/payment", req -> {
            Store.User u = req.user();
            BigDecimal amount = money(req.get("amount"), "请输入正确的充值金额");
            String payment = req.get("payment_id");
            if (!payment.equals("0") && !payment.equals("1")) throw new ApiError("请选择支付方式");
            String sn = "R" + (++nextNo);
            list(RECHARGES, u).add(0, map("order_sn", sn, "amount", yuan(amount), "real_amount", "0.00", "updated_at", now()));
            if (payment.equals("1")) {
                return "app_id=" + seed.get("alipay_app_id").getAsString() + "&out_trade_no=" + sn
                        + "&total_amount=" + yuan(amount) + "&subject=余额充值";
            }
            Map<String, Object> req2 = map("appid", seed.get("wx_app_id").getAsString(), "partnerid", seed.get("wx_partner_id").getAsString(),
                    "prepayid", "wx" + sn, "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req2.put("sign", Integer.toHexString(req2.toString().hashCode()).toUpperCase());
            return req2;
        });
        server.route("/api/user/recharge/record", req -> records(list(RECHARGES, req.user())));
        server.route("/api/common/bank", req -> seed.get("banks"));
        server.route("/api/user/users_bank", req -> list(CARDS, req.user()));
        server.route("/api/user/users_bank/save", req -> {
            Store.User u = req.user();
            String name = req.require("user_name", "请输入持卡人姓名");
            String card = req.get("user_card").replace(" ", "");
            if (!card.matches("\\d{16,19}")) throw new ApiError("银行卡号不正确");
            String bank = null;
            for (JsonElement b : seed.getAsJsonArray("banks")) {
                if (b.getAsJsonObject().get("id").getAsString().equals(req.get("bank_id"))) bank = b.getAsJsonObject().get("name").getAsString();
            }
            if (bank == null) throw new ApiError("请选择银行");
            if (!req.get("mobi").matches("1\\d{10}")) throw new ApiError("手机号不正确");
            for (Map<String, Object> c : list(CARDS, u)) {
                if (card.equals(c.get("user_card"))) throw new ApiError("该银行卡已绑定");
            }
            String id = String.valueOf(++nextNo);
            list(CARDS, u).add(map("id", id, "type", 0, "user_card", card, "user_name", name, "bank_name", bank));
            return id;
        });
        server.route("/api/user/withdraw/save", req -> {
            Store.User u = req.user();
            if (u.payPassword.isEmpty()) throw new ApiError("请先设置支付密码");
            if (!u.payPassword.equals(req.get("pay_password"))) throw new ApiError("支付密码错误");
            boolean bonus = decimal(req.get("dist_amount")).signum() != 0;
            BigDecimal sum = money(req.get(bonus ? "dist_amount" : "amount"), "请输入正确的提现金额");
            if (sum.compareTo(bonus ? u.distBalance : u.balance) > 0) throw new ApiError(bonus ? "奖金余额不足" : "余额不足");
            List<Map<String, Object>> cards = new ArrayList<>();
            List<Integer> rates = new ArrayList<>();
            int total = 0;
            for (JsonElement e : JsonParser.parseString(req.get("j_way").isEmpty() ? "[]" : req.get("j_way")).getAsJsonArray()) {
                Map<String, Object> card = null;
                for (Map<String, Object> c : list(CARDS, u)) {
                    if (c.get("id").equals(e.getAsJsonObject().get("id").getAsString())) card = c;
                }
                int rate = e.getAsJsonObject().get("rate").getAsInt();
                if (card == null || rate < 0) throw new ApiError("请选择银行卡");
                cards.add(card);
                rates.add(rate);
                total += rate;
            }
            if (cards.isEmpty()) throw new ApiError("请选择银行卡");
            if (total != 100) throw new ApiError("提现比例总和不为100");
            if (bonus) u.distBalance = u.distBalance.subtract(sum);
            else u.balance = u.balance.subtract(sum);
            // the bonus pays its fee; the rest goes to the cards, the last one taking the rounding
            BigDecimal left = bonus ? sum.multiply(BigDecimal.valueOf(100 - seed.get("dist_fee").getAsInt()))
                    .divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN) : sum;
            BigDecimal whole = left;
            for (int i = 0; i < cards.size(); i++) {
                BigDecimal part = i == cards.size() - 1 ? left : whole.multiply(BigDecimal.valueOf(rates.get(i)))
                        .divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN);
                left = left.subtract(part);
                if (part.signum() > 0) {
                    list(WITHDRAWALS, u).add(0, map("amount", yuan(part), "user_card", cards.get(i).get("user_card"),
                            "bank_name", cards.get(i).get("bank_name"), "created_at", now()));
                }
            }
            return null;
        });
        server.route("/api/user/withdraw/record", req -> records(list(WITHDRAWALS, req.user())));
        server.route("/api/user/gold", req -> map("gold", String.valueOf(req.user().gold), "gold_to_rmb_rate", goldRate));
        server.route("/api/user/gold/add", req -> {
            Store.User u = req.user();
            long gold;
            try {
                gold = Long.parseLong(req.get("amount").trim());
            } catch (NumberFormatException e) {
                gold = 0;
            }
            if (gold <= 0) throw new ApiError("请输入正确的金币数量");
            if (gold > u.gold) throw new ApiError("金币不足");
            BigDecimal amount = BigDecimal.valueOf(gold).divide(BigDecimal.valueOf(goldRate), 2, RoundingMode.DOWN);
            if (amount.signum() == 0) throw new ApiError("金币数量过少");
            u.gold -= gold;
            u.balance = u.balance.add(amount);
            list(CONVERSIONS, u).add(0, map("gold", String.valueOf(gold), "amount", yuan(amount), "created_at", now()));
            return null;
        });
        server.route("/api/user/gold/record", req -> {
            List<Map<String, Object>> all = list(CONVERSIONS, req.user());
            int page = Math.max(1, decimal(req.get("page")).intValue()), size = 10;
            Map<String, Object> data = records(all);
            data.put("list", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
            return data;
        });
        server.route("/api/user/gift/record", req -> {
            Store.User u = req.user();
            boolean in = "in".equals(req.get("type"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.GiftSent g : req.store.giftsSent) {
                if (u.id.equals(in ? g.toId : g.fromId)) {
                    Store.User other = req.store.users.get(in ? g.fromId : g.toId);
                    list.add(0, map("nickname", other == null ? "" : other.nickname, "gift_name", g.giftName,
                            "num", String.valueOf(g.num), "gold", String.valueOf(g.gold), "created_at", g.createdAt));
                }
            }
            return records(list);
        });
        server.route("/api/user/dist/record", req -> records(list(DIST, req.user())));
    }

    /** A distribution commission earned by a sale: credits the bonus balance and lists it among the earnings. */
    public static void distEarned(Store store, Store.User user, String title, BigDecimal amount) {
        synchronized (store) {
            user.distBalance = user.distBalance.add(amount);
            list(DIST, user).add(0, map("title", title, "amount", yuan(amount), "created_at", now()));
        }
    }

    private static List<Map<String, Object>> list(Map<String, List<Map<String, Object>>> records, Store.User user) {
        return records.computeIfAbsent(user.id, k -> new ArrayList<>());
    }

    private static Map<String, Object> records(List<Map<String, Object>> list) {
        return map("count", list.size(), "list", list);
    }

    /** A positive amount in yuan with at most two decimals, else refused with the message. */
    private static BigDecimal money(String value, String message) throws ApiError {
        BigDecimal amount = decimal(value);
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) throw new ApiError(message);
        return amount;
    }

    private static BigDecimal decimal(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String yuan(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
