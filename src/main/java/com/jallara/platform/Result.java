/*
 * Splits an Alipay result string on semicolons and keeps the resultStatus and result values; any
 * other part, such as memo, is ignored.
 */
package com.jallara.platform;

/**
 * Alipay的支付结果：resultStatus={9000};memo={...};result={...}
 */
public class Result {
	public String resultStatus;
	public String result;
	
	public Result(String rawResult) {
		for (String part : rawResult.split(";")) {
			// resultStatus must be tested before result, since a resultStatus part also starts
			// with "result".
			if (part.startsWith("resultStatus")) {
				resultStatus = getValue(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = getValue(part, "result");
			}
		}
	}
	
	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Takes the text between "key={" and the last "}": "resultStatus={9000}" gives "9000".
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}
}
