/*
 * Declares a public presenter class with no fields, constructors or methods.
 */
package com.talvorix.parent.Chat.loadingView.presenter;

public class ProgressPresenter {

}
