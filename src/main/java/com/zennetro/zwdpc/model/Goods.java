package com.zennetro.zwdpc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One car of the home list (Product/getList), filled by Gson; Parcelable so that the list can be
 * handed to the share screen under the "cars" extra.
 */
public class Goods extends Car implements Parcelable {
    private int rfid_area;
    /**
     * 1 when an alarm may be raised for this car.
     */
    private int can_lostbike;

    /**
     * Reads in exactly the order writeToParcel writes; a field added, removed or moved on one side
     * must change on the other, or every later value lands in the wrong field.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel in) {
            Goods goods = new Goods();
            goods.setRfid(in.readInt());
            goods.rfid_area = in.readInt();
            goods.setName(in.readString());
            goods.setPhoto(in.readString());
            goods.setLast_area(in.readString());
            goods.setLast_time(in.readString());
            goods.setAlarm_setting(in.readInt());
            goods.setLink(in.readInt());
            goods.can_lostbike = in.readInt();
            return goods;
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };

    public int getRfid_area() {
        return rfid_area;
    }

    public int getCan_lostbike() {
        return can_lostbike;
    }

    @Override
    public int describeContents() {
        // 0: none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format CREATOR reads back.
        dest.writeInt(getRfid());
        dest.writeInt(rfid_area);
        dest.writeString(getName());
        dest.writeString(getPhoto());
        dest.writeString(getLast_area());
        dest.writeString(getLast_time());
        dest.writeInt(getAlarm_setting());
        dest.writeInt(getLink());
        dest.writeInt(can_lostbike);
    }
}
