/*
 * Carries one feed post as five strings that move between ContentValues and callers.
 * fromContentValues and toContentValues use the same feed_ keys, so a row read and written back
 * keeps its values, and the setters let a caller build a post field by field before writing it.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class FeedItem implements DatabaseModel {

	private String createdAt;
	private String name;
	private String postText;
	private String screenName;
	private String tweetId;

	@Override
	public void fromContentValues(ContentValues values, int flags) {
		// Field names differ from the keys: name is stored as feed_poster, postText as feed_text
		// and tweetId as feed_id.
		name = values.getAsString("feed_poster");
		postText = values.getAsString("feed_text");
		createdAt = values.getAsString("feed_created_at");
		screenName = values.getAsString("feed_screen_name");
		tweetId = values.getAsString("feed_id");
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getName() {
		return name;
	}

	public String getPostText() {
		return postText;
	}

	public String getScreenName() {
		return screenName;
	}

	public String getTweetId() {
		return tweetId;
	}

	@Override
	public void setId(Long id) {

	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPostText(String postText) {
		this.postText = postText;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void setTweetId(String tweetId) {
		this.tweetId = tweetId;
	}

	@Override
	public void toContentValues(ContentValues values, int flags) {
		// These keys must match the ones read in fromContentValues, or a written post reads back
		// with null fields.
		values.put("feed_poster", name);
		values.put("feed_text", postText);
		values.put("feed_created_at", createdAt);
		values.put("feed_screen_name", screenName);
		values.put("feed_id", tweetId);
	}

}
