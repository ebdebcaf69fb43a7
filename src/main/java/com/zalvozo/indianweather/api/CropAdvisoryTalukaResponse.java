/*
 * Maps a taluka-list reply: status, an optional record count, a message and a list of Data rows,
 * each filled by Gson from the key in SerializedName. Unlike the crop and district list envelopes,
 * it does not implement Parcelable, so a decoded instance cannot be passed as a Parcelable in an
 * Intent or Bundle. Data is a non-static inner class, so each row belongs to an enclosing response
 * instance.
 */
package com.zalvozo.indianweather.api;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CropAdvisoryTalukaResponse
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
	/**
	 * Stays null when the reply has no data key; callers must check before iterating.
	 */
	@Expose
	@SerializedName("data")
	private List<Data> data = null;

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

	public class Data
	{

		@Expose
		@SerializedName("taluka_code")
		private Integer talukaCode;
		@Expose
		@SerializedName("taluka_name_regional")
		private String talukaNameRegional;
		@Expose
		@SerializedName("taluka_name")
		private String talukaName;
		/**
		 * This uses the same district_code key as CropAdvisoryDistrict.Data. Compare the two
		 * Integer values with equals, because == on Integer compares references once values fall
		 * outside the small cached range.
		 */
		@Expose
		@SerializedName("district_code")
		private Integer districtCode;

		public Integer getDistrictCode() {
			return districtCode;
		}

		public Integer getTalukaCode() {
			return talukaCode;
		}

		public String getTalukaName() {
			return talukaName;
		}

		public String getTalukaNameRegional() {
			return talukaNameRegional;
		}

		public void setDistrictCode(Integer districtCode) {
			this.districtCode = districtCode;
		}

		public void setTalukaCode(Integer talukaCode) {
			this.talukaCode = talukaCode;
		}

		public void setTalukaName(String talukaName) {
			this.talukaName = talukaName;
		}

		public void setTalukaNameRegional(String talukaNameRegional) {
			this.talukaNameRegional = talukaNameRegional;
		}


	}
}
