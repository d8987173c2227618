/*
 * Represents one relationship option (id, description and status) that is read singly or as a list
 * from JSON and written back through the shared Gson from MiscUtils.
 */
package com.garrenia.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Relationship {
	private String RelationshipDesc;
	private int RelationshipId;
	private int Status;

	public static Relationship fromJson(String json) {
		return app.util.MiscUtils.getGson().fromJson(json, Relationship.class);
	}

	public static List<Relationship> toList(String json) {
		return app.util.MiscUtils.getGson().fromJson(json,
				new TypeToken<ArrayList<Relationship>>() {
				}.getType());
	}

	public String getRelationshipDesc() {
		return RelationshipDesc;
	}

	public int getRelationshipId() {
		return RelationshipId;
	}

	public int getStatus() {
		return Status;
	}

	public void setRelationshipDesc(String relationshipDesc) {
		RelationshipDesc = relationshipDesc;
	}

	public void setRelationshipId(int relationshipId) {
		RelationshipId = relationshipId;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String toJson() {
		return app.util.MiscUtils.getGson().toJson(this);
	}

	/**
	 * Returns just the description, so code that turns a Relationship into text shows that label.
	 * With no RelationshipDesc the result is null, which string concatenation prints as "null".
	 */
	@Override
	public String toString() {
		return RelationshipDesc;
	}

}
