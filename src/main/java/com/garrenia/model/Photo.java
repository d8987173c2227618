/*
 * Holds a photo id and its full-size and thumbnail URLs as strings; it has no JSON helpers, and
 * every field stays null until set.
 */
package com.garrenia.model;

public class Photo {
	private String ImageUrl;
	private String PhotoId;
	private String ThumbnailUrl;

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getPhotoId() {
		return PhotoId;
	}

	public String getThumbnailUrl() {
		return ThumbnailUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public void setPhotoId(String photoId) {
		PhotoId = photoId;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		ThumbnailUrl = thumbnailUrl;
	}

}
