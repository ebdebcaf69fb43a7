/*
 * Holds the decoded envelope of a district-list reply: status, an optional record count, a message
 * and a list of Data rows with a district code and two names, filled by Gson from the keys in
 * SerializedName. The envelope and its rows are Parcelable so a decoded list can be put into an
 * Intent or Bundle. In each class, writeToParcel and the Parcel constructor must handle fields in
 * the same order. Nullable Integers are written as a flag byte plus, only when the flag is 1, the
 * int value.
 */
package com.zalvozo.indianweather.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CropAdvisoryDistrict implements Parcelable
{

	@Expose
	@SerializedName("status")
	private String status;
	@Expose
	@SerializedName("total_records")
	private Integer totalRecords;
	@Expose
	@SerializedName("message")
	private String message;
	@Expose
	@SerializedName("data")
	private List<Data> data = null;
	/**
	 * Parcel calls createFromParcel, which runs the protected Parcel constructor; newArray gives
	 * an array of nulls of the requested size.
	 */
	public final static Creator<CropAdvisoryDistrict> CREATOR = new Creator<CropAdvisoryDistrict>() {


		@SuppressWarnings({
				"unchecked"
		})
		public CropAdvisoryDistrict createFromParcel(Parcel in) {
			return new CropAdvisoryDistrict(in);
		}

		public CropAdvisoryDistrict[] newArray(int size) {
			return (new CropAdvisoryDistrict[size]);
		}

	}
			;

	/**
	 * The read order here must match writeToParcel: status, flag and optional count, message, then
	 * the typed list.
	 */
	protected CropAdvisoryDistrict(Parcel in) {
		this.status = in.readString();
		// a flag byte tells whether the nullable int follows
		this.totalRecords = in.readByte() != 0 ? Integer.valueOf(in.readInt()) : null;
		this.message = in.readString();
		// Returns null when the list was written as null, because writeTypedList stores a count of
		// -1 for it.
		this.data = in.createTypedArrayList(Data.CREATOR);
	}

	/**
	 * Public no-argument constructor; every field of the new instance stays null until a setter
	 * runs.
	 */
	public CropAdvisoryDistrict() {
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	public int describeContents() {
		return 0;
	}

	public List<Data> getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}

	public Integer getTotalRecords() {
		return totalRecords;
	}

	public void setData(List<Data> data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotalRecords(Integer totalRecords) {
		this.totalRecords = totalRecords;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(status);
		// Example: a count of 40 writes byte 1 then int 40, while null writes byte 0 alone and the
		// reader then skips readInt.
		if (totalRecords == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(totalRecords);
		}
		dest.writeString(message);
		dest.writeTypedList(data);
	}

	/**
	 * Static nested, so rows exist without an enclosing instance and its own CREATOR can rebuild
	 * each element of the list.
	 */
	public static class Data implements Parcelable
	{

		@Expose
		@SerializedName("district_code")
		private Integer districtCode;
		@Expose
		@SerializedName("district_name_regional")
		private String districtNameRegional;
		@Expose
		@SerializedName("district_name")
		private String districtName;
		public final static Parcelable.Creator<Data> CREATOR = new Creator<Data>() {


			@SuppressWarnings({
					"unchecked"
			})
			public Data createFromParcel(Parcel in) {
				return new Data(in);
			}

			public Data[] newArray(int size) {
				return (new Data[size]);
			}

		}
				;

		/**
		 * The reads follow writeToParcel below: flag and optional code, regional name, name.
		 */
		protected Data(Parcel in) {
			// a flag byte tells whether the nullable int follows
			this.districtCode = in.readByte() == 0 ? null : Integer.valueOf(in.readInt());
			this.districtNameRegional = in.readString();
			this.districtName = in.readString();
		}

		public int describeContents() {
			return 0;
		}

		public Integer getDistrictCode() {
			return districtCode;
		}

		public String getDistrictName() {
			return districtName;
		}

		public String getDistrictNameRegional() {
			return districtNameRegional;
		}

		public void setDistrictCode(Integer districtCode) {
			this.districtCode = districtCode;
		}

		public void setDistrictName(String districtName) {
			this.districtName = districtName;
		}

		public void setDistrictNameRegional(String districtNameRegional) {
			this.districtNameRegional = districtNameRegional;
		}

		public void writeToParcel(Parcel dest, int flags) {
			// districtCode null writes only byte 0; districtCode 7 writes byte 1 then int 7.
			if (districtCode == null) {
				dest.writeByte((byte) 0);
			} else {
				dest.writeByte((byte) 1);
				dest.writeInt(districtCode);
			}
			dest.writeString(districtNameRegional);
			dest.writeString(districtName);
		}


	}
}
