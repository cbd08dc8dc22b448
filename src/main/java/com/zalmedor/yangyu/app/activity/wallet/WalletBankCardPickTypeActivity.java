package com.zalmedor.yangyu.app.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lists the banks a card can belong to. The tapped one goes back as the Parcelable extra "data".
 */
public class WalletBankCardPickTypeActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wallet_pick_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        ButterKnife.bind(this);
        titleTv.setText("选择银行");
        rv.setLayoutManager(new LinearLayoutManager(this));
        BankTypeAdapter adapter = new BankTypeAdapter();
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CardType.DataBean bean = (CardType.DataBean) adapter.getItem(position);
                setResult(RESULT_OK, new Intent().putExtra("data", bean));
                finish();
            }
        });
        loadData();
    }

    private void loadData() {
        HttpX.get("/api/common/bank")
                .execute(new SimpleCommonCallback<CardType>(this) {
                    @Override
                    public void onSuccess(CardType cardType, Call call, Response response) {
                        if (cardType.getStatus() == 0) {
                            ((BaseQuickAdapter) rv.getAdapter()).setNewData(cardType.getData());
                        } else {
                            showToast(cardType.getMessage());
                        }
                    }
                }.setShowProgress(true));
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    private class BankTypeAdapter extends BaseQuickAdapter<CardType.DataBean, BaseViewHolder> {

        public BankTypeAdapter() {
            super(R.layout.item_wallet_pick);
        }

        @Override
        protected void convert(BaseViewHolder helper, CardType.DataBean item) {
            helper.setText(R.id.name, item.getName());
        }
    }

    /**
     * Response of /api/common/bank: the banks a card can be added for.
     */
    public static class CardType {

        private int status;
        private String message;
        private List<DataBean> data;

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

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One bank: its id is sent as bank_id when the card is saved.
         */
        public static class DataBean implements Parcelable {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public DataBean() {
            }

            protected DataBean(Parcel in) {
                // Same order as writeToParcel.
                this.id = in.readString();
                this.name = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
            }

            public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel source) {
                    return new DataBean(source);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };
        }
    }
}
