/*
 * The contract a contact row reads from. The picture comes either as a resource or as a URL, and
 * onClick gets the Context to act with.
 */
package com.talvorix.parent.Chat;

import android.content.Context;

/**
 * What a contact row shows of a friend (or group): avatar, name, description, and a click.
 */
public interface ProfileSummary {

    int getAvatarRes();

    String getAvatarUrl();

    String getName();

    String getDescription();

    void onClick(Context context);

    String getIdentify();
}
