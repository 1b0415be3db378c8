/*
 * Holds the values one login or phone-binding exchange needs, such as phone number, check code,
 * token and user ids. It sends itself through FixController to request a code, check binding, log
 * in or bind a mobile. Most getters turn a null field into an empty string so callers can use the
 * text directly, while toString prints the raw fields. Each request method returns at once, and
 * any reply goes to the caller's listener rather than back into this bean.
 */
package com.lanroren.fixingman.model.bean;

import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.response.BaseResponse;

public class LoginBean {
	private String user_id;
	private String login_token;
	/**
	 * Preset, so a freshly built bean already carries this value in any request that reads it;
	 * after setType(null), getType returns an empty string.
	 */
	private String type = "2";
	private String checkCode;
	private String phoneNum;
	/**
	 * Preset default, used unless setNationCode replaces it before a request.
	 */
	private String nationCode = "86";
	private String user_info;
	private String auth_user_id;
	private String error;
	private String imgHead;
	private String name;
	private String invite_code;
	private String is_reg;

	/**
	 * Unlike most getters here, this returns null unchanged when the field was never set;
	 * getInvite_code behaves the same.
	 */
	public String getIs_reg() {
		return is_reg;
	}

	public void setIs_reg(String is_reg) {
		this.is_reg = is_reg;
	}

	public String getName() {
		return name == null ? "" : name;
	}

	/**
	 * Returns this so name and image can be set in one chained expression; setImgHead works the
	 * same way.
	 */
	public LoginBean setName(String name) {
		this.name = name;
		return this;
	}

	public String getImgHead() {
		return imgHead == null ? "" : imgHead;
	}

	public LoginBean setImgHead(String imgHead) {
		this.imgHead = imgHead;
		return this;
	}

	public String getInvite_code() {
		return invite_code;
	}

	public void setInvite_code(String invite_code) {
		this.invite_code = invite_code;
	}

	public String getError() {
		return error == null ? "" : error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getType() {
		return type == null ? "" : type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUser_info() {
		return user_info == null ? "" : user_info;
	}

	public void setUser_info(String user_info) {
		this.user_info = user_info;
	}

	public String getAuth_user_id() {
		return auth_user_id == null ? "" : auth_user_id;
	}

	public void setAuth_user_id(String auth_user_id) {
		this.auth_user_id = auth_user_id;
	}

	public String getCheckCode() {
		return checkCode == null ? "" : checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public String getPhoneNum() {
		return phoneNum == null ? "" : phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getNationCode() {
		return nationCode == null ? "" : nationCode;
	}

	public void setNationCode(String nationCode) {
		this.nationCode = nationCode;
	}

	public String getUser_id() {
		return user_id == null ? "" : user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getLogin_token() {
		return login_token == null ? "" : login_token;
	}

	public void setLogin_token(String login_token) {
		this.login_token = login_token;
	}

	/**
	 * Passes the whole bean, so phoneNum, nationCode and the other fields must be set before this
	 * call; checkBinding, login and mobileBinding below do the same.
	 */
	public void getVerificationCode(final RetrofitListener<BaseResponse> listener) {
		FixController.getVerificationCode(this, listener);
	}

	public void checkBinding(final RetrofitListener<BaseResponse> listener) {
		FixController.checkBinding(this, listener);
	}

	public void login(final RetrofitListener<BaseResponse> listener) {
		FixController.login(this, listener);
	}

	public void mobileBinding(final RetrofitListener<BaseResponse> listener) {
		FixController.mobileBinding(this, listener);
	}

	/**
	 * Sends only the raw user_id field, not getUser_id(), so an unset id is passed as null rather
	 * than an empty string.
	 */
	public void getDefaultAddress(final RetrofitListener<BaseResponse> listener) {
		FixController.getDefaultAddress(user_id, listener);
	}

	@Override
	public String toString() {
		return "LoginBean{" +
				"user_id='" + user_id + '\'' +
				", login_token='" + login_token + '\'' +
				", type='" + type + '\'' +
				", checkCode='" + checkCode + '\'' +
				", phoneNum='" + phoneNum + '\'' +
				", nationCode='" + nationCode + '\'' +
				", user_info='" + user_info + '\'' +
				", auth_user_id='" + auth_user_id + '\'' +
				", error='" + error + '\'' +
				", imgHead='" + imgHead + '\'' +
				", name='" + name + '\'' +
				", invite_code='" + invite_code + '\'' +
				", is_reg='" + is_reg + '\'' +
				'}';
	}
}
