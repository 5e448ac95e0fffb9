/*
 * Gson model for one news entry: four @SerializedName fields map the feed's snake_case keys to
 * camelCase properties with plain getters and setters. It also carries an ImageLoader that is not
 * one of the feed's keys, with a ViewImage fallback when none was set.
 */
package com.android.crecket.pojo;

import com.android.crecket.interfaces.ImageLoader;
import com.android.crecket.utility.ViewImage;
import com.google.gson.annotations.SerializedName;

public class CricketDataItem {

	@SerializedName("id")
	private String id;
	@SerializedName("news_description")
	private String newsDescription;
	@SerializedName("news_title")
	private String newsTitle;
	@SerializedName("news_image")
	private String newsImage;



	/**
	 * Loader chosen by the caller through setImageLoader; it may stay null, which getImageLoader
	 * covers.
	 */
	private ImageLoader imageLoader;

	public ImageLoader getImageLoader() {
		// While no loader is set, each call builds a fresh ViewImage and leaves the field null, so
		// two calls return different instances.
		if (imageLoader == null){
			return new ViewImage();
		}
		return imageLoader;
	}

	public void setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	public void setNewsImage(String newsImage){
		this.newsImage = newsImage;
	}

	public String getNewsImage(){
		return newsImage;
	}

	public void setNewsDescription(String newsDescription){
		this.newsDescription = newsDescription;
	}

	public String getNewsDescription(){
		return newsDescription;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setNewsTitle(String newsTitle){
		this.newsTitle = newsTitle;
	}

	public String getNewsTitle(){
		return newsTitle;
	}

	@Override
 	public String toString(){
		return 
			"TeamNewsDataItem{" + 
			"news_image = '" + newsImage + '\'' + 
			",news_description = '" + newsDescription + '\'' + 
			",id = '" + id + '\'' + 
			",news_title = '" + newsTitle + '\'' + 
			"}";
		}
}
