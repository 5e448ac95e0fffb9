/*
 * Gson model for one entry in a list of apps, mapping app_icon, app_link, app_name and id to
 * string fields with getters and setters.
 */
package com.android.crecket.pojo;

import com.google.gson.annotations.SerializedName;

public class MoreAppDataItem {

	/**
	 * This field keeps the snake_case JSON name, so its accessors are getApp_icon and setApp_icon
	 * rather than camelCase.
	 */
	@SerializedName("app_icon")
	private String app_icon;
	@SerializedName("app_link")
	private String appLink;
	@SerializedName("app_name")
	private String appName;
	@SerializedName("id")
	private String id;

	public String getApp_icon() {
		return app_icon;
	}

	public void setApp_icon(String app_icon) {
		this.app_icon = app_icon;
	}

	public void setAppLink(String appLink){
		this.appLink = appLink;
	}

	public String getAppLink(){
		return appLink;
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

	@Override
 	public String toString(){
		return 
			"TeamNewsDataItem{" + 
			"app_link = '" + appLink + '\'' + 
			",app_name = '" + appName + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
