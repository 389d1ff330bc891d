/*
 * Turns an exception's type, message, stack trace and causes into one string by printing it into
 * an in-memory writer.
 */
package com.ray.util.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtil {

	/**
	 * 异常的完整信息（含堆栈）转成字符串，用于日志
	 */
	public static String getExceptionAllInformation(Exception e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw, true));
		return sw.toString();
	}
}
