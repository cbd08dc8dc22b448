/*
 * Holds the reply of scanning a payment QR code: a status and a data block with the amount,
 * whether the payee is a shop, and the payee itself. DataBean and its nested CollectBean are
 * Parcelable, so a scan result can travel in a Bundle or Intent. DataBean writes money, then a
 * byte for to_seller, then the nested CollectBean. The outer QrCodeScanBean is not Parcelable.
 */
package com.zalmedor.yangyu.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a scanned payment QR code stands for: /api/qrcode/scan.
 */
public class QrCodeScanBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * money: the fixed amount, "0" or empty lets the payer type one; to_seller: the payee is a shop.
     */
    public static class DataBean implements Parcelable {

        private String money;
        private boolean to_seller;
        private CollectBean collect;

        public String getMoney() {
            return money;
        }

        public boolean getTo_seller() {
            return to_seller;
        }

        public CollectBean getCollect() {
            return collect;
        }

        /**
         * The no-argument constructor leaves every field null or false until it is filled from
         * outside; only CREATOR uses the Parcel constructor.
         */
        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // Same order as writeToParcel.
            this.money = in.readString();
            // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte
            // reads back as true.
            this.to_seller = in.readByte() != 0;
            // Reading with CollectBean's class loader lets the nested Parcelable be rebuilt, and a
            // null collect written by writeParcelable reads back as null.
            this.collect = in.readParcelable(CollectBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.money);
            dest.writeByte(this.to_seller ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.collect, flags);
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new DataBean[size];
            }
        };

        /**
         * The payee.
         */
        public static class CollectBean implements Parcelable {

            /**
             * id is the only payee field kept, so it is all that survives parceling.
             */
            private String id;

            public String getId() {
                return id;
            }

            public CollectBean() {
            }

            protected CollectBean(Parcel in) {
                // Same order as writeToParcel.
                this.id = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
            }

            public static final Parcelable.Creator<CollectBean> CREATOR = new Parcelable.Creator<CollectBean>() {
                @Override
                public CollectBean createFromParcel(Parcel source) {
                    return new CollectBean(source);
                }

                @Override
                public CollectBean[] newArray(int size) {
                    return new CollectBean[size];
                }
            };
        }
    }
}
