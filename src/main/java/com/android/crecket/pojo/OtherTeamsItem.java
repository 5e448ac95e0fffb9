/*
 * Serializable Gson model for one nested entry of the other_teams array, holding a team name, a
 * detail string and a list of screenshot strings.
 */
package com.android.crecket.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable lets lists of these inside NewsTeamDataItem and NewsTeam2DataItem go through
 * Java serialization with their owners.
 */
public class OtherTeamsItem implements Serializable {

	@SerializedName("team_detail")
	private String teamDetail;

	@SerializedName("team_name")
	private String teamName;

	@SerializedName("screenshots")
	private List<String> screenshots;

	public void setTeamDetail(String teamDetail){
		this.teamDetail = teamDetail;
	}

	public String getTeamDetail(){
		return teamDetail;
	}

	public void setTeamName(String teamName){
		this.teamName = teamName;
	}

	public String getTeamName(){
		return teamName;
	}

	public void setScreenshots(List<String> screenshots){
		this.screenshots = screenshots;
	}

	public List<String> getScreenshots(){
		return screenshots;
	}

	@Override
 	public String toString(){
		return 
			"OtherTeamsItem{" + 
			"team_detail = '" + teamDetail + '\'' + 
			",team_name = '" + teamName + '\'' + 
			",screenshots = '" + screenshots + '\'' + 
			"}";
		}
}
