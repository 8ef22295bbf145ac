/*
 * Process-wide singleton that carries one face session's state: the list of captured photos, the
 * result map and message, the card number and the type. SplashActivity sets the type to 1 for
 * check and 2 otherwise.
 */
package com.fenbetor.mobile.biometric.face.processor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 采集的照片与比对结果
 */
public class ResultManager {

	private static final ResultManager instance = new ResultManager();

	private final List<byte[]> getphotos = new ArrayList<byte[]>();
	private Map<?, ?> result;
	private String message;
	private String cardno;
	private int type;

	public static ResultManager getInstance() {
		return instance;
	}

	/**
	 * Returns the live list, so callers add and clear photos in place.
	 */
	public List<byte[]> getGetphotos() {
		return getphotos;
	}

	public Map<?, ?> getResult() {
		return result;
	}

	public void setResult(Map<?, ?> result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
