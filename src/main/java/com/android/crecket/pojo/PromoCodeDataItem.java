/*
 * Gson model for one promotional entry, mapping app_desc, app_link, app_name, id, invite_code and
 * app_image to string fields. Like CricketDataItem, it also holds an ImageLoader outside the
 * feed's keys and falls back to a new ViewImage when none was given.
 */
package com.android.crecket.pojo;

import com.android.crecket.interfaces.ImageLoader;
import com.android.crecket.utility.ViewImage;
import com.google.gson.annotations.SerializedName;

public class PromoCodeDataItem {

	@SerializedName("app_desc")
	private String appDesc;
	@SerializedName("app_link")
	private String appLink;
	@SerializedName("app_name")
	private String appName;
	@SerializedName("id")
	private String id;
	/**
	 * The invite code is stored exactly as received; no formatting or checks happen here.
	 */
	@SerializedName("invite_code")
	private String inviteCode;

	@SerializedName("app_image")
	private String appImage;

	/**
	 * Set by the caller through setImageLoader and null until then.
	 */
	private ImageLoader imageLoader;

	public ImageLoader getImageLoader() {
		// A fallback ViewImage is built on every call while the field is null and is never stored,
		// so repeated calls yield separate instances until setImageLoader is called.
		if (imageLoader == null){
			return new ViewImage();
		}
		return imageLoader;
	}

	public void setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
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

	public void setAppDesc(String appDesc){
		this.appDesc = appDesc;
	}

	public String getAppDesc(){
		return appDesc;
	}

	public void setInviteCode(String inviteCode){
		this.inviteCode = inviteCode;
	}

	public String getInviteCode(){
		return inviteCode;
	}

	public void setAppImage(String appImage) {
		this.appImage = appImage;
	}

	public String getAppImage() {
		return appImage;
	}

	@Override
 	public String toString(){
		return 
			"TeamNewsDataItem{" + 
			"app_link = '" + appLink + '\'' + 
			",app_name = '" + appName + '\'' + 
			",id = '" + id + '\'' + 
			",app_desc = '" + appDesc + '\'' + 
			",invite_code = '" + inviteCode + '\'' + 
			",app_image = '" + appImage + '\'' +
			"}";
		}
}
