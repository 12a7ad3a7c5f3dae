/*
 * Empty marker annotation; with default retention, runtime reflection cannot see it.
 */
package com.talvorix.parent.Interactiveteaching.richtext;

public @interface RichType{}
