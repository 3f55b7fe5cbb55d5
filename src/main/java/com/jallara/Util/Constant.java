/*
 * Converts text to a Calendar and back, building a new SimpleDateFormat from the given pattern on
 * each call.
 */
package com.jallara.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Constant {
	public static Calendar StringToCalendar(String pattern, String value) throws ParseException{
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// Strict parsing makes a day 31 in a 30-day month throw ParseException rather than roll
		// into the next month.
		format.setLenient(false);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(format.parse(value));
		return calendar;
	}
	
	public static String CalendarToString(String pattern, Calendar calendar){
		return new SimpleDateFormat(pattern).format(calendar.getTime());
	}
}
