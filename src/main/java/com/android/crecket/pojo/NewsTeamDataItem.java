/*
 * Gson model for one news team entry describing a left and a right team, with their names, full
 * and playing player strings, a detail text, screenshot strings, pitch_condition and fantasy_tips.
 * Each JSON key maps by @SerializedName to a camelCase field exposed through a getter and setter
 * pair, and other_teams parses into OtherTeamsItem objects. Implementing Serializable lets an
 * instance be written with Java serialization; its lists then need Serializable elements, which
 * String and OtherTeamsItem both are.
 */
package com.android.crecket.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsTeamDataItem implements Serializable {

    /**
     * Paired in the feed with app_name; both are plain strings and nothing here checks them.
     */
    @SerializedName("other_app_id")
    private String otherAppId;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("team_detail")
    private String teamDetail;

    @SerializedName("id")
    private String id;

    /**
     * Int read straight from the type key; when absent it stays 0, and nothing in this class
     * interprets the value.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("news_id")
    private String newsId;

    @SerializedName("team_name")
    private String teamName;

    /**
     * List of strings from the screenshots array; null when the key is missing, and handed back as
     * the same reference by getScreenshots.
     */
    @SerializedName("screenshots")
    private List<String> screenshots;

    /**
     * Left and right sides each have a name, a full player string and a playing player string,
     * kept as separate flat fields rather than a nested object.
     */
    @SerializedName("team_left_players")
    private String teamLeftPlayers;

    @SerializedName("team_left_name")
    private String teamLeftName;

    @SerializedName("team_right_players")
    private String teamRightPlayers;

    @SerializedName("team_id")
    private String teamId;

    @SerializedName("team_right_name")
    private String teamRightName;

    /**
     * Per-entry copies of pitch_condition and fantasy_tips; NewsTeamResponse also carries these
     * keys at the response level, and nothing here merges the two.
     */
    @SerializedName("pitch_condition")
    private String pitchCondition;

    @SerializedName("fantasy_tips")
    private String fantasyTips;

    @SerializedName("team_left_playing_players")
    private String teamLeftPlayingPlayers;

    @SerializedName("team_right_playing_players")
    private String teamRightPlayingPlayers;

    /**
     * The other_teams key lands in a field named otherTeamsItem, so the accessors are
     * getOtherTeamsItem and setOtherTeamsItem, unlike getOtherTeams in NewsTeam2DataItem.
     */
    @SerializedName("other_teams")
    private List<OtherTeamsItem> otherTeamsItem;


    public List<OtherTeamsItem> getOtherTeamsItem() {
        return otherTeamsItem;
    }

    /**
     * Keeps the given list reference without copying; null is accepted.
     */
    public void setOtherTeamsItem(List<OtherTeamsItem> otherTeamsItem) {
        this.otherTeamsItem = otherTeamsItem;
    }

    public String getTeamRightPlayingPlayers() {
        return teamRightPlayingPlayers;
    }

    public void setTeamRightPlayingPlayers(String teamRightPlayingPlayers) {
        this.teamRightPlayingPlayers = teamRightPlayingPlayers;
    }

    public String getTeamLeftPlayingPlayers() {
        return teamLeftPlayingPlayers;
    }

    public void setTeamLeftPlayingPlayers(String teamLeftPlayingPlayers) {
        this.teamLeftPlayingPlayers = teamLeftPlayingPlayers;
    }

    public String getPitchCondition() {
        return pitchCondition;
    }

    public void setPitchCondition(String pitchCondition) {
        this.pitchCondition = pitchCondition;
    }

    public String getFantasyTips() {
        return fantasyTips;
    }

    public void setFantasyTips(String fantasyTips) {
        this.fantasyTips = fantasyTips;
    }

    public void setOtherAppId(String otherAppId) {
        this.otherAppId = otherAppId;
    }

    public String getOtherAppId() {
        return otherAppId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public void setTeamDetail(String teamDetail) {
        this.teamDetail = teamDetail;
    }

    public String getTeamDetail() {
        return teamDetail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamName() {
        return teamName;
    }

    /**
     * Stores the reference as given, so the caller's list and this item share one list.
     */
    public void setScreenshots(List<String> screenshots) {
        this.screenshots = screenshots;
    }

    public List<String> getScreenshots() {
        return screenshots;
    }

    public void setTeamLeftPlayers(String teamLeftPlayers) {
        this.teamLeftPlayers = teamLeftPlayers;
    }

    public String getTeamLeftPlayers() {
        return teamLeftPlayers;
    }

    public void setTeamLeftName(String teamLeftName) {
        this.teamLeftName = teamLeftName;
    }

    public String getTeamLeftName() {
        return teamLeftName;
    }

    public void setTeamRightPlayers(String teamRightPlayers) {
        this.teamRightPlayers = teamRightPlayers;
    }

    public String getTeamRightPlayers() {
        return teamRightPlayers;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamRightName(String teamRightName) {
        this.teamRightName = teamRightName;
    }

    public String getTeamRightName() {
        return teamRightName;
    }

    @Override
    public String toString() {
        return
                "TeamNewsDataItem{" +
                        "other_app_id = '" + otherAppId + '\'' +
                        ",app_name = '" + appName + '\'' +
                        ",team_detail = '" + teamDetail + '\'' +
                        ",id = '" + id + '\'' +
                        ",type = '" + type + '\'' +
                        ",news_id = '" + newsId + '\'' +
                        ",team_name = '" + teamName + '\'' +
                        ",screenshots = '" + screenshots + '\'' +
                        ",team_left_players = '" + teamLeftPlayers + '\'' +
                        ",team_left_name = '" + teamLeftName + '\'' +
                        ",team_right_players = '" + teamRightPlayers + '\'' +
                        ",team_id = '" + teamId + '\'' +
                        ",team_right_name = '" + teamRightName + '\'' +
                        "}";
    }
}
