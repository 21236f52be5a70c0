/*
 * Static helpers that check user input against regular expressions, mask phone numbers and names,
 * pull or strip parenthesised text, and convert date and duration strings between formats. No
 * state is shared between calls: every method builds its own Pattern or SimpleDateFormat, so calls
 * can be made in any order. Most date converters parse with one pattern and format with another,
 * and on null or unparsable input return null, except formatTime9, which returns the input
 * unchanged.
 */
package com.example.zhixueproject.custom;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The lint suppression covers the many SimpleDateFormat instances built with the device's default
 * locale.
 */
@SuppressLint("SimpleDateFormat")
public class FormatUtil {
	/**
	 * 手机格式验证，限制只能是 1 开头、第二位为 3-9 的十一位电话号码
	 */
	public static boolean isMobileNO(String mobiles) {
		// 手机号码正则表达式
		String telRegex = "[1][3456789]\\d{9}";
		// Null or empty input is rejected first, because String.matches would throw on null.
		if (TextUtils.isEmpty(mobiles))
			return false;
		// matches() needs the whole string to match, so there must be exactly 11 digits, starting
		// with 1 and then 3 to 9: "13912345678" passes, "12912345678" fails.
		return mobiles.matches(telRegex);
	}

	public static boolean isPassword(String pass) {
		if (TextUtils.isEmpty(pass))
			return false;
		// The two lookaheads reject strings made only of digits or only of letters, so 6 to 20
		// alphanumerics must mix both: "abc123" passes, "123456" and "abcdef" fail.
		String strPattern = "(?!^[0-9]*$)(?!^[a-zA-Z]*$)^([a-zA-Z0-9]{6,20})$";
		final Pattern p = Pattern.compile(strPattern);
		final Matcher m = p.matcher(pass);
		return m.matches();
	}
	public static boolean isRealName(String realName) {
		// Accepts either one run of Chinese characters or lowercase words separated by single
		// optional spaces; uppercase letters never match, and there is no empty check, so null
		// input throws.
		String strPattern =   "^([\\u4e00-\\u9fa5]+|([a-z]+\\s?)+)$";
		final Pattern p = Pattern.compile(strPattern);
		final Matcher m = p.matcher(realName);
		return m.matches();
	}
	public static boolean isNickName(String name) {
		if (TextUtils.isEmpty(name))
			return false;
		// Up to 8 Chinese characters, ASCII letters or digits; spaces and punctuation fail.
		String strPattern = "[\\u4e00-\\u9fa5a-zA-Z\\d]{1,8}";
		final Pattern p = Pattern.compile(strPattern);
		final Matcher m = p.matcher(name);
		return m.matches();
	}
	public static boolean isAddressDetail(String param) {
		if (TextUtils.isEmpty(param))
			return false;
		String strPattern = "[\\u4e00-\\u9fa5a-zA-Z\\d]{1,100}";
		final Pattern p = Pattern.compile(strPattern);
		final Matcher m = p.matcher(param);
		return m.matches();
	}
	//正则表达式，取第一个括号内的内容
	public static String expString(String bidName){
		// Lookbehind and lookahead keep the brackets out of the match, and the lazy quantifier
		// stops at the first ")": "A(b)(c)" yields "b"; null if no non-empty pair exists.
		Pattern pattern = Pattern.compile("(?<=\\()(.+?)(?=\\))");
		Matcher matcher = pattern.matcher(bidName);
		if (matcher.find()) {
			return matcher.group();
		}
		return null;
	}

	/**
	 * 获取当前时间属于上午还是下午
	 */
	public static String AmOrPm(){
		int result = Calendar.getInstance().get(Calendar.AM_PM);
		// Calendar.AM_PM is AM before noon in the device's default time zone, so the morning
		// greeting is returned; any time from noon on gets the afternoon one.
		if(result==Calendar.AM){
			return "上午好,";
		}else {
			return    "下午好,";
		}
	}

