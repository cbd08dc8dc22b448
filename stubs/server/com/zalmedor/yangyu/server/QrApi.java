/* Stand-in backend (see BackendServer): QR payments. */
package com.zalmedor.yangyu.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A receive-money code carries Base64("time#KM#payee id#KM#money#KM#note") (MyQrCodeActivity); scan reads it
 * back. A payment from an account (balance, dist_balance, commission_balance) checks the pay password and that
 * account, moves the money to the payee's balance and is recorded; by Alipay/WeChat it answers an order that
 * stays unpaid. Gold packages (seed "qr.gold") are bought the same way: the account pays money, gold grows.
 */
class QrApi {

    /** payments made, newest last: from_user_id, to_user_id, money, remark, updated_at */
    static final List<Map<String, String>> records = new ArrayList<>();
    /** orders handed to Alipay/WeChat: never paid here */
    static final List<Map<String, String>> orders = new ArrayList<>();

    static void register(BackendServer server) {
        server.route("/api/qrcode/scan", req -> {
            req.user();
            String[] parts;
            try {
                parts = new String(Base64.getDecoder().decode(req.require("qrcode", "二维码无效")), StandardCharsets.UTF_8)
                        .split("#KM#", -1);
            } catch (IllegalArgumentException e) {
                throw new BackendServer.ApiError("二维码无效");
            }
            Store.User payee = parts.length == 4 ? req.store.users.get(parts[1]) : null;
            if (payee == null) throw new BackendServer.ApiError("二维码无效");
            Map<String, Object> collect = new LinkedHashMap<>();
            collect.put("id", payee.id);
            collect.put("nickname", payee.nickname);
            collect.put("header", payee.header);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("money", parts[2]);
            data.put("mark", parts[3]);
            data.put("to_seller", "2".equals(payee.shop));
            data.put("collect", collect);
            return data;
        });
        server.route("/api/qrcode/payment", req -> {
            Store.User user = req.user();
            Store.User payee = req.store.users.get(req.get("to_user_id"));
            if (payee == null) throw new BackendServer.ApiError("收款人不存在");
            if (payee == user) throw new BackendServer.ApiError("不能向自己付款");
            BigDecimal money = amount(req.get("money"));
            String type = req.get("payment_type");
            if (type.equals("alipay") || type.equals("wechat")) return order(req, type, money);
            pay(user, type, req.get("pay_password"), money);
            payee.balance = payee.balance.add(money);
            Map<String, String> record = new LinkedHashMap<>();
            record.put("from_user_id", user.id);
            record.put("to_user_id", payee.id);
            record.put("money", money.toPlainString());
            record.put("remark", req.get("remark"));
            record.put("updated_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            records.add(record);
            WebApi.push(payee, BackendServer.map("topic", "qrcode", "title", user.nickname + "向你付款",
                    "message", "¥" + money.setScale(2).toPlainString()));
            return null;
        });
        server.route("/api/qrcode/record", req -> {
            Store.User user = req.user();
            String key = "out".equals(req.get("type")) ? "from_user_id" : "to_user_id";
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> record : records) {
                if (user.id.equals(record.get(key))) list.add(0, record);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });
        server.route("/api/user/recharge_gold", req -> req.store.seed.getAsJsonObject("qr").get("gold"));
        server.route("/api/user/recharge_gold/payment", req -> {
            Store.User user = req.user();
            JsonObject pack = null;
            for (JsonElement row : req.store.seed.getAsJsonObject("qr").getAsJsonArray("gold")) {
                if (row.getAsJsonObject().get("id").getAsString().equals(req.get("id"))) pack = row.getAsJsonObject();
            }
            if (pack == null) throw new BackendServer.ApiError("充值套餐不存在");
            BigDecimal money = pack.get("money").getAsBigDecimal();
            String id = req.get("payment_id");
            if (id.equals("1") || id.equals("0")) return order(req, id.equals("1") ? "alipay" : "wechat", money);
            pay(user, id.equals("3") ? "dist_balance" : id.equals("4") ? "commission_balance" : "balance",
                    req.get("pay_password"), money);
            user.gold += pack.get("gold").getAsLong();
            return null;
        });
    }

    private static BigDecimal amount(String money) throws BackendServer.ApiError {
        try {
            BigDecimal amount = new BigDecimal(money.trim());
            if (amount.signum() > 0 && amount.scale() <= 2) return amount;
        } catch (NumberFormatException ignored) {
        }
        throw new BackendServer.ApiError("金额不正确");
    }

    /** Takes money from the account of the given type after checking the pay password and that account. */
    private static void pay(Store.User user, String type, String password, BigDecimal money) throws BackendServer.ApiError {
        if (user.payPassword.isEmpty()) throw new BackendServer.ApiError("请先设置支付密码");
        if (!user.payPassword.equals(password)) throw new BackendServer.ApiError("支付密码错误");
        BigDecimal held = type.equals("dist_balance") ? user.distBalance
                : type.equals("commission_balance") ? user.commissionBalance : user.balance;
        if (held.compareTo(money) < 0) throw new BackendServer.ApiError("余额不足");
        held = held.subtract(money);
        if (type.equals("dist_balance")) user.distBalance = held;
        else if (type.equals("commission_balance")) user.commissionBalance = held;
        else user.balance = held;
    }

    /** An unpaid order for Alipay (the order string) or WeChat (the pay request fields). */
    private static Object order(BackendServer.Req req, String channel, BigDecimal money) {
        Map<String, String> order = new LinkedHashMap<>();
        order.put("out_trade_no", "QR" + req.store.nextId());
        order.put("user_id", req.get("user_id"));
        order.put("channel", channel);
        order.put("total_amount", money.toPlainString());
        order.put("paid", "false");
        orders.add(order);
        if (channel.equals("alipay")) {
            // The Alipay order string here holds only out_trade_no and total_amount. An order
            // string for the Alipay app SDK also carries the app id, the method and a signature
            // over its fields, so the Alipay client cannot pay this one.
            return "out_trade_no=" + order.get("out_trade_no") + "&total_amount=" + order.get("total_amount");
        }
        Map<String, String> pay = new LinkedHashMap<>();
        // The pay request here has a fixed appid and partnerid and the sign "unsigned". A WeChat
        // Pay app request carries the merchant's real app id and partner id and a signature over
        // these fields, which WeChat checks before it takes payment.
        pay.put("appid", "wx-standin");
        pay.put("partnerid", "standin");
        pay.put("prepayid", order.get("out_trade_no"));
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", order.get("out_trade_no"));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.put("sign", "unsigned");
        return pay;
    }
}
