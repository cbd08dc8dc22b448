/*
 * Shows the distribution-earnings records in the shared RecordListFragment list. loadData sends
 * one GET, to which HttpX adds the login parameters, and hands the parsed list to showRecords.
 * bindRow fills each row with title, time and a formatted amount. The nested EarningsBean mirrors
 * the reply JSON so that SimpleCommonCallback can parse it by its type argument.
 */
package com.zalmedor.yangyu.app.fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.utils.StringUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The user's distribution earnings, one row per commission received.
 */
public class ErasingsFragment extends RecordListFragment<ErasingsFragment.EarningsBean.DataBean.ListBean> {

    /**
     * Returns this so it can be chained at creation; the fragment has one list only.
     */
    public ErasingsFragment setPosition(int position) {
        return this;
    }

    @Override
    protected void loadData() {
        // The callback gets the fragment so that, on a network error, it can toast on the
        // fragment's activity.
        HttpX.get("/api/user/dist/record")
                .execute(new SimpleCommonCallback<EarningsBean>(this) {
                    @Override
                    public void onSuccess(EarningsBean bean, Call call, Response response) {
                        // A non-zero status toasts the server's message and leaves the list
                        // untouched. showRecords is not called, so the empty view is not installed
                        // either.
                        if (bean.getStatus() != 0) {
                            showToast(bean.getMessage());
                            return;
                        }
                        // On status 0, data is expected to be present. An empty list makes
                        // showRecords install the empty view.
                        showRecords(bean.getData().getList());
                    }
                });
    }

    @Override
    protected void bindRow(BaseViewHolder helper, EarningsBean.DataBean.ListBean item) {
        // Unlike GiftFragment, the sign here is always '+'. The amount string also goes through
        // StringUtils.formatPrice instead of being shown raw.
        helper.setText(R.id.item_title_tv, item.getTitle())
                .setText(R.id.time_tv, item.getCreated_at())
                .setText(R.id.money_tv, "+¥" + StringUtils.formatPrice(item.getAmount()));
    }

    /**
     * Response of /api/user/dist/record.
     */
    public static class EarningsBean {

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

                private String title;
                private String amount;
                private String created_at;

                public String getTitle() {
                    return title;
                }

                public String getAmount() {
                    return amount;
                }

                public String getCreated_at() {
                    return created_at;
                }
            }
        }
    }
}
