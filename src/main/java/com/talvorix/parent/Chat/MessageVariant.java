/*
 * Lets each row kind of ChatRecycleViewAdapter bind itself into the one holder type that adapter
 * uses for every row.
 */
package com.talvorix.parent.Chat;

import android.content.Context;

/**
 * A chat row that ChatRecycleViewAdapter can show: it fills the shared holder itself.
 */
public interface MessageVariant {

    void showMessage(ChatRecycleViewHolder viewHolder, Context context);
}
