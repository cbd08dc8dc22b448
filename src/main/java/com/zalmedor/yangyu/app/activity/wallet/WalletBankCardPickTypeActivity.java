/*
 * Supplies the bank list to the shared pick screen. loadData fetches /api/common/bank, passes the
 * reply's status, message and list to showItems, and each row shows the bank's name. The tapped
 * DataBean goes back through the base class as a Parcelable, which is why DataBean writes its two
 * strings and reads them back in the same order.
 */
package com.zalmedor.yangyu.app.activity.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lists the banks a card can belong to. The tapped one goes back as the Parcelable extra "data".
 */
public class WalletBankCardPickTypeActivity extends WalletPickListActivity<WalletBankCardPickTypeActivity.CardType.DataBean> {

    @Override
    protected String getPickTitle() {
        return "选择银行";
    }

    @Override
    protected void loadData() {
        // The request runs asynchronously, and setShowProgress(true) on the callback shows
        // progress while it waits. The list is filled only from onSuccess, so a reply that does
        // not reach onSuccess adds no rows.
        HttpX.get("/api/common/bank")
                .execute(new SimpleCommonCallback<CardType>(this) {
                    @Override
                    public void onSuccess(CardType cardType, Call call, Response response) {
                        // showItems decides between the two outcomes: status 0 puts the banks in
                        // the list, and any other status shows message as a toast.
                        showItems(cardType.getStatus(), cardType.getMessage(), cardType.getData());
                    }
                }.setShowProgress(true));
    }

    @Override
    protected String getName(CardType.DataBean item) {
        return item.getName();
    }

    /**
     * Response of /api/common/bank: the banks a card can be added for.
     */
    public static class CardType {

        /**
         * Only status 0 is treated as success by showItems.
         */
        private int status;
        private String message;
        private List<DataBean> data;

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One bank: its id is sent as bank_id when the card is saved.
         */
        public static class DataBean implements Parcelable {

            /**
             * id and name are the only fields that are parcelled, so a DataBean read back from the
             * "data" extra carries just these two.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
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
                // Nothing here is a file descriptor, so no content flags are set.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
            }

            /**
             * Android rebuilds the extra through createFromParcel, which reads the fields in the
             * order writeToParcel wrote them. newArray gives typed arrays of the right size.
             */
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
