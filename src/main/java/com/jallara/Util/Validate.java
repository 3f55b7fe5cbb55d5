/*
 * Holds a static validate method that takes a type and content string and leaves both untouched.
 */
package com.jallara.Util;

public class Validate {
	public static void validate(String type, String content){
	}
}
