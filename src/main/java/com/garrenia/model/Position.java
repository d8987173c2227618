/*
 * Converts position records, each a name with its own id and a corporate id, to and from JSON
 * through the shared Gson from MiscUtils: fromJson reads one object, toList reads an array, and
 * toJson writes one.
 */
package com.garrenia.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class Position {
	private int CorporateId;
	private String Position;
	private int PositionId;

	public static Position fromJson(String json) {
		return app.util.MiscUtils.getGson().fromJson(json, Position.class);
	}

	/**
	 * The TypeToken keeps the List<Position> element type past erasure, so Gson builds Position
	 * objects.
	 */
	public static List<Position> toList(String json) {
		return app.util.MiscUtils.getGson().fromJson(json,
				new TypeToken<List<Position>>() {
				}.getType());
	}

	public int getCorporateId() {
		return CorporateId;
	}

	public String getPosition() {
		return Position;
	}

	public int getPositionId() {
		return PositionId;
	}

	public void setCorporateId(int corporateId) {
		CorporateId = corporateId;
	}

	public void setPosition(String position) {
		Position = position;
	}

	public void setPositionId(int positionId) {
		PositionId = positionId;
	}

	public String toJson() {
		return app.util.MiscUtils.getGson().toJson(this);
	}

}
