/*
 * Decoded result of a macro run, holding one entry per action under the JSON key "results", and
 * summing those entries up. The failure count decides between success, partial failure and full
 * failure. The messages of failed actions are joined into one sentence-like string.
 */
package com.salesforce.socialstudio.core.rest.services.engage.macros;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.BaseEvent;
import com.salesforce.socialstudio.core.rest.models.engage.macro.execute.ExecuteMacroResult;

import java.util.List;

public class ExecuteEngageMacroResponse extends BaseEvent {

	public enum Result {
		MACRO_SUCCESS,
		MACRO_PARTIAL_FAILURE,
		MACRO_FULL_FAILURE
	}

	@SerializedName("results")
	private List<ExecuteMacroResult> mMacroResults;

	public List<ExecuteMacroResult> getMacroResults() {
		return mMacroResults;
	}

	/**
	 * Zero failures, including a missing or empty list, means success. For example, 1 failure out
	 * of 3 actions gives partial failure, and 3 out of 3 gives full failure.
	 */
	public Result getResult() {
		Result result = Result.MACRO_SUCCESS;

		int numberOfFailedAction = getNumberOfFailedAction();
		if (numberOfFailedAction > 0) {
			if (numberOfFailedAction == mMacroResults.size()) {
				result = Result.MACRO_FULL_FAILURE;
			} else {
				result =  Result.MACRO_PARTIAL_FAILURE;
			}
		}

		return result;
	}

	public int getNumberOfFailedAction() {
		int result = 0;
		if (mMacroResults != null && mMacroResults.size() > 0) {
			for (ExecuteMacroResult macroResult : mMacroResults) {
				if (!macroResult.isSuccessful()) {
					result++;
				}
			}
		}
		return result;
	}

	public int getTotalNumberOfActions() {
		return mMacroResults != null ? mMacroResults.size() : 0;
	}

	public String getErrors() {
		String result = "";

		if (mMacroResults != null && mMacroResults.size() > 0) {
			for (ExecuteMacroResult macroResult : mMacroResults) {
				// A failed action with no message is counted by getNumberOfFailedAction but adds
				// nothing here, so the text can list fewer errors than that count.
				if (!macroResult.isSuccessful() && macroResult.getError() != null) {
					result = result.concat(macroResult.getError()).concat(", ");
				}
			}
		}

		//Strip last comma, and add a period
		if (result.length() > 0) {
			// Errors "A" and "B" build "A, B, "; cutting the last two characters and appending a
			// period yields "A, B.".
			result = result.substring(0, result.length() - 2);
			result = result.concat(".");
		}
		return result;
	}
}
