package com.utils;

/**
 * The keys of the player JSON and the message codes that DashBoard.uiHandler reads.
 */
public final class Keys {
	public static final String idKey = "_id";
	public static final String chipsKey = "chips";
	public static final String levelKey = "level";
	public static final String durationKey = "duration";
	public static final String gamesKey = "games";
	public static final String tagKey = "tag";
	/**
	 * What codes for DashBoard.uiHandler; they must differ from its other codes, such as 1022 or
	 * 7777.
	 */
	public static final int timerMessage = 4001;
	public static final int exitMessage = 4002;
}
