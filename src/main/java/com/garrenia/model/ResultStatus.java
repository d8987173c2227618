/*
 * Reads the boolean Result flag from a JSON object; if the Result key is missing, the flag stays
 * false.
 */
package com.garrenia.model;

public class ResultStatus {
	public boolean Result;

	public static ResultStatus fromJson(String json) {
		return app.util.MiscUtils.getGson().fromJson(json, ResultStatus.class);
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

}
