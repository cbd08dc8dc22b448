package com.zalmedor.yangyu.app.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nate.customlibrary.baseui.BaseFragment;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.ViewInject;

/**
 * Gift records: position 0 lists the gifts the user received (the live earnings), position 1
 * those the user sent.
 */
public class GiftFragment extends BaseFragment {
    private int position = 0;
    @ViewInject(R.id.rcv)
    private RecyclerView rcv;
    private GiftAdapter adapter;

    /**
     * Returns this so it can be chained at creation.
     */
    public GiftFragment setPosition(int position) {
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
        adapter = new GiftAdapter();
        adapter.bindToRecyclerView(rcv);
        loadData();
    }

    private void loadData() {
        HttpX.get("/api/user/gift/record")
                .params("type", position == 0 ? "in" : "out")
                .execute(new SimpleCommonCallback<GiftRecordBean>(this) {
                    @Override
                    public void onSuccess(GiftRecordBean bean, Call call, Response response) {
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

    private class GiftAdapter extends BaseQuickAdapter<GiftRecordBean.DataBean.ListBean, BaseViewHolder> {

        public GiftAdapter() {
            super(R.layout.item_wallet_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, GiftRecordBean.DataBean.ListBean item) {
            // nickname is the other side: the sender of a received gift, the receiver of a sent one.
            helper.setText(R.id.item_title_tv, item.getNickname() + " " + item.getGift_name() + " x" + item.getNum())
                    .setText(R.id.time_tv, item.getCreated_at())
                    .setText(R.id.money_tv, (position == 0 ? "+" : "-") + item.getGold() + "金币");
        }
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

                private String nickname;
                private String gift_name;
                private String num;
                private String gold;
                private String created_at;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getGift_name() {
                    return gift_name;
                }

                public void setGift_name(String gift_name) {
                    this.gift_name = gift_name;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getGold() {
                    return gold;
                }

                public void setGold(String gold) {
                    this.gold = gold;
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
