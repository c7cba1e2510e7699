/*
 * Groups tag names into four lists (language, style, emotion, theme); with getters only, a list is
 * null until filled.
 */
package com.ixlevo.tingshuo.model;

import java.util.List;

/**
 * The tag names of each kind, from /tags.
 */
public class Tags {
	private List<String> language;
	private List<String> style;
	private List<String> emotion;
	private List<String> theme;

	public List<String> getLanguage() {
		return language;
	}

	public List<String> getStyle() {
		return style;
	}

	public List<String> getEmotion() {
		return emotion;
	}

	public List<String> getTheme() {
		return theme;
	}
}
