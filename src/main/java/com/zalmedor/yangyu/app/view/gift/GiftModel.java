/*
 * Plain data for one sent gift. create fills every field for a gift sent by the current user, and
 * setSendUserName lets a received gift carry its own sender's name.
 */
package com.zalmedor.yangyu.app.view.gift;

import com.zalmedor.yangyu.app.bean.LoginUserBean;

/**
 * 一次送礼: 用 Gson 转成 json 作为房间消息(2060)发出, 收到后再解析回来显示
 */
public class GiftModel {

    private String giftId;
    private String giftName;
    /**
     * Under Gson's default mapping the field names are the JSON keys, so renaming giftCuont would
     * change the message format.
     */
    private int giftCuont;
    private String giftPic;
    private long sendGiftTime;
    private int giftPrice;
    private String sendUserName;

    /**
     * 送礼人默认是当前登录用户的昵称
     */
    public static GiftModel create(String giftId, String giftName, int count, String giftPic, long time, int price) {
        GiftModel model = new GiftModel();
        model.giftId = giftId;
        model.giftName = giftName;
        model.giftCuont = count;
        model.giftPic = giftPic;
        model.sendGiftTime = time;
        model.giftPrice = price;
        // Read from the login singleton when the gift is created; an empty value makes
        // GiftFrameLayout show its fallback label.
        model.sendUserName = LoginUserBean.getInstance().getNickname();
        return model;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftCuont() {
        return giftCuont;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }
}
