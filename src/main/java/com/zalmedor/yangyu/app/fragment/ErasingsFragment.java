package com.zalmedor.yangyu.app.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nate.customlibrary.baseui.BaseFragment;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.utils.StringUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.ViewInject;

/**
 * The user's distribution earnings, one row per commission received.
 */
public class ErasingsFragment extends BaseFragment {
    private int position = 0;
    @ViewInject(R.id.rcv)
    private RecyclerView rcv;
    private EarningsAdapter adapter;

    /**
     * Returns this so it can be chained at creation.
     */
    public ErasingsFragment setPosition(int position) {
        this.position = position;
        return this;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_record_list;
    }

    @Override
    protected void initViewsAndEvents() {
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EarningsAdapter();
        adapter.bindToRecyclerView(rcv);
        loadData();
    }

    private void loadData() {
        HttpX.get("/api/user/dist/record")
                .execute(new SimpleCommonCallback<EarningsBean>(this) {
                    @Override
                    public void onSuccess(EarningsBean bean, Call call, Response response) {
                        if (bean.getStatus() != 0) {
                            showToast(bean.getMessage());
                            return;
                        }
                        adapter.setNewData(bean.getData().getList());
                        if (adapter.getData().size() < 1) {
                            adapter.setEmptyView(R.layout.defult_empty_view);
                        }
                    }
                });
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void ontUserFirsVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    private class EarningsAdapter extends BaseQuickAdapter<EarningsBean.DataBean.ListBean, BaseViewHolder> {

        public EarningsAdapter() {
            super(R.layout.item_wallet_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, EarningsBean.DataBean.ListBean item) {
            helper.setText(R.id.item_title_tv, item.getTitle())
                    .setText(R.id.time_tv, item.getCreated_at())
                    .setText(R.id.money_tv, "+¥" + StringUtils.formatPrice(item.getAmount()));
        }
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

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            private int count;
            private List<ListBean> list;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String title;
                private String amount;
                private String created_at;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }
            }
        }
    }
}
