/*
 * Crop advisory response that Gson fills from JSON and that Android can write to and rebuild from
 * a Parcel. The outer object carries status, message, an optional record count and a list of Data
 * rows. Each row holds crop, district and taluka names with regional variants, brief and detailed
 * advisory text and a last-updated value. Writing and reading must stay in step: the parcel
 * constructors read fields in exactly the order writeToParcel writes them, so any field added or
 * reordered has to change both sides together.
 */
package com.zalvozo.indianweather.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CropAdvisoryCropDetailResponse implements Parcelable {

    /**
     * Required by Parcelable; Android uses it to rebuild instances and arrays of this type from a
     * Parcel.
     */
    public static final Creator<CropAdvisoryCropDetailResponse> CREATOR = new Creator<CropAdvisoryCropDetailResponse>() {
        @Override
        public CropAdvisoryCropDetailResponse createFromParcel(Parcel in) {
            return new CropAdvisoryCropDetailResponse(in);
        }

        @Override
        public CropAdvisoryCropDetailResponse[] newArray(int size) {
            return new CropAdvisoryCropDetailResponse[size];
        }
    };

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Integer so a missing total_records stays null; the parcel code below keeps that null through
     * a marker byte.
     */
    @Expose
    @SerializedName("total_records")
    private Integer totalRecords;
    /**
     * Null when the JSON has no "data" key, and the parcel round trip keeps it null as well.
     */
    @Expose
    @SerializedName("data")
    private List<Data> data = null;

    /**
     * Reads in the same order writeToParcel writes: status, message, the null marker and count,
     * then the row list.
     */
    protected CropAdvisoryCropDetailResponse(Parcel in) {
        status = in.readString();
        message = in.readString();
        // A marker byte of 0 means totalRecords was null and no int follows; e.g. 25 is written as
        // byte 1 then int 25 and read back as 25.
        if (in.readByte() == 0) {
            totalRecords = null;
        } else {
            totalRecords = in.readInt();
        }
        // Rebuilds each row with Data.CREATOR; a list written as null comes back as null, not as
        // an empty list.
        data = in.createTypedArrayList(Data.CREATOR);
    }

    /**
     * No-argument constructor for Gson and for building an instance in code.
     */
    public CropAdvisoryCropDetailResponse() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // 0 because nothing here holds file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(status);
        parcel.writeString(message);
        // Writes the marker the constructor checks; leaving it out would shift every later read by
        // one value.
        if (totalRecords == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(totalRecords);
        }
        // Each row writes itself through Data.writeToParcel.
        parcel.writeTypedList(data);
    }


    /**
     * Static nested Parcelable, so each row can be written and rebuilt on its own inside the outer
     * list.
     */
    public static class Data implements Parcelable {

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Expose
        @SerializedName("crop_name")
        private String cropName;
        @Expose
        @SerializedName("crop_name_regional")
        private String cropNameRegional;
        @Expose
        @SerializedName("district_name")
        private String districtName;
        @Expose
        @SerializedName("district_name_regional")
        private String districtNameRegional;
        @Expose
        @SerializedName("taluka_name")
        private String talukaName;
        @Expose
        @SerializedName("taluka_name_regional")
        private String talukaNameRegional;
        @Expose
        @SerializedName("detail_advisory")
        private String detailAdvisory;
        @Expose
        @SerializedName("detail_advisory_regional")
        private String detailAdvisoryRegional;
        @Expose
        @SerializedName("brief_advisory")
        private String briefAdvisory;
        @Expose
        @SerializedName("brief_advisory_regional")
        private String briefAdvisoryRegional;
        /**
         * Kept as the raw string from the JSON; nothing here parses it as a date.
         */
        @Expose
        @SerializedName("lastupdateddatetime")
        private String lastupdateddatetime;

        /**
         * Reads the eleven strings in the exact order Data.writeToParcel writes them; readString
         * returns null for a string written as null.
         */
        protected Data(Parcel in) {
            cropName = in.readString();
            cropNameRegional = in.readString();
            districtName = in.readString();
            districtNameRegional = in.readString();
            talukaName = in.readString();
            talukaNameRegional = in.readString();
            detailAdvisory = in.readString();
            detailAdvisoryRegional = in.readString();
            briefAdvisory = in.readString();
            briefAdvisoryRegional = in.readString();
            lastupdateddatetime = in.readString();
        }

        /**
         * Empty constructor for Gson and for building a row by hand.
         */
        public Data() {
        }

        public String getCropName() {
            return cropName;
        }


        public String getCropNameRegional() {
            return cropNameRegional;
        }


        public String getDistrictName() {
            return districtName;
        }


        public String getDistrictNameRegional() {
            return districtNameRegional;
        }


        public String getTalukaName() {
            return talukaName;
        }


        public String getTalukaNameRegional() {
            return talukaNameRegional;
        }


        public String getDetailAdvisory() {
            return detailAdvisory;
        }


        public String getDetailAdvisoryRegional() {
            return detailAdvisoryRegional;
        }


        public String getBriefAdvisory() {
            return briefAdvisory;
        }


        public String getBriefAdvisoryRegional() {
            return briefAdvisoryRegional;
        }


        public String getLastupdateddatetime() {
            return lastupdateddatetime;
        }


        public void setCropName(String cropName) {
            this.cropName = cropName;
        }


        public void setCropNameRegional(String cropNameRegional) {
            this.cropNameRegional = cropNameRegional;
        }


        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }


        public void setDistrictNameRegional(String districtNameRegional) {
            this.districtNameRegional = districtNameRegional;
        }


        public void setTalukaName(String talukaName) {
            this.talukaName = talukaName;
        }


        public void setTalukaNameRegional(String talukaNameRegional) {
            this.talukaNameRegional = talukaNameRegional;
        }


        public void setDetailAdvisory(String detailAdvisory) {
            this.detailAdvisory = detailAdvisory;
        }


        public void setDetailAdvisoryRegional(String detailAdvisoryRegional) {
            this.detailAdvisoryRegional = detailAdvisoryRegional;
        }


        public void setBriefAdvisory(String briefAdvisory) {
            this.briefAdvisory = briefAdvisory;
        }


        public void setBriefAdvisoryRegional(String briefAdvisoryRegional) {
            this.briefAdvisoryRegional = briefAdvisoryRegional;
        }


        public void setLastupdateddatetime(String lastupdateddatetime) {
            this.lastupdateddatetime = lastupdateddatetime;
        }


        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Each field is written with writeString, which accepts null, so unset fields survive
            // the round trip as null.
            parcel.writeString(cropName);
            parcel.writeString(cropNameRegional);
            parcel.writeString(districtName);
            parcel.writeString(districtNameRegional);
            parcel.writeString(talukaName);
            parcel.writeString(talukaNameRegional);
            parcel.writeString(detailAdvisory);
            parcel.writeString(detailAdvisoryRegional);
            parcel.writeString(briefAdvisory);
            parcel.writeString(briefAdvisoryRegional);
            parcel.writeString(lastupdateddatetime);
        }
    }
}
