/*
 * A public class with no fields, constructors or methods.
 */
package com.talvorix.parent.Interactiveteaching.analysis;

public class FramgentAnalysisQuestion {
}
