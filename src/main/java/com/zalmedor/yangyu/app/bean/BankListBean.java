/*
 * Holds the user's cards and accounts together with a status and message. Each DataBean is
 * Parcelable so that a picked entry can travel through an Intent extra. Besides the server fields
 * it carries check and rate, which are parcelled too, so values a screen sets on them survive the
 * trip. writeToParcel and the Parcel constructor must list the fields in the same order and with
 * the same types.
 */
package com.zalmedor.yangyu.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The user's cards and accounts: /api/user/users_bank.
 */
public class BankListBean {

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
     * type 0 is a bank card, 1 another account (its user_card then holds a rate such as "20").
     * check and rate are set on the client; they travel in the Parcel too.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private int type;
        private String user_card;
        private String user_name;
        private String bank_name;
        /**
         * check and rate are the only fields with setters, and they stay false and 0 until set.
         */
        private boolean check;
        private int rate;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getUser_card() {
            return user_card;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getBank_name() {
            return bank_name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // Same order as writeToParcel.
            this.id = in.readString();
            this.type = in.readInt();
            this.user_card = in.readString();
            this.user_name = in.readString();
            this.bank_name = in.readString();
            // The boolean is stored as a byte, and any non-zero byte reads back as true.
            this.check = in.readByte() != 0;
            this.rate = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeInt(this.type);
            dest.writeString(this.user_card);
            dest.writeString(this.user_name);
            dest.writeString(this.bank_name);
            // For example, check true with rate 20 writes byte 1 and then int 20, which read back
            // as true and 20.
            dest.writeByte(this.check ? (byte) 1 : (byte) 0);
            dest.writeInt(this.rate);
        }

        /**
         * Android uses this to rebuild a DataBean from an Intent extra, and newArray gives typed
         * arrays of them.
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
