package com.fenbetor.mobile.biometric.face.processor;

/**
 * 调用方请求的参数
 */
public class RequestManager {

	// 验证的人的卡号
	public static String cardno;
}
