/*
 * Drives the wallet screens end to end under Robolectric. Each test sets up a user in the
 * backend's Store with chosen balances, opens HomeActivity, and taps through to a wallet screen.
 * It then checks both what the screen shows and what the Store or a backend API reply holds. A
 * screen is reached by clicking a view and taking the next started activity. Results between
 * screens started for a result are handed back with returnResult, and a screen shown again after
 * another one finishes is restarted with comeBackTo. The helpers click, payWith and layout each
 * run the main looper afterwards, so a tap's work and any list layout are done before the next
 * check.
 */
package com.zalmedor.yangyu.app;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ajguan.library.EasyRefreshLayout;
import com.google.gson.JsonObject;
import com.zalmedor.yangyu.app.activity.HomeActivity;
import com.zalmedor.yangyu.app.activity.my.ActorRecordListActivity;
import com.zalmedor.yangyu.app.activity.wallet.*;
import com.zalmedor.yangyu.app.view.PayPassWordDialog;
import com.zalmedor.yangyu.server.Store;
import com.zalmedor.yangyu.server.WalletApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.StringJoiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: from the Me tab's my_wallet through the wallet screens against the backend stand-in. */
public class WalletTest extends AppTest {

    /** Me → my_wallet shows the balances the backend holds; the entries open the wallet screens. */
    @Test
    public void opensMyWallet() throws Exception {
        // The balance is given as 12.5 and is expected on screen as 12.50. Points are set straight
        // on the Store user after it is made.
        Store.User u = user("13800000001", "12.5", 300);
        u.points = 7;
        WalletActivity wallet = wallet(u);
        assertEquals("12.50", text(wallet, R.id.balance));
        assertEquals("300", text(wallet, R.id.gold));
        assertEquals("7", text(wallet, R.id.point));
        // entries and screens are parallel arrays: the i-th entry must start the i-th screen, so
        // both need the same length and order.
        int[] entries = {R.id.charge_ll, R.id.withdraw_ll, R.id.withdraw_list_ll, R.id.bank_card_ll, R.id.gift_ll, R.id.earnings_ll};
        Class<?>[] screens = {WalletChargeActivity.class, WalletWithDrawActivity.class, WalletWithDrawListActivity.class,
                WalletBankCardActivity.class, WalletGiftActivity.class, WalletEarningsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            wallet.findViewById(entries[i]).performClick();
            // getNextStartedActivity takes one intent off the queue, so each click's started
            // screen is checked before the next click.
            assertEquals(screens[i].getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Recharge with Alipay, then WeChat Pay: the order is made, the payment stays unpaid, the balance does not move. */
    @Test
    public void rechargeStaysUnpaid() throws Exception {
        Store.User u = user("13800000002", "5", 0);
        WalletChargeActivity charge = open(wallet(u), R.id.charge_ll, WalletChargeActivity.class);
        // The rate tag is awaited before typing, so the screen's opening content is in place when
        // the amount goes in.
        waitFor(() -> text(charge, R.id.tag_charge).equals("1元=10金币"));
        type(charge, R.id.money_et, "20");
        click(charge, R.id.submit);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        click(charge, R.id.weixin);
        click(charge, R.id.submit);
        waitFor(() -> "微信支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Two orders exist, one per submit, even though neither was paid. The newest listed has
        // amount 20.00 and real_amount 0.00.
        JsonObject records = api(u, "/api/user/recharge/record").getAsJsonObject("data");
        assertEquals(2, records.get("count").getAsInt());
        assertEquals("20.00", records.getAsJsonArray("list").get(0).getAsJsonObject().get("amount").getAsString());
        assertEquals("0.00", records.getAsJsonArray("list").get(0).getAsJsonObject().get("real_amount").getAsString());
        // compareTo is used rather than equals, because BigDecimal.equals also compares scale: 5
        // and 5.00 are not equal under it.
        assertEquals(0, new BigDecimal("5").compareTo(u.balance));
    }

    /** The recharge screen's right_tv lists the orders made. */
    @Test
    public void seesRechargeRecords() throws Exception {
        Store.User u = user("13800000003", "0", 0);
        // The order is made straight through the API with payment_id 1, so the list has one unpaid
        // record showing 30.00 and 0.00.
        api(u, "/api/user/recharge/payment", "amount", "30", "payment_id", "1");
        WalletChargeActivity charge = open(wallet(u), R.id.charge_ll, WalletChargeActivity.class);
        WalletChargeListActivity list = open(charge, R.id.right_tv, WalletChargeListActivity.class);
        waitFor(() -> texts(list.findViewById(R.id.lrv)).contains("30.00"));
        assertTrue(texts(list.findViewById(R.id.lrv)).contains("0.00"));
    }

    /** Withdraw part of the balance, then of the bonus (less its fee), to my card with the pay password. */
    @Test
    public void withdrawsToMyCard() throws Exception {
        Store.User u = user("13800000004", "100", 0);
        // The bonus (distBalance) is kept apart from balance; both are set directly on the Store
        // user.
        u.distBalance = new BigDecimal("20");
        addCard(u, "6222000011112222333", "1");
        WalletActivity wallet = wallet(u);
        WalletWithDrawActivity draw = open(wallet, R.id.withdraw_ll, WalletWithDrawActivity.class);
        // The card label is the bank name plus the last four digits of the card number, here 2333.
        waitFor(() -> text(draw, R.id.card_no).equals("中国工商银行(2333)"));
        // Before any type is chosen, all_money shows the whole balance of 100.
        assertEquals("￥100.00", text(draw, R.id.all_money));
        type(draw, R.id.money_et, "40");
        payWith(draw, "123456");
        waitFor(draw::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // 100 - 40 leaves 60 in the Store, and the wallet screen underneath is then awaited until
        // it shows 60.00.
        assertEquals(0, new BigDecimal("60").compareTo(u.balance));
        waitFor(() -> text(wallet, R.id.balance).equals("60.00"));

        // A second withdraw screen is opened from the same wallet; card_num reaching 1 means its
        // card list has loaded.
        WalletWithDrawActivity bonus = open(wallet, R.id.withdraw_ll, WalletWithDrawActivity.class);
        waitFor(() -> text(bonus, R.id.card_num).equals("1"));
        // Choosing bonus_rb switches all_money to distBalance (20.00) and shows the 5% fee note in
        // info_txt.
        click(bonus, R.id.bonus_rb);
        assertEquals("￥20.00", text(bonus, R.id.all_money));
        assertEquals("奖金提现平台需收取 5% 的手续费", text(bonus, R.id.info_txt));
        // with_draw_all copies the whole bonus of 20.00 into the amount field, which is then
        // overwritten with 10.
        click(bonus, R.id.with_draw_all);
        assertEquals("20.00", text(bonus, R.id.money_et));
        type(bonus, R.id.money_et, "10");
        payWith(bonus, "123456");
        waitFor(bonus::isFinishing);
        // distBalance falls from 20 to 10 by the gross amount, while the record holds the amount
        // less the 5% fee: 10 x 0.95 = 9.50.
        assertEquals(0, new BigDecimal("10").compareTo(u.distBalance));
        assertTrue(api(u, "/api/user/withdraw/record").toString().contains("\"amount\":\"9.50\""));
    }

    /** The bank card screen lists my cards. */
    @Test
    public void seesMyBankCards() throws Exception {
        Store.User u = user("13800000005", "0", 0);
        addCard(u, "6222000011112222", "1");
        addCard(u, "6225000033334444", "3");
        WalletBankCardActivity cards = open(wallet(u), R.id.bank_card_ll, WalletBankCardActivity.class);
        waitFor(() -> texts(cards.findViewById(R.id.lrv)).contains("招商银行(4444)"));
        assertTrue(texts(cards.findViewById(R.id.lrv)).contains("中国工商银行(2222)"));
        // The add_new_card view must be exactly as wide as the card list.
        assertEquals(cards.findViewById(R.id.lrv).getWidth(), cards.findViewById(R.id.add_new_card).getWidth());
    }

    /** Add a card, picking its bank from the bank types; the card list reloads with it. */
    @Test
    public void addsABankCard() throws Exception {
        Store.User u = user("13800000006", "0", 0);
        WalletBankCardActivity cards = open(wallet(u), R.id.bank_card_ll, WalletBankCardActivity.class);
        WalletBankCardAddActivity add = open(cards, R.id.right_tv, WalletBankCardAddActivity.class);
        type(add, R.id.card_user_name, "张三");
        type(add, R.id.card_num, "6217000055556666");
        // The card number field groups the digits in fours as they are typed.
        assertEquals("6217 0000 5555 6666", text(add, R.id.card_num));
        WalletBankCardPickTypeActivity pick = open(add, R.id.card_type, WalletBankCardPickTypeActivity.class);
        RecyclerView banks = pick.findViewById(R.id.rv);
        waitFor(() -> texts(banks).contains("中国建设银行"));
        // layout() lets the RecyclerView create its rows; before it, getChildAt(1) would be null.
        // Row 1 is the second bank type listed.
        layout();
        banks.getChildAt(1).performClick();
        // The pick screen has finished with its choice. returnResult passes that choice to the add
        // screen, which then shows the chosen bank.
        returnResult(add, pick);
        assertEquals("中国建设银行", text(add, R.id.card_type));
        type(add, R.id.card_phone, "13800000006");
        click(add, R.id.submit);
        waitFor(add::isFinishing);
        // The add screen's result is handed to the card list, which reloads and shows the new
        // card.
        returnResult(cards, add);
        waitFor(() -> texts(cards.findViewById(R.id.lrv)).contains("中国建设银行(6666)"));
        // The backend stores the number without the spaces the field displays.
        assertEquals("6217000055556666", api(u, "/api/user/users_bank").getAsJsonArray("data").get(0).getAsJsonObject().get("user_card").getAsString());
    }

    /** From the withdraw screen pick two cards, split 30/70 on the rate screen; the withdrawal is split so. */
    @Test
    public void splitsAWithdrawalAcrossCards() throws Exception {
        Store.User u = user("13800000007", "100", 0);
        WalletWithDrawActivity draw = withTwoCards(u);
        // proposeSplit returns the card screen with the rate screen already started, and next
        // picks that rate screen up.
        WalletBankCardActivity cards = proposeSplit(draw);
        RecyclerView rv = cards.findViewById(R.id.lrv);
        WalletSetRateActivity rate = next(cards, WalletSetRateActivity.class);
        layout();
        // Rates 30 and 70 are typed into the num fields of rows 1 and 2, adding up to 100. The
        // rows exist only after layout().
        RecyclerView rows = rate.findViewById(R.id.lrv);
        ((EditText) rows.getChildAt(1).findViewById(R.id.num)).setText("30");
        ((EditText) rows.getChildAt(2).findViewById(R.id.num)).setText("70");
        // Leaving through back_ll finishes the rate screen with its rates as the result, unlike
        // the system back in the next test.
        click(rate, R.id.back_ll);
        returnResult(cards, rate);
        layout();
        assertTrue(texts(rv).contains("(30%)"));
        click(cards, R.id.back_ll);
        returnResult(draw, cards);
        assertEquals("2", text(draw, R.id.card_num));
        type(draw, R.id.money_et, "50");
        payWith(draw, "123456");
        waitFor(draw::isFinishing);
        String records = api(u, "/api/user/withdraw/record").toString();
        // 50 split 30/70 gives 15.00 to the card ending 2222 and 35.00 to the card ending 4444.
        assertTrue(records, records.contains("\"amount\":\"15.00\",\"user_card\":\"6222000011112222\""));
        assertTrue(records, records.contains("\"amount\":\"35.00\",\"user_card\":\"6225000033334444\""));
    }

    /** The rate screen left without confirming: back keeps the rates there were, not the split it was offered. */
    @Test
    public void leavingTheRateScreenKeepsTheRates() throws Exception {
        Store.User u = user("13800000017", "100", 0);
        WalletWithDrawActivity draw = withTwoCards(u);
        WalletBankCardActivity cards = proposeSplit(draw);
        WalletSetRateActivity rate = next(cards, WalletSetRateActivity.class);
        // onBackPressed leaves the rate screen without confirming, so the split it was offered is
        // dropped.
        rate.onBackPressed();
        returnResult(cards, rate);
        click(cards, R.id.back_ll);
        returnResult(draw, cards);
        type(draw, R.id.money_et, "50");
        payWith(draw, "123456");
        waitFor(draw::isFinishing);
        String records = api(u, "/api/user/withdraw/record").toString();
        // With the old rates kept, there is a single record of the full 50.00, paid to the card
        // ending 4444 that the withdraw screen had picked.
        assertTrue(records, records.contains("\"count\":1,") && records.contains("\"amount\":\"50.00\",\"user_card\":\"6225000033334444\""));
    }

    /** My gold and the gifts I received and sent. */
    @Test
    public void seesMyGoldAndGifts() throws Exception {
        Store.User fan = user("13800000108", "0", 0);
        Store.User u = user("13800000008", "0", 500);
        // gift() only adds records to the Store: fan sends u two of a 20-gold gift, and u sends
        // fan one 300-gold gift. u.gold stays at 500.
        gift(fan, u, "玫瑰", 2, 20);
        gift(u, fan, "跑车", 1, 300);
        WalletGiftActivity gifts = open(wallet(u), R.id.gift_ll, WalletGiftActivity.class);
        waitFor(() -> text(gifts, R.id.balance).equals("500"));
        View pager = gifts.findViewById(R.id.viewPager);
        // Both rows name the other user, whether the gift was received or sent. The received gift
        // shows +20 and the sent one shows -300.
        waitFor(() -> texts(pager).contains(fan.nickname + " 玫瑰 x2") && texts(pager).contains(fan.nickname + " 跑车 x1"));
        assertTrue(texts(pager).contains("+20金币"));
        assertTrue(texts(pager).contains("-300金币"));
    }

    /** Convert gold to balance at the rate shown. */
    @Test
    public void convertsGoldToBalance() throws Exception {
        Store.User u = user("13800000009", "1", 500);
        WalletActivity wallet = wallet(u);
        WalletGiftActivity gifts = open(wallet, R.id.gift_ll, WalletGiftActivity.class);
        WalletGiftSwitchBalance swap = open(gifts, R.id.go_switch, WalletGiftSwitchBalance.class);
        waitFor(() -> text(swap, R.id.tag).equals("100金币=¥1.00"));
        type(swap, R.id.input_money, "250");
        click(swap, R.id.submit);
        waitFor(swap::isFinishing);
        assertEquals("转换成功", ShadowToast.getTextOfLatestToast());
        // 250 gold at 100 gold per 1.00 gives 2.50, so gold goes from 500 to 250 and balance from
        // 1 to 3.50.
        assertEquals(250, u.gold);
        assertEquals(0, new BigDecimal("3.50").compareTo(u.balance));
        // comeBackTo restarts the gift screen so it shows the new gold, and then the wallet screen
        // so it shows both new totals.
        comeBackTo(gifts);
        waitFor(() -> text(gifts, R.id.balance).equals("250"));
        comeBackTo(wallet);
        waitFor(() -> text(wallet, R.id.gold).equals("250") && text(wallet, R.id.balance).equals("3.50"));
    }

    /** The conversion screen's right_tv lists my conversions. */
    @Test
    public void seesGoldConversionRecords() throws Exception {
        Store.User u = user("13800000010", "0", 1000);
        // The conversion is made through the API, so the list has one record. 150 gold at the
        // 100-to-1 rate gives +¥1.50.
        api(u, "/api/user/gold/add", "amount", "150");
        WalletGiftActivity gifts = open(wallet(u), R.id.gift_ll, WalletGiftActivity.class);
        WalletGiftSwitchBalance swap = open(gifts, R.id.go_switch, WalletGiftSwitchBalance.class);
        WalletGiftSwiftListActivity list = open(swap, R.id.right_tv, WalletGiftSwiftListActivity.class);
        waitFor(() -> texts(list.findViewById(R.id.lrv)).contains("150金币转换余额"));
        assertTrue(texts(list.findViewById(R.id.lrv)).contains("+¥1.50"));
    }

    /** My earnings: live gifts received and distribution commissions. */
    @Test
    public void seesMyEarnings() throws Exception {
        Store.User fan = user("13800000111", "0", 0);
        Store.User u = user("13800000011", "0", 0);
        gift(fan, u, "鲜花", 3, 30);
        // distEarned is called on the Store directly to record a commission of 8.8, which the
        // earnings pager shows as +¥8.80.
        WalletApi.distEarned(SERVER.store, u, "分销佣金", new BigDecimal("8.8"));
        WalletEarningsActivity earnings = open(wallet(u), R.id.earnings_ll, WalletEarningsActivity.class);
        View pager = earnings.findViewById(R.id.viewPager);
        waitFor(() -> texts(pager).contains("鲜花 x3") && texts(pager).contains("分销佣金"));
        assertTrue(texts(pager).contains("+¥8.80"));
    }

    /** The withdrawal records. */
    @Test
    public void seesWithdrawalRecords() throws Exception {
        Store.User u = user("13800000012", "80", 0);
        String card = addCard(u, "6222000011117777", "2");
        // j_way is a JSON list of card ids with percentage rates. A single card at rate 100 takes
        // the whole 25, and the card id comes from addCard's reply.
        api(u, "/api/user/withdraw/save", "amount", "25", "pay_password", "123456", "j_way", "[{\"id\":\"" + card + "\",\"rate\":100,\"type\":0}]");
        WalletWithDrawListActivity list = open(wallet(u), R.id.withdraw_list_ll, WalletWithDrawListActivity.class);
        waitFor(() -> texts(list.findViewById(R.id.lrv)).contains("中国建设银行(7777)"));
        assertTrue(texts(list.findViewById(R.id.lrv)).contains("25.00"));
    }

    /** The withdraw screen's checks and the backend's refusals show their message; nothing moves. */
    @Test
    public void withdrawRefusals() throws Exception {
        Store.User u = user("13800000013", "30", 0);
        WalletActivity wallet = wallet(u);
        WalletWithDrawActivity draw = open(wallet, R.id.withdraw_ll, WalletWithDrawActivity.class);
        type(draw, R.id.money_et, "10");
        payWith(draw, "123456");
        // This refusal and the next two are checked straight after the tap. The balance and
        // password refusals later on are awaited, because they arrive after the backend answers.
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        addCard(u, "6222000011118888", "1");
        // The card was added after the first screen opened, so a fresh screen is opened to load
        // it.
        WalletWithDrawActivity draw2 = open(wallet, R.id.withdraw_ll, WalletWithDrawActivity.class);
        waitFor(() -> text(draw2, R.id.card_num).equals("1"));
        payWith(draw2, "123456");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // A lone '.' is refused as not a valid amount.
        type(draw2, R.id.money_et, ".");
        payWith(draw2, "123456");
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        // 30.01 is one cent over the balance of 30.
        type(draw2, R.id.money_et, "30.01");
        payWith(draw2, "123456");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        type(draw2, R.id.money_et, "10");
        // The user's pay password is 123456, so 654321 is refused.
        payWith(draw2, "654321");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After every refusal the balance is still 30 and no withdrawal record exists.
        assertEquals(0, new BigDecimal("30").compareTo(u.balance));
        assertEquals(0, api(u, "/api/user/withdraw/record").getAsJsonObject("data").get("count").getAsInt());
    }

    /** With the backend unreachable: a pulled list's spinner stops; the withdraw screen, without its wallet, still switches type. */
    @Test
    public void backendUnreachable() throws Exception {
        WalletActivity wallet = wallet(user("13800000015", "0", 0));
        // Every screen is opened while the backend is still up, so only the later pull runs into
        // the outage. The last one is built directly rather than through the wallet.
        Activity[] lists = {open(wallet, R.id.withdraw_list_ll, WalletWithDrawListActivity.class),
                open(wallet, R.id.bank_card_ll, WalletBankCardActivity.class),
                open(open(wallet, R.id.charge_ll, WalletChargeActivity.class), R.id.right_tv, WalletChargeListActivity.class),
                open(open(open(wallet, R.id.gift_ll, WalletGiftActivity.class), R.id.go_switch, WalletGiftSwitchBalance.class),
                        R.id.right_tv, WalletGiftSwiftListActivity.class), // the paged lists' PageListActivity
                Robolectric.buildActivity(ActorRecordListActivity.class).setup().get()};
        // Outstanding answers are drained before the server stops.
        drainAnswers();
        SERVER.stop();
        try {
            for (Activity list : lists) {
                EasyRefreshLayout lrl = list.findViewById(R.id.lrl);
                lrl.setRefreshing(true); // a pull
                ((EasyRefreshLayout.EasyEvent) list).onRefreshing();
                // After the failed request the spinner must be off. The class name in the message
                // tells which screen still shows it.
                drainAnswers();
                assertFalse(list.getClass().getSimpleName(), lrl.isRefreshing());
            }
            // A withdraw screen built on its own, while the backend is down.
            WalletWithDrawActivity draw = Robolectric.buildActivity(WalletWithDrawActivity.class).setup().get();
            drainAnswers();
            click(draw, R.id.bonus_rb); // no wallet to show for it: the screen stays
        } finally {
            // Runs in finally, so the server comes back on the port from the zalmedor.base_url
            // property even when an assertion above fails, and later tests still reach it.
            SERVER.start(URI.create(System.getProperty("zalmedor.base_url")).getPort());
        }
    }

    /** The other screens' input checks and the backend's rules on recharge, cards and gold. */
    @Test
    public void inputChecksAndRefusals() throws Exception {
        Store.User u = user("13800000014", "0", 120);
        WalletActivity wallet = wallet(u);
        WalletChargeActivity charge = open(wallet, R.id.charge_ll, WalletChargeActivity.class);
        // An empty amount is refused on the tap. 0 is refused only after a reply, so that toast is
        // awaited.
        click(charge, R.id.submit);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        type(charge, R.id.money_et, "0");
        click(charge, R.id.submit);
        waitFor(() -> "请输入正确的充值金额".equals(ShadowToast.getTextOfLatestToast()));

        addCard(u, "6222000011119999", "1");
        WalletBankCardAddActivity add = open(open(wallet, R.id.bank_card_ll, WalletBankCardActivity.class), R.id.right_tv, WalletBankCardAddActivity.class);
        type(add, R.id.card_user_name, "张三");
        // Twelve digits with spaces fail the check for at least 16 digits.
        type(add, R.id.card_num, "6222 0000 1111");
        click(add, R.id.submit);
        assertEquals("银行卡最少16位", ShadowToast.getTextOfLatestToast());
        // The same digits with spaces match the card added above, so the backend refuses it as
        // already bound.
        assertEquals("该银行卡已绑定", api(u, "/api/user/users_bank/save", "user_name", "张三", "user_card", "6222 0000 1111 9999",
                "bank_id", "1", "mobi", "13800000014").get("message").getAsString());

        WalletGiftSwitchBalance swap = open(open(wallet, R.id.gift_ll, WalletGiftActivity.class), R.id.go_switch, WalletGiftSwitchBalance.class);
        click(swap, R.id.submit);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // 121 is one more than the user's 120 gold, so the gold is left unchanged.
        type(swap, R.id.input_money, "121");
        click(swap, R.id.submit);
        waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(120, u.gold);
    }

    // ---- helpers

    /** A user with a pay password, logged in on the device (the last one made is). */
    private static Store.User user(String mobi, String balance, long gold) {
        Store.User u = loggedIn(mobi);
        u.balance = new BigDecimal(balance);
        u.gold = gold;
        // This fixed pay password is the one the tests type into the pay dialog.
        u.payPassword = "123456";
        return u;
    }

    /** u's two cards, on the withdraw screen (which picks the 4444 one). */
    private static WalletWithDrawActivity withTwoCards(Store.User u) throws Exception {
        addCard(u, "6222000011112222", "1");
        addCard(u, "6225000033334444", "3");
        WalletWithDrawActivity draw = open(wallet(u), R.id.withdraw_ll, WalletWithDrawActivity.class);
        // Waits until the default card label shows, so the card list has loaded before the screen
        // is returned.
        waitFor(() -> text(draw, R.id.card_no).equals("招商银行(4444)"));
        return draw;
    }

    /** go_select_bank, the other card checked too, go_set_rate: the card screen, with the rate screen started. */
    private static WalletBankCardActivity proposeSplit(WalletWithDrawActivity draw) {
        WalletBankCardActivity cards = open(draw, R.id.go_select_bank, WalletBankCardActivity.class);
        RecyclerView rv = cards.findViewById(R.id.lrv);
        // The rows exist only after layout. Row 1's checkbox adds the second card to the one
        // already chosen.
        layout();
        rv.getChildAt(1).findViewById(R.id.cb).performClick();
        // go_set_rate is looked up under the list view, not the activity.
        rv.findViewById(R.id.go_set_rate).performClick();
        return cards;
    }

    /** Me tab → my_wallet, with the wallet loaded. */
    private static WalletActivity wallet(Store.User u) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_my).performClick();
        // idle lets the Me tab's page come up before my_wallet is clicked.
        idle();
        home.findViewById(R.id.my_wallet).performClick();
        WalletActivity wallet = next(home, WalletActivity.class);
        // setScale(2) gives the text the screen shows (12.5 becomes 12.50). A balance with more
        // than two decimals makes setScale(2) throw, because no rounding mode is given.
        waitFor(() -> text(wallet, R.id.balance).equals(u.balance.setScale(2).toPlainString()));
        return wallet;
    }

    /**
     * Clicks the view with the given id and returns the activity that click started, checked
     * against type by next.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        return next(from, type);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The texts shown under a view, laid out first. */
    private static String texts(View view) {
        layout();
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Each TextView's text, EditTexts included, is joined in tree order and followed by '|'.
        // The tests run contains checks on this joined string.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Runs the main looper a frame ahead, so that lists lay out their rows. */
    private static void layout() {
        // 50 ms of looper time covers a frame, which is when RecyclerViews lay out their rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Submit, type the pay password into the dialog, confirm. */
    private static void payWith(Activity activity, String password) {
        click(activity, R.id.submit);
        // The pay dialog is taken as the latest dialog shown, so submit must have opened it.
        PayPassWordDialog dialog = (PayPassWordDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText(password);
        dialog.findViewById(R.id.confirm_tv).performClick();
        idle();
    }

    /** The screen on top finished: the one below it is shown again. */
    private static void comeBackTo(Activity activity) {
        // Instrumentation's callActivityOnRestart runs the activity's onRestart, where these
        // screens load their figures again.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(activity);
        idle();
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    private static void returnResult(Activity to, Activity from) {
        // The sender must already have finished. Its result code and result intent are delivered
        // to the receiver, with the sender's own intent as the request.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    private static String addCard(Store.User u, String number, String bank) throws Exception {
        return api(u, "/api/user/users_bank/save", "user_name", "张三", "user_card", number, "bank_id", bank, "mobi", u.mobi)
                .get("data").getAsString();
    }

    /** A gift sent in a live room, as the room area records it. */
    private static void gift(Store.User from, Store.User to, String name, int num, long gold) {
        Store.GiftSent g = new Store.GiftSent();
        g.fromId = from.id;
        g.toId = to.id;
        g.giftName = name;
        g.num = num;
        g.gold = gold;
        g.createdAt = "2024-05-01 20:00:00";
        // The store is shared with the server's threads, so the list is changed under its lock.
        synchronized (SERVER.store) {
            SERVER.store.giftsSent.add(g);
        }
    }

    /** A call to the backend as the app makes it, for the state a test starts from. */
    private static JsonObject api(Store.User u, String path, String... params) throws Exception {
        StringJoiner query = new StringJoiner("&");
        // params are name/value pairs; only the values are URL-encoded. An odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) query.add(params[i] + "=" + URLEncoder.encode(params[i + 1], "UTF-8"));
        return call(path, u, query.toString());
    }
}
