package com.garmetia.personalstat.model;

/**
 * 注册信息实体类
 *
 */
public final class RegisterInfo {
	/**
	 * All four fields stay null until their setters are called.
	 */
	private String userName;
	private String nickName;
	private String password;
	/**
	 * confirmPassword has a setter but no getter, so a stored confirmPassword cannot be read back
	 * through this class.
	 */
	private String confirmPassword;
	
	/**
	 * Getter for <code>userName</code> property.
	 * @return Returns the userName.
	 */
	public final String getUserName() {
		return this.userName;
	}

	/**
	 * Setter for <code>userName</code> property.
	 * @param userName the userName to set.
	 */
	public final void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Getter for <code>nickName</code> property.
	 * @return Returns the nickName.
	 */
	public final String getNickName() {
		return this.nickName;
	}

	/**
	 * Setter for <code>nickName</code> property.
	 * @param nickName the nickName to set.
	 */
	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * Getter for <code>password</code> property.
	 * @return Returns the password.
	 */
	public final String getPassword() {
		return this.password;
	}

	/**
	 * Setter for <code>password</code> property.
	 * @param password the password to set.
	 */
	public final void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Setter for <code>confirmPassword</code> property.
	 * @param confirmPassword the confirmPassword to set.
	 */
	public final void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}
}
