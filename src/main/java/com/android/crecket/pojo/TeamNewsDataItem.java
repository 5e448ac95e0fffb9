/*
 * Gson model for one team entry tied to news_id and team_id, holding the team name, a description
 * and several player strings: all players, playing players, important players, and the captain and
 * vice captain. Every field is a String with a plain getter and setter, and unlike
 * NewsTeamDataItem the class is not Serializable.
 */
package com.android.crecket.pojo;

import com.google.gson.annotations.SerializedName;

public class TeamNewsDataItem {

    @SerializedName("team_playing_players")
    private String teamPlayingPlayers;

    /**
     * Captain and vice captain share one string field, and nothing in this class splits them
     * apart.
     */
    @SerializedName("team_captain_vicecaptain")
    private String teamCaptainVicecaptain;

    @SerializedName("team_players")
    private String teamPlayers;

    @SerializedName("team_description")
    private String teamDescription;

    @SerializedName("team_important_players")
    private String teamImportantPlayers;

    /**
     * id, team_id and news_id are three separate keys, all held as Strings, so any comparison
     * between them is a text comparison.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("team_id")
    private String teamId;

    @SerializedName("news_id")
    private String newsId;

    @SerializedName("team_name")
    private String teamName;

    /**
     * Setters accept null and store it as is; the getters then return null.
     */
    public void setTeamPlayingPlayers(String teamPlayingPlayers) {
        this.teamPlayingPlayers = teamPlayingPlayers;
    }

    public String getTeamPlayingPlayers() {
        return teamPlayingPlayers;
    }

    public void setTeamCaptainVicecaptain(String teamCaptainVicecaptain) {
        this.teamCaptainVicecaptain = teamCaptainVicecaptain;
    }

    public String getTeamCaptainVicecaptain() {
        return teamCaptainVicecaptain;
    }

    public void setTeamPlayers(String teamPlayers) {
        this.teamPlayers = teamPlayers;
    }

    public String getTeamPlayers() {
        return teamPlayers;
    }

    public void setTeamDescription(String teamDescription) {
        this.teamDescription = teamDescription;
    }

    public String getTeamDescription() {
        return teamDescription;
    }

    public void setTeamImportantPlayers(String teamImportantPlayers) {
        this.teamImportantPlayers = teamImportantPlayers;
    }

    public String getTeamImportantPlayers() {
        return teamImportantPlayers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamId() {
        return teamId;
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
     * Lists all nine fields in declaration order as key = 'value' pairs, and string concatenation
     * prints null for any field that was never set.
     */
    @Override
    public String toString() {
        return
                "TeamNewsDataItem{" +
                        "team_playing_players = '" + teamPlayingPlayers + '\'' +
                        ",team_captain_vicecaptain = '" + teamCaptainVicecaptain + '\'' +
                        ",team_players = '" + teamPlayers + '\'' +
                        ",team_description = '" + teamDescription + '\'' +
                        ",team_important_players = '" + teamImportantPlayers + '\'' +
                        ",id = '" + id + '\'' +
                        ",team_id = '" + teamId + '\'' +
                        ",news_id = '" + newsId + '\'' +
                        ",team_name = '" + teamName + '\'' +
                        "}";
    }
}
