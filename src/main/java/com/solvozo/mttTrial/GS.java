/*
 * Holds app-wide mutable static settings and debug state that all callers share; the class cannot
 * be instantiated.
 */
package com.solvozo.mttTrial;

import java.util.ArrayList;

public class GS {
	private GS() {
		throw new AssertionError();
	}
	public static String versionName = "";
	public static String syncString = "";
	public static boolean inLockMode = false;
	public static ArrayList<String> debugBox =new ArrayList<String>();
	public static String userEmailaddress = "android@mail.example";
	public static int legCount = 0;
	public static int mapType = 1;
	/**
	 * Ignores its argument, calls start on PSActivity.mpGood and always returns 4.
	 */
	public static int myMethod(String myString) {
		PSActivity.mpGood.start();
		return 4;
	}
}
