/*
 * Models a user's rating with a summary, a comment and user identity, kept in its own rating table
 * whose creation SQL it also supplies. The column names in getCreateTableSql match the keys used
 * by fromContentValues and toContentValues, so a change to one means changing all three. A new
 * object is stamped with the current time as text; loading from the database replaces that stamp
 * with the stored one, and uri is kept only in memory.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;
import android.net.Uri;

import app.database.DatabaseModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RatingFeedback implements DatabaseModel {

	/**
	 * Shared by all instances. Its fixed-width pattern of year-month-day followed by 24-hour time
	 * sorts as text in time order, and Locale.US keeps the digits the same whatever the device
	 * locale.
	 */
	protected static final SimpleDateFormat dateFormat =
			new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss", Locale.US );

	private Long id;
	private float rating;
	private String summary, comment, userId, userName;
	private String dateTime = dateFormat.format( new Date() );  //creation time, saved with the rating
	private Uri uri;

	@Override
	public void fromContentValues( ContentValues contentValues, int version ) {

		id = contentValues.getAsLong( "id" );
		// The rating key must be present, because the Float is unboxed into the primitive field.
		rating = contentValues.getAsFloat( "rating" );
		summary = contentValues.getAsString( "summary" );
		comment = contentValues.getAsString( "comment" );
		userId = contentValues.getAsString("user_id");
		userName = contentValues.getAsString( "user_name" );
		dateTime = contentValues.getAsString( "date_time" );

	}

	@Override
	public void toContentValues( ContentValues contentValues, int version ) {

		// The id is left out so the AUTOINCREMENT primary key assigns it on insert.
		contentValues.put( "rating", rating );
		contentValues.put( "summary", summary );
		contentValues.put( "comment", comment );
		contentValues.put( "user_id", userId );
		contentValues.put( "user_name", userName );
		contentValues.put( "date_time", dateTime );

	}

	@Override
	public void setId( Long id ) {

		this.id = id;

	}
	
	public String getComment() {
		return comment;
	}


	public String getDateTime() {
		return dateTime;
	}

	public float getRating() {
		return rating;
	}

	public Uri getUri() {
		return uri;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}
	
	/**
	 * @param comment
	 *            the comment to set
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setRating( float rating ) {
		this.rating = rating;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setUri( Uri uri ) {
		this.uri = uri;
	}

	public void setUserId( String userId ) {
		this.userId = userId;
	}

	public void setUserName( String userName ) {
		this.userName = userName;
	}

	public static String getTableName() {

		return "rating";

	}


	public static String getCreateTableSql() {

		// The float rating goes into a DOUBLE column, and the timestamp is stored as VARCHAR text.
		String sql = "CREATE TABLE " + getTableName() + " ( " + "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"rating DOUBLE, " + "summary VARCHAR, " + "comment TEXT, " + "user_id VARCHAR, "
				+ "user_name VARCHAR, " + "date_time VARCHAR);";
		return sql;
	

}
}