	/**
	 * 验证身份证号码
	 *
	 * @param idCard 居民身份证号码15位或18位，最后一位可能是数字或字母
	 * @return 验证成功返回true，验证失败返回false
	 */
	public static boolean isIDCard(String idCard) {
		if (idCard == null) {
			return false;
		}
		// The length is checked on the trimmed value, but the regex is applied to the string as
		// given.
		if (idCard.trim().length() == 15) {
			String str = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";  // 验证15位身份证号的正则表达式
			final Pattern p = Pattern.compile(str);
			final Matcher m = p.matcher(idCard);
			return m.matches();
		} else if (idCard.trim().length() == 18) {
			// Only the shape is checked: the first six digits, a year starting 1 to 9, the month
			// and day ranges, three digits and a final digit or uppercase X. No check digit is
			// computed.
			String str = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$"; //验证18位身份证号的正则表达式
			final Pattern p = Pattern.compile(str);
			final Matcher m = p.matcher(idCard);
			return m.matches();
		} else {
			return false;
		}
	}
	public static String removeString(String str) {
		// Full-width brackets become ASCII first so that the single regex can delete every
		// bracketed group: "名称（备注）" becomes "名称".
		if(str.contains("（")){
			str = str.replace("（","(");
		}
		if(str.contains("）")){
			str = str.replace("）",")");
		}
		return  str.replaceAll("\\([^)]*\\)","");
	}
	private static List<String> getContent(String str){
		List<String> ls = new ArrayList<String>();
		Pattern pattern = Pattern.compile("(?<=\\()(.+?)(?=\\))");
		Matcher matcher = pattern.matcher(str);
		while(matcher.find()){
			ls.add(matcher.group());
		}
		return ls;
	}
	public static String getContentActivity(String str){
		List<String> list=getContent(str);
		// Returns the first bracketed text, as expString does, but collects every match first.
		if(list !=null && list.size()>0){
			return list.get(0);
		}
		return  null;
	}

