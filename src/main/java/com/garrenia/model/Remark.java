/*
 * Carries one remark on a goal (its text, ids, author User and creation date) and converts it to
 * and from JSON through the shared Gson from MiscUtils. Each field's @SerializedName pins the
 * PascalCase key, so the Java names can stay camelCase.
 */
package com.garrenia.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class Remark {
	@SerializedName("CreatedDate")
	private DateTime createdDate;

	@SerializedName("GoalId")
	private long goalId;

	@SerializedName("RemarkId")
	private long remarkId;

	@SerializedName("Remarks")
	private String remarks;

	/**
	 * createdDate and user have getters but no setter here, so they are set by fromJson or toList.
	 */
	@SerializedName("User")
	private User user;

	public static Remark fromJson(String json) {
		return app.util.MiscUtils.getGson().fromJson(json, Remark.class);
	}

	public static List<Remark> toList(String json) {
		return app.util.MiscUtils.getGson().fromJson(json,
				new TypeToken<ArrayList<Remark>>() {
				}.getType());
	}

	public DateTime getCreatedDate() {
		return createdDate;
	}

	public long getGoalId() {
		return goalId;
	}

	public long getRemarkId() {
		return remarkId;
	}

	public String getRemarks() {
		return remarks;
	}

	public User getUser() {
		return user;
	}

	public void setGoalId(long goalId) {
		this.goalId = goalId;
	}

	public void setRemarkId(long remarkId) {
		this.remarkId = remarkId;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String toJson() {
		return app.util.MiscUtils.getGson().toJson(this);
	}

}
