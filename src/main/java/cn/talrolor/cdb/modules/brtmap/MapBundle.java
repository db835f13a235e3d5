/*
 * Carries a building id and an app key between Android components as a Parcelable.
 */
package cn.talrolor.cdb.modules.brtmap;

import android.os.Parcel;
import android.os.Parcelable;

public class MapBundle implements Parcelable {
    public String buildingId;
    public String appkey;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The fields are written in this order and read back in the same order by the Parcel
        // constructor; changing either side alone swaps the values.
        parcel.writeString(buildingId);
        parcel.writeString(appkey);
    }

    public MapBundle() {
    }

    protected MapBundle(Parcel in) {
        this.buildingId = in.readString();
        this.appkey = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild MapBundle objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<MapBundle> CREATOR = new Parcelable.Creator<MapBundle>() {
        @Override
        public MapBundle createFromParcel(Parcel source) {
            return new MapBundle(source);
        }

        @Override
        public MapBundle[] newArray(int size) {
            return new MapBundle[size];
        }
    };
}
