/*
 * Response with a list of PlayOuting items and two int values, resultCount and resultType.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.PlayOuting;

import java.util.List;

public class PlayOutingListResponse extends BaseResponse {
	/**
	 * An int here, unlike the String resultCount used by other holders in this package; both ints
	 * read 0 while unset.
	 */
	private int resultCount;
	private int resultType;
	
	/**
	 * Not initialised, so it may be null.
	 */
	private List<PlayOuting> result;
	

	public int getResultCount() {
		return resultCount;
	}

	public void setResultCount(int resultCount) {
		this.resultCount = resultCount;
	}

	public List<PlayOuting> getResult() {
		return result;
	}

	public void setResult(List<PlayOuting> result) {
		this.result = result;
	}

	public int getResultType() {
		return resultType;
	}

	public void setResultType(int resultType) {
		this.resultType = resultType;
	}
}
