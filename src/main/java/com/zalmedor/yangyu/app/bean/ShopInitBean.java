/*
 * Holds the option lists for the shop application form: a status and a data block with topics (id
 * and name) and colors (id and label). Only ColorBean is Parcelable, so a chosen color can be
 * passed through a Bundle or Intent while topics cannot. ColorBean writes id then label, and its
 * Parcel constructor reads them back in the same order. Swapping either side would put the label
 * into id.
 */
package com.zalmedor.yangyu.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Choices for the shop application form: /api/user/shop/init.
 */
public class ShopInitBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TopicBean> topic;
        private List<ColorBean> color;

        public List<TopicBean> getTopic() {
            return topic;
        }

        public List<ColorBean> getColor() {
            return color;
        }

        public static class TopicBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ColorBean implements Parcelable {

            private String id;
            private String label;

            public String getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            /**
             * Empty constructor for creating a ColorBean outside parceling; its fields stay null
             * until they are set.
             */
            public ColorBean() {
            }

            protected ColorBean(Parcel in) {
                // Same order as writeToParcel.
                this.id = in.readString();
                this.label = in.readString();
            }

            @Override
            public int describeContents() {
                // Returns 0 since no file descriptors are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.label);
            }

            public static final Parcelable.Creator<ColorBean> CREATOR = new Parcelable.Creator<ColorBean>() {
                @Override
                public ColorBean createFromParcel(Parcel source) {
                    return new ColorBean(source);
                }

                @Override
                public ColorBean[] newArray(int size) {
                    // Builds an array of nulls of the given size for the framework to fill.
                    return new ColorBean[size];
                }
            };
        }
    }
}
