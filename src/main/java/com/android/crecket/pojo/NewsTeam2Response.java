package com.android.crecket.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level API answer: status "1" with the data list on success.
 */
public class NewsTeam2Response {

	@SerializedName("data")
	private List<NewsTeam2DataItem> data;

	@SerializedName("status")
	private String status;

	public List<NewsTeam2DataItem> getData(){
		return data;
	}

	public String getStatus(){
		return status;
	}
}
