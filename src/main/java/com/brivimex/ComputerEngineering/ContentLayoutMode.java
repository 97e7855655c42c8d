/*
 * A single-value enum passed to WebViewLifecycle.setup, which never reads it.
 */
package com.brivimex.ComputerEngineering;

/**
 * What WebViewLifecycle adds to an activity's content layout; NONE adds nothing.
 */
public enum ContentLayoutMode {
	NONE
}
