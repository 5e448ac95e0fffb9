/*
 * Gson model for one team entry keyed by team_id and news_id, carrying the team name and type,
 * player strings, pitch_condition and fantasy_tips, plus other_app_id and app_name. Nested
 * other_teams entries parse into OtherTeamsItem objects. The class is Serializable so an instance
 * can be passed whole through Java serialization, and every field it holds is a String, an int, or
 * a List of the Serializable OtherTeamsItem.
 */
package com.android.crecket.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsTeam2DataItem implements Serializable {

	@SerializedName("pitch_condition")
	private String pitchCondition;

	@SerializedName("fantasy_tips")
	private String fantasyTips;

	/**
	 * Int read straight from the type key; when the key is missing the field keeps the int default
	 * 0, and toString prints it quoted like the string fields.
	 */
	@SerializedName("type")
	private int type;

	@SerializedName("other_app_id")
	private String otherAppId;

	@SerializedName("app_name")
	private String appName;

	@SerializedName("id")
	private String id;

	@SerializedName("news_id")
	private String newsId;

	/**
	 * Gson fills this with OtherTeamsItem objects; it stays null, not empty, when other_teams is
	 * absent from the JSON.
	 */
	@SerializedName("other_teams")
	private List<OtherTeamsItem> otherTeams;

	/**
	 * Player data arrives as a single string here, not a list, and nothing in this class splits
	 * it.
	 */
	@SerializedName("team_playing_players")
	private String teamPlayingPlayers;

	@SerializedName("team_players")
	private String teamPlayers;

	@SerializedName("team_type")
	private String teamType;

	@SerializedName("team_id")
	private String teamId;

	@SerializedName("team_name")
	private String teamName;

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

	public void setType(int type){
		this.type = type;
	}

	public int getType(){
		return type;
	}

	public void setOtherAppId(String otherAppId){
		this.otherAppId = otherAppId;
	}

	public String getOtherAppId(){
		return otherAppId;
	}

	public void setAppName(String appName){
		this.appName = appName;
	}

	public String getAppName(){
		return appName;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setNewsId(String newsId){
		this.newsId = newsId;
	}

	public String getNewsId(){
		return newsId;
	}

	/**
	 * Stores the caller's list reference directly, so later changes to that list show through
	 * getOtherTeams.
	 */
	public void setOtherTeams(List<OtherTeamsItem> otherTeams){
		this.otherTeams = otherTeams;
	}

	public List<OtherTeamsItem> getOtherTeams(){
		return otherTeams;
	}

	public void setTeamPlayingPlayers(String teamPlayingPlayers){
		this.teamPlayingPlayers = teamPlayingPlayers;
	}

	public String getTeamPlayingPlayers(){
		return teamPlayingPlayers;
	}

	public void setTeamPlayers(String teamPlayers){
		this.teamPlayers = teamPlayers;
	}

	public String getTeamPlayers(){
		return teamPlayers;
	}

	public void setTeamType(String teamType){
		this.teamType = teamType;
	}

	public String getTeamType(){
		return teamType;
	}

	public void setTeamId(String teamId){
		this.teamId = teamId;
	}

	public String getTeamId(){
		return teamId;
	}

	public void setTeamName(String teamName){
		this.teamName = teamName;
	}

	public String getTeamName(){
		return teamName;
	}

	@Override
 	public String toString(){
		return 
			"NewsTeam2DataItem{" + 
			"pitch_condition = '" + pitchCondition + '\'' + 
			",fantasy_tips = '" + fantasyTips + '\'' + 
			",type = '" + type + '\'' + 
			",other_app_id = '" + otherAppId + '\'' + 
			",app_name = '" + appName + '\'' + 
			",id = '" + id + '\'' + 
			",news_id = '" + newsId + '\'' + 
			",other_teams = '" + otherTeams + '\'' + 
			",team_playing_players = '" + teamPlayingPlayers + '\'' + 
			",team_players = '" + teamPlayers + '\'' + 
			",team_type = '" + teamType + '\'' + 
			",team_id = '" + teamId + '\'' + 
			",team_name = '" + teamName + '\'' + 
			"}";
		}
}
