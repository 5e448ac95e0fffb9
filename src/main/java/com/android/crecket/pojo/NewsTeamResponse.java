/*
 * Top-level Gson model for a team news response: a data list of NewsTeamDataItem entries alongside
 * response-wide pitch_condition, fantasy_tips, message and status strings. Unlike its items, it is
 * not Serializable.
 */
package com.android.crecket.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsTeamResponse {

	/**
	 * Null when the response has no data key; each element is a full NewsTeamDataItem parsed by
	 * Gson.
	 */
	@SerializedName("data")
	private List<NewsTeamDataItem> data;

	@SerializedName("pitch_condition")
	private String pitchCondition;

	@SerializedName("fantasy_tips")
	private String fantasyTips;

	@SerializedName("message")
	private String message;

	/**
	 * Status and message stay raw strings, and this class does not check or interpret either of
	 * them.
	 */
	@SerializedName("status")
	private String status;

	public void setData(List<NewsTeamDataItem> data){
		this.data = data;
	}

	public List<NewsTeamDataItem> getData(){
		return data;
	}

	public void setPitchCondition(String pitchCondition){
		this.pitchCondition = pitchCondition;
	}

	public String getPitchCondition(){
		return pitchCondition;
	}

	public void setFantasyTips(String fantasyTips){
		this.fantasyTips = fantasyTips;
	}

	public String getFantasyTips(){
		return fantasyTips;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"NewsTeamResponse{" + 
			"data = '" + data + '\'' + 
			",pitch_condition = '" + pitchCondition + '\'' + 
			",fantasy_tips = '" + fantasyTips + '\'' + 
			",message = '" + message + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
