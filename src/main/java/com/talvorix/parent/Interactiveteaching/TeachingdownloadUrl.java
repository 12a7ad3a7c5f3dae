package com.talvorix.parent.Interactiveteaching;

/**
 * The data of a successful download (buy) request. The screens only need to know it came, so it
 * reads no field of it.
 */
public class TeachingdownloadUrl {
}
