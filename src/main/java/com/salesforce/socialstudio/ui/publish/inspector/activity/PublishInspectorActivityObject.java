/*
 * Holds one inspector activity row: title, detail line, image resource id, date and an optional
 * message. All values are set only at construction and are read through getters by the list
 * adapter.
 */
package com.salesforce.socialstudio.ui.publish.inspector.activity;

import java.util.Date;

/**
 * A single entry displayed in the publishing inspector activity list.
 */
public class PublishInspectorActivityObject {

	private String mTitle;
	private String mDetail;
	private int mImage;
	private Date mDate;
	private String mMessage;

	public PublishInspectorActivityObject(String title, String detail, int image, Date date) {
		this.mTitle = title;
		this.mDetail = detail;
		this.mImage = image;
		this.mDate = date;
	}
	
	/**
	 * Chains to the four-argument constructor, then sets the message; rows built with four
	 * arguments keep a null message.
	 */
	public PublishInspectorActivityObject(String title, String detail, int image, Date date, String message) {
		this(title, detail, image, date);
		this.mMessage = message;
	}

	public String getTitle() {
		return mTitle;
	}
	
	public String getDetail() {
		return mDetail;
	}
	
	public int getImageResource() {
		return mImage;
	}
	
	public Date getDate() {
		return mDate;
	}

	public String getMessage() {
		return mMessage;
	}
}
