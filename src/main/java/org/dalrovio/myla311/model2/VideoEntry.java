/*
 * Holds one video's metadata as nine strings, including the view count and duration, read from and
 * written to ContentValues under snake_case keys. Every field has a getter and a setter, so a
 * caller can fill an entry piece by piece before writing it, and the class is Serializable.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import java.io.Serializable;

public class VideoEntry implements DatabaseModel, Serializable {

	private String authorName;
	private String fullDescription;
	/**
	 * Kept as text rather than a number, so it is stored and returned exactly as given, without
	 * parsing.
	 */
	private String noOfViews;
	private String publishedDate;
	private String shortDescription;
	private String videoDuration;
	private String videoId;
	/**
	 * Named with URL in capitals; its accessors spell it Url and its column is
	 * video_thumbnail_url.
	 */
	private String videoThumbnailURL;
	private String videoTitle;

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	@Override
	public void fromContentValues(ContentValues values, int flags) {
		// Each key must match the one written in toContentValues; a missing key leaves its field
		// null rather than throwing, since every field is a String.
		videoId = values.getAsString("video_id");
		videoTitle = values.getAsString("video_title");
		authorName = values.getAsString("author_name");
		shortDescription = values.getAsString("short_description");
		fullDescription = values.getAsString("full_description");
		videoThumbnailURL = values.getAsString("video_thumbnail_url");
		noOfViews = values.getAsString("no_of_views");
		publishedDate = values.getAsString("published_date");
		videoDuration = values.getAsString("video_duration");
	}

	public String getAuthorName() {
		return authorName;
	}

	public String getFullDescription() {
		return fullDescription;
	}

	public String getNoOfViews() {
		return noOfViews;
	}

	public String getPublishedDate() {
		return publishedDate;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getVideoDuration() {
		return videoDuration;
	}

	public String getVideoId() {
		return videoId;
	}

	public String getVideoThumbnailUrl() {
		return videoThumbnailURL;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	@Override
	public void setId(Long id) {

	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setFullDescription(String fullDescription) {
		this.fullDescription = fullDescription;
	}

	public void setNoOfViews(String noOfViews) {
		this.noOfViews = noOfViews;
	}

	public void setPublishedDate(String publishedDate) {
		this.publishedDate = publishedDate;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public void setVideoDuration(String videoDuration) {
		this.videoDuration = videoDuration;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoThumbnailUrl(String videoThumbnailURL) {
		this.videoThumbnailURL = videoThumbnailURL;
	}

	@Override
	public void toContentValues(ContentValues values, int flags) {
		// No numeric conversion is done: noOfViews and videoDuration go in as the same strings the
		// setters received.
		values.put("video_id", videoId);
		values.put("video_title", videoTitle);
		values.put("author_name", authorName);
		values.put("short_description", shortDescription);
		values.put("full_description", fullDescription);
		values.put("video_thumbnail_url", videoThumbnailURL);
		values.put("no_of_views", noOfViews);
		values.put("published_date", publishedDate);
		values.put("video_duration", videoDuration);
	}

}
