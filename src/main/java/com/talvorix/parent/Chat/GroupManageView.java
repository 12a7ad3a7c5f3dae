package com.talvorix.parent.Chat;

/**
 * 群管理回调
 */
public interface GroupManageView {
}
