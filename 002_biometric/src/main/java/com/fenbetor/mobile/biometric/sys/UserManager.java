/*
 * Holds a single process-wide current user that callers set and read back. The user is null until
 * setUser runs, and each User keeps its login name and code fixed once made.
 */
package com.fenbetor.mobile.biometric.sys;

/**
 * 当前用户：调用方传入的登录名与验证码
 */
public class UserManager {

	private static final UserManager instance = new UserManager();

	private User user;

	public static UserManager getInstance() {
		return instance;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public static class User {
		private final String loginname;
		private final String vcode;

		public User(String loginname, String vcode) {
			this.loginname = loginname;
			this.vcode = vcode;
		}

		public String getLoginname() {
			return loginname;
		}

		public String getVcode() {
			return vcode;
		}
	}
}
