package com.android.chinlingo.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A membership package with its price. unid is the package id an order is created for (pkgId);
 * state "default" marks the recommended package. Passed to the order screen as the "price" extra.
 */
public class MemberPrice implements Parcelable {

    private String unid;
    private String name;
    private String amount;
    private String state;

    public String getUnid() {
        return unid;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unid);
        dest.writeString(this.name);
        dest.writeString(this.amount);
        dest.writeString(this.state);
    }

    public MemberPrice() {
    }

    protected MemberPrice(Parcel in) {
        this.unid = in.readString();
        this.name = in.readString();
        this.amount = in.readString();
        this.state = in.readString();
    }

    public static final Parcelable.Creator<MemberPrice> CREATOR = new Parcelable.Creator<MemberPrice>() {
        @Override
        public MemberPrice createFromParcel(Parcel source) {
            return new MemberPrice(source);
        }

        @Override
        public MemberPrice[] newArray(int size) {
            return new MemberPrice[size];
        }
    };
}
