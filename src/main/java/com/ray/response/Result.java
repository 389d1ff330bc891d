/*
 * Response envelope built only through the static factories, because the constructor is private
 * and there are no setters. The OK factories fix the code at 200. The fail factories use 500
 * unless a code is passed in.
 */
package com.ray.response;

import java.io.Serializable;

/**
 * 统一返回结果：状态码、提示信息和结果数据
 */
public class Result<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int OK_CODE = 200;
	public static final int FAIL_CODE = 500;

	private int code;

	private String message;

	private T result;

	private Result(int code, String message, T result) {
		this.code = code;
		this.message = message;
		this.result = result;
	}

	public static <T> Result<T> OK(T result) {
		return new Result<>(OK_CODE, "success", result);
	}

	public static <T> Result<T> OK(String message, T result) {
		return new Result<>(OK_CODE, message, result);
	}

	public static <T> Result<T> fail(String message) {
		return new Result<>(FAIL_CODE, message, null);
	}

	public static <T> Result<T> fail(String message, T result) {
		return new Result<>(FAIL_CODE, message, result);
	}

	/**
	 * This is the only factory that takes a code. Passing 200 here gives a result whose isOk is
	 * true even though fail built it.
	 */
	public static <T> Result<T> fail(int code, String message) {
		return new Result<>(code, message, null);
	}

	/**
	 * Success depends on the code alone, not on whether result is null, so OK(null) still counts
	 * as success.
	 */
	public boolean isOk() {
		return code == OK_CODE;
	}

	/**
	 * Gives the same answer as isOk.
	 */
	public boolean isSuccess() {
		return isOk();
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public T getResult() {
		return result;
	}
}