	public static String splitString(String Num){
		String result = "";
		// The loop builds one asterisk for every character except the first and the last.
		for (int i=0;i<Num.length()-2;i++){
			String res="*";
			result+=res;
		}
		String flag= Num.replaceAll(Num.substring(1,Num.length()-1),result);
		if(flag.length()!=11){
			flag =  "(" +flag+")";
		}
		return flag;
	}
	public static String splitString1(String Num){
		String result = "";
		for (int i=0;i<Num.length()-2;i++){
			String res="*";
			result+=res;
		}
		String flag= Num.replaceAll(Num.substring(1,Num.length()-1),result);
		if(flag.length()!=11){
			flag =  ""+flag;
		}
		return flag;
	}
	public static String splitNumber(String Num){
		if(TextUtils.isEmpty(Num)){
			return "";
		}
		// Only 11-character values are masked; any other length comes back unchanged.
		if (Num.length() != 11) {
			return Num;
		}
		String result = "";
		for (int i=0;i<Num.length()-7;i++){
			String res="*";
			result+=res;
		}
		// Characters 3 to 6 become four asterisks: "13912345678" becomes "139****5678".
		String flag= Num.substring(0,3)+result+Num.substring(Num.length()-4);
		if(flag.length()!=11){
			flag =  "(" +flag+")";
		}
		return flag;
	}
	public static String splitName(String name){
		if(TextUtils.isEmpty(name)){
			return "";
		}
		String spName="";
		for (int i=0;i<name.length()-1;i++){
			String res="*";
			spName+=res;
		}
		// All but the last character is masked: "abc" becomes "**c".
		String flag=name.replaceAll(name.substring(0,name.length()-1),spName);
		return flag;
	}
	public static String formatTime(String time){
		if (time == null){
			return null;
		}
		// Fresh formatter instances are made on each call, so no SimpleDateFormat is shared
		// between threads.
		SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat  s2 = new SimpleDateFormat("yyyy年MM月dd日");
		try {
			return s2.format(s1.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return  null;

	}
	public static String formatTime2(String time){
		if (time == null){
			return null;
		}
		SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat  s2 = new SimpleDateFormat("yyyy年MM月dd日");
		try {
			return s2.format(s1.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return  null;

	}
	public static String formatTime3(String time){
		if (time == null){
			return null;
		}
		SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat  s2 = new SimpleDateFormat("yyyy年MM月");
		try {
			return s2.format(s1.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return  null;

	}
	public static String formatTime4(String time){
		if (time == null){
			return null;
		}
		SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat s2 = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
		try {
			return s2.format(s1.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return  null;
	}
	public static String times(String time) {
	        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
	        long lcc=Long.valueOf(time);
	        int i = Integer.parseInt(time);
	        // The string is read as whole seconds since the epoch and scaled to milliseconds; a
	        // value outside the int range makes parseInt throw.
	        String times = sdr.format(new Date(i * 1000L));
	        return times;

	    }
	public static String formatTime5(String time){
		if (time == null){
			return null;
		}
		SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM");
		SimpleDateFormat  s2 = new SimpleDateFormat("M");
		try {
			return s2.format(s1.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return  null;

	}
	public static String formatTime6(String time){
		if (time == null){
			return null;
		}
		SimpleDateFormat s1 = new SimpleDateFormat("yyyy年MM月");
		SimpleDateFormat  s2 = new SimpleDateFormat("yyyy-MM");
		try {
			return s2.format(s1.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return  null;

	}
	public static String formatTime7(String time){
		if (time == null){
			return null;
		}
		SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM");
		SimpleDateFormat  s2 = new SimpleDateFormat("yyyy年");
		try {
			return s2.format(s1.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return  null;

	}
	public static String formatTime8(String time){
		if (time == null){
			return null;
		}
		SimpleDateFormat s1 = new SimpleDateFormat("yyyy年MM月dd日");
		SimpleDateFormat  s2 = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return s2.format(s1.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return  null;

	}
	public static String formatTime9(String time){
		if (time == null){
			return null;
		}
		SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat  s2 = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");
		try {
			return s2.format(s1.parse(time));
		} catch (ParseException e) {
			// Fallback for values without seconds; if both parses fail the original string is
			// returned.
			SimpleDateFormat s3 =new SimpleDateFormat("yyyy-MM-dd HH:mm");
			SimpleDateFormat  s4 = new SimpleDateFormat("yyyy-MM-dd\nHH:mm");
			try {
				return s4.format(s3.parse(time));
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}
		return  time;

	}
	public static String formatTimeshi(String time){
		if(time == null){
			return null;
		}
		// Keeps the first ten characters, the yyyy-MM-dd part of a timestamp; shorter input
		// throws.
		return  time.substring(0,10);
	}
	@SuppressLint("DefaultLocale")
	public static String formatDuring(long mss) {
		// Example: 90061000 ms is 1 day, 1 h, 1 min and 1 s, giving "01天01时01分01秒"; under one day
		// the day field is dropped, as in "01时01分01秒".
		long days = mss / (1000 * 60 * 60 * 24);
		long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
		long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
		long seconds = (mss % (1000 * 60)) / 1000;

		String Strdays = String.format("%02d", days);
		String Strhours = String.format("%02d", hours);
		String Strminutes = String.format("%02d", minutes);
		String Strseconds = String.format("%02d", seconds);

		if (days <= 0) {
			return Strhours + "时" + Strminutes + "分" + Strseconds + "秒";
		}
		return Strdays+"天"+ Strhours + "时" + Strminutes + "分" + Strseconds + "秒";
	}

	/**
	 * 天时分转秒
	 */
	public static long formatSecondHour(String time){
		long s ;
		// Requires the 天, 时, 分 and 秒 markers in that order: "1天2时3分4秒" gives 86400 + 7200 + 180 +
		// 4 = 93787.
		int d  = Integer.parseInt(time.substring(0, time.indexOf("天")));
		s= d * 24 * 3600;
		s += (Integer.parseInt(time.substring(time.indexOf("天") + 1, time.indexOf("时"))))*3600;
		s+=Integer.parseInt(time.substring(time.indexOf("时") + 1, time.indexOf("分")))*60;
		s+=Integer.parseInt(time.substring(time.indexOf("分") + 1, time.indexOf("秒")));
		return s;
	}
	/**
	 * 时分转秒
	 */
	public static long formatSecond(String time){
		// Same parsing without a day part: "1时1分1秒" gives 3661.
		long s =Integer.parseInt(time.substring(0, time.indexOf("时")))*3600;
		s+=Integer.parseInt(time.substring(time.indexOf("时") + 1, time.indexOf("分")))*60;
		s+=Integer.parseInt(time.substring(time.indexOf("分") + 1, time.indexOf("秒")));
		return s;
	}
	public static int compareDate(String DATE1,String DATE2) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() > dt2.getTime()) {
				return 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				return -1;
			} else {
				return 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// A parse failure also returns 0, so 0 does not prove the two dates are equal.
		return 0;
	}

}
