package com.android.crecket.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level API answer: status "1" with the data list on success.
 */
public class CricketNewsResponse {

	@SerializedName("data")
	private List<CricketDataItem> data;

	@SerializedName("status")
	private String status;

	public List<CricketDataItem> getData(){
		return data;
	}

	public String getStatus(){
		return status;
	}
}
