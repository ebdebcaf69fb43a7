/*
 * Holds the decoded envelope of a crop-list reply: a status string, an optional record count, a
 * message and a list of Data rows, each filled from the JSON key named in its SerializedName
 * annotation. Both the envelope and its rows implement Parcelable, so a decoded reply can be
 * passed between Android components. In each class, writeToParcel and the Parcel constructor must
 * handle the same fields in the same order. Nullable Integer fields travel as a flag byte,
 * followed by the int only when the flag is 1.
 */
package com.zalvozo.indianweather.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CropAdvisoryCropListResponse implements Parcelable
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
	 * Parcel uses this to rebuild instances: createFromParcel delegates to the protected Parcel
	 * constructor, and newArray returns an array of nulls of the requested size.
	 */
	public final static Creator<CropAdvisoryCropListResponse> CREATOR = new Creator<CropAdvisoryCropListResponse>() {


		@SuppressWarnings({
				"unchecked"
		})
		public CropAdvisoryCropListResponse createFromParcel(Parcel in) {
			return new CropAdvisoryCropListResponse(in);
		}

		public CropAdvisoryCropListResponse[] newArray(int size) {
			return (new CropAdvisoryCropListResponse[size]);
		}

	}
			;

	/**
	 * Reads fields in exactly the order writeToParcel wrote them; swapping any two reads would
	 * misalign every field read after them.
	 */
	protected CropAdvisoryCropListResponse(Parcel in) {
		this.status = in.readString();
		// a flag byte tells whether the nullable int follows
		this.totalRecords = in.readByte() != 0 ? Integer.valueOf(in.readInt()) : null;
		this.message = in.readString();
		// A null list written by writeTypedList is stored as a count of -1, so this gives back
		// null rather than an empty list in that case.
		this.data = in.createTypedArrayList(Data.CREATOR);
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
		// Example: totalRecords 25 writes byte 1 then int 25, while null writes only byte 0, and
		// the constructor then skips readInt because it sees 0.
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
	 * Static nested, so rows need no enclosing instance and its CREATOR can build each element on
	 * its own when createTypedArrayList reads the list.
	 */
	public static class Data implements Parcelable
	{

		@Expose
		@SerializedName("srno")
		private Integer srno;
		@Expose
		@SerializedName("crop_name_regional")
		private String cropNameRegional;
		@Expose
		@SerializedName("crop_name")
		private String cropName;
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
		 * Reads srno, then the regional name, then the name, which is the order writeToParcel
		 * below writes them.
		 */
		protected Data(Parcel in) {
			// a flag byte tells whether the nullable int follows
			this.srno = in.readByte() == 0 ? null : Integer.valueOf(in.readInt());
			this.cropNameRegional = in.readString();
			this.cropName = in.readString();
		}

		public int describeContents() {
			return 0;
		}

		public String getCropName() {
			return cropName;
		}

		public String getCropNameRegional() {
			return cropNameRegional;
		}

		public Integer getSrno() {
			return srno;
		}

		public void setCropName(String cropName) {
			this.cropName = cropName;
		}

		public void setCropNameRegional(String cropNameRegional) {
			this.cropNameRegional = cropNameRegional;
		}

		public void setSrno(Integer srno) {
			this.srno = srno;
		}

		public void writeToParcel(Parcel dest, int flags) {
			// Same flag-byte scheme as the envelope: srno null writes byte 0 only, while srno 3
			// writes byte 1 then int 3.
			if (srno == null) {
				dest.writeByte((byte) 0);
			} else {
				dest.writeByte((byte) 1);
				dest.writeInt(srno);
			}
			dest.writeString(cropNameRegional);
			dest.writeString(cropName);
		}


	}

}
