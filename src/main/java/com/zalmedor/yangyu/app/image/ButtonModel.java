/*
 * Parcelable holder of one home-grid category, with id, name and icon url. writeToParcel and the
 * Parcel constructor handle the three strings in the same order. CREATOR is the static field the
 * platform looks up to rebuild an instance from a Parcel.
 */
package com.zalmedor.yangyu.app.image;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One category of the home page grid (HomeBean.DataBean.goods_class): id, name and icon url.
 */
public class ButtonModel implements Parcelable {

    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Fields stay null until set by reflection-based parsing or by reading a Parcel.
     */
    public ButtonModel() {
    }

    protected ButtonModel(Parcel in) {
        // Same order as writeToParcel.
        this.id = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means writing it here and reading it in the Parcel constructor at the
        // same position, or every later field is read shifted.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
    }

    public static final Parcelable.Creator<ButtonModel> CREATOR = new Parcelable.Creator<ButtonModel>() {
        @Override
        public ButtonModel createFromParcel(Parcel source) {
            return new ButtonModel(source);
        }

        @Override
        public ButtonModel[] newArray(int size) {
            return new ButtonModel[size];
        }
    };
}
