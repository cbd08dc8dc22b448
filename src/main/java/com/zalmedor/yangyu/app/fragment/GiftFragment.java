/*
 * Shows one direction of the gift records in the shared list. position picks the direction, sent
 * to the server as type "in" or "out", and the same value picks '+' or '-' before each row's gold.
 * Call setPosition before the fragment's views are set up, because initViewsAndEvents calls
 * loadData once and reads position then. bindRow reads position again for every row.
 */
package com.zalmedor.yangyu.app.fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Gift records: position 0 lists the gifts the user received (the live earnings), position 1
 * those the user sent.
 */
public class GiftFragment extends RecordListFragment<GiftFragment.GiftRecordBean.DataBean.ListBean> {
    /**
     * 0 means received gifts; any other value is treated as sent.
     */
    private int position = 0;

    /**
     * Returns this so it can be chained at creation.
     */
    public GiftFragment setPosition(int position) {
        this.position = position;
        return this;
    }

    @Override
    protected void loadData() {
        // Position 0 gives type=in and any non-zero value gives type=out. For example,
        // setPosition(1) requests /api/user/gift/record?type=out.
        HttpX.get("/api/user/gift/record")
                .params("type", position == 0 ? "in" : "out")
                .execute(new SimpleCommonCallback<GiftRecordBean>(this) {
                    @Override
                    public void onSuccess(GiftRecordBean bean, Call call, Response response) {
                        // On a non-zero status the server message is toasted and showRecords is
                        // skipped, so the list and the empty view stay as they were.
                        if (bean.getStatus() != 0) {
                            showToast(bean.getMessage());
                            return;
                        }
                        // Expects data on status 0; an empty list leads to the empty view.
                        showRecords(bean.getData().getList());
                    }
                });
    }

    /**
     * The title joins nickname, gift name and count with spaces, so num "3" ends the title with "
     * x3". Gold is shown raw, followed by the coin label.
     */
    @Override
    protected void bindRow(BaseViewHolder helper, GiftRecordBean.DataBean.ListBean item) {
        // nickname is the other side: the sender of a received gift, the receiver of a sent one.
        helper.setText(R.id.item_title_tv, item.getNickname() + " " + item.getGift_name() + " x" + item.getNum())
                .setText(R.id.time_tv, item.getCreated_at())
                .setText(R.id.money_tv, (position == 0 ? "+" : "-") + item.getGold() + "金币");
    }

    /**
     * Response of /api/user/gift/record?type=in|out.
     */
    public static class GiftRecordBean {

        private int status;
        private String message;
        private DataBean data;

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String nickname;
                private String gift_name;
                private String num;
                private String gold;
                private String created_at;

                public String getNickname() {
                    return nickname;
                }

                public String getGift_name() {
                    return gift_name;
                }

                public String getNum() {
                    return num;
                }

                public String getGold() {
                    return gold;
                }

                public String getCreated_at() {
                    return created_at;
                }
            }
        }
    }
}
