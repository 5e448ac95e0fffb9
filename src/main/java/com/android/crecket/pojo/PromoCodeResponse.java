package com.android.crecket.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level API answer: status "1" with the data list on success.
 */
public class PromoCodeResponse {

	@SerializedName("data")
	private List<PromoCodeDataItem> data;

	@SerializedName("status")
	private String status;

	public List<PromoCodeDataItem> getData(){
		return data;
	}

	public String getStatus(){
		return status;
	}
}
