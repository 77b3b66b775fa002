package com.alvanex;

/**
 * Different sort of tags to record Log message.
 * 
 * 
 */
public enum LogTag {
	/**
	 * Declaration order sets ordinal(), so appending keeps existing ordinals unchanged.
	 */
	INIT, NORMAL, NET, DB
}
