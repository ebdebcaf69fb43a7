package com.zalvozo.indianweather.api;

import java.util.List;

import x8.JsonExpose;
import x8.JsonName;

/**
 * This class is not Parcelable, unlike CropAdvisoryDistrict. The list starts null until the data
 * key is mapped.
 */
public class CropAdvisoryTalukaResponse
{

	@JsonExpose
	@JsonName("status")
	private String status;
	@JsonExpose
	@JsonName("total_records")
	private Integer totalRecords;

	@JsonExpose
	@JsonName("message")
	private String message;
	@JsonExpose
	@JsonName("data")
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

	/**
	 * Data is an inner, non-static class, so building one directly needs an outer response
	 * instance.
	 */
	public class Data
	{

		@JsonExpose
		@JsonName("taluka_code")
		private Integer talukaCode;
		@JsonExpose
		@JsonName("taluka_name_regional")
		private String talukaNameRegional;
		@JsonExpose
		@JsonName("taluka_name")
		private String talukaName;
		/**
		 * Each taluka also carries district_code, the same JSON key used by
		 * CropAdvisoryDistrict.Data.
		 */
		@JsonExpose
		@JsonName("district_code")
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
