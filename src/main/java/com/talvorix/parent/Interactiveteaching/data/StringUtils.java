package com.talvorix.parent.Interactiveteaching.data;

/**
 * The question views' name for the shared text helpers in Utils.StringUtils.
 */
public class StringUtils extends com.talvorix.parent.Utils.StringUtils {
}
