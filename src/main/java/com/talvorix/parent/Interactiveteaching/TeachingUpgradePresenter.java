/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.talvorix.parent.Interactiveteaching;

public class TeachingUpgradePresenter {
}
