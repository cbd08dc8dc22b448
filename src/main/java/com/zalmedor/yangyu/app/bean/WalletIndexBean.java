/*
 * Models a wallet response: a status int, a message string and a DataBean of string amounts that
 * nests an IncomeBean. Only DataBean and IncomeBean implement Parcelable, so the inner data, not
 * the outer wrapper, can be written into a Parcel or an Intent extra. DataBean writes income
 * through writeParcelable, so flattening a DataBean also flattens its IncomeBean, and reading it
 * back rebuilds both.
 */
package com.zalmedor.yangyu.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的钱包界面网络请求返回的BaseBean
 */

public class WalletIndexBean {

    /**
     * data : {"balance":"186.68","point":"100","gold":"0","income":{"goods":1934.28,"knowledge":1931.4}}
     * status : 1
     * message : 操作成功
     */

    private DataBean data;
    /**
     * Primitive int, so a status that was never set reads as 0 rather than null, unlike every
     * other field here.
     */
    private int status;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Static nested class, so it can be built and parcelled without an outer WalletIndexBean;
     * every amount is held as a String, so arithmetic on one needs a parse first.
     */
    public static class DataBean implements Parcelable {
        /**
         * balance : 186.68
         * point : 100
         * gold : 0
         * income : {"goods":1934.28,"knowledge":1931.4}
         */

        private String balance;
        private String point;
        private String gold;
        private String live;
        private String dist_balance;
        private String dist_fee;
        private String commission_balance;
        private IncomeBean income;
        private String business_volume;
        private String shares;

        public String getCommission_balance() {
            return commission_balance;
        }

        public void setCommission_balance(String commission_balance) {
            this.commission_balance = commission_balance;
        }

        public String getBusiness_volume() {
            return business_volume;
        }

        public void setBusiness_volume(String business_volume) {
            this.business_volume = business_volume;
        }

        public String getShares() {
            return shares;
        }

        public void setShares(String shares) {
            this.shares = shares;
        }

        public String getDist_balance() {
            return dist_balance;
        }

        public void setDist_balance(String dist_balance) {
            this.dist_balance = dist_balance;
        }

        public String getDist_fee() {
            return dist_fee;
        }

        public void setDist_fee(String dist_fee) {
            this.dist_fee = dist_fee;
        }

        public String getLive() {
            return live;
        }

        public void setLive(String live) {
            this.live = live;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public IncomeBean getIncome() {
            return income;
        }

        public void setIncome(IncomeBean income) {
            this.income = income;
        }

        /**
         * 0 means no file descriptors are among the parcelled contents; none of the fields holds
         * one.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes ten values in a fixed order that differs from field declaration order: balance,
         * dist_balance, dist_fee, commission_balance, point, income, gold, live, business_volume,
         * shares. The Parcel constructor must read them in exactly this order, so a new field has
         * to go in at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.balance);
            dest.writeString(this.dist_balance);
            dest.writeString(this.dist_fee);
            dest.writeString(this.commission_balance);
            dest.writeString(this.point);
            // income goes in as a nested Parcelable, which records its class so readParcelable can
            // locate IncomeBean again; flags are passed through unchanged.
            dest.writeParcelable(this.income, flags);
            dest.writeString(this.gold);
            dest.writeString(this.live);
            dest.writeString(this.business_volume);
            dest.writeString(this.shares);
        }

        /**
         * Explicit no-argument constructor is required because declaring the Parcel constructor
         * removes Java's implicit default one, and code still needs an empty DataBean to fill
         * through setters.
         */
        public DataBean() {
        }

        /**
         * Reads fields back in the order writeToParcel wrote them; since all but income are
         * strings, swapping two reads would silently put, for example, gold into live without any
         * error.
         */
        protected DataBean(Parcel in) {
            this.balance = in.readString();
            this.dist_balance = in.readString();
            this.dist_fee = in.readString();
            this.commission_balance = in.readString();
            this.point = in.readString();
            // Passes IncomeBean's class loader so the nested class can be resolved when the parcel
            // is read back.
            this.income = in.readParcelable(IncomeBean.class.getClassLoader());
            this.gold = in.readString();
            this.live = in.readString();
            this.business_volume = in.readString();
            this.shares = in.readString();
        }

        /**
         * The Parcelable framework looks up this public static CREATOR field to rebuild DataBean
         * objects; createFromParcel delegates to the Parcel constructor and newArray only
         * allocates an empty typed array of the requested size.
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

        public static class IncomeBean implements Parcelable {
            /**
             * goods : 1934.28
             * knowledge : 1931.4
             */

            private String goods;
            private String knowledge;

            public String getGoods() {
                return goods;
            }

            public void setGoods(String goods) {
                this.goods = goods;
            }

            public String getKnowledge() {
                return knowledge;
            }

            public void setKnowledge(String knowledge) {
                this.knowledge = knowledge;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes goods then knowledge; the Parcel constructor below reads them in that same
             * order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.goods);
                dest.writeString(this.knowledge);
            }

            public IncomeBean() {
            }

            protected IncomeBean(Parcel in) {
                this.goods = in.readString();
                this.knowledge = in.readString();
            }

            /**
             * DataBean's readParcelable reaches this field by reflection on the class it loads, so
             * it must stay public, static and named CREATOR.
             */
            public static final Parcelable.Creator<IncomeBean> CREATOR = new Parcelable.Creator<IncomeBean>() {
                @Override
                public IncomeBean createFromParcel(Parcel source) {
                    return new IncomeBean(source);
                }

                @Override
                public IncomeBean[] newArray(int size) {
                    return new IncomeBean[size];
                }
            };
        }
    }
}
