/*
 * Shared-place record that can travel inside a Parcel, for example in Intent extras or a Bundle.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel carries no field names. CREATOR is the hook the platform calls to rebuild instances and
 * arrays.
 */
package cn.talrolor.cdb.modules.share.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 共享车位的实体类
 */

public class SharePlaceModel implements Parcelable {


    public String id;
    public String placeImgUrl;
    public String parkName;
    public String shareFrom;
    public String shareTo;
    public Integer price;
    public String createTime;
    public String placeName;


    public static final Parcelable.Creator<SharePlaceModel> CREATOR = new Parcelable.Creator<SharePlaceModel>() {
        @Override
        public SharePlaceModel createFromParcel(Parcel source) {
            return new SharePlaceModel(source);
        }

        @Override
        public SharePlaceModel[] newArray(int size) {
            return new SharePlaceModel[size];
        }
    };


    public SharePlaceModel(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.placeImgUrl);
        dest.writeString(this.shareFrom);
        dest.writeString(this.parkName);
        dest.writeString(this.createTime);
        // price uses writeValue rather than writeInt so that a null Integer survives the trip; the
        // read side casts it back with readValue.
        dest.writeValue(this.price);
        dest.writeString(this.shareTo);
        dest.writeString(this.id);
        dest.writeString(this.placeName);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A new field must be added at
     * the same position in both methods, or every later field comes back shifted.
     */
    protected SharePlaceModel(Parcel in) {
        this.placeImgUrl = in.readString();
        this.shareFrom = in.readString();
        this.parkName = in.readString();
        this.createTime = in.readString();
        this.price = (Integer) in.readValue(Integer.class.getClassLoader());
        this.shareTo = in.readString();
        this.id = in.readString();
        this.placeName = in.readString();
    }
}
