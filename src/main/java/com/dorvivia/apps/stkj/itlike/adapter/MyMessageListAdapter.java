/*
 * Extends the Rong IM message list adapter so that text messages whose extra field equals "Tip"
 * are never added to the list. Every other message, including text messages with a null or
 * different extra, goes to the parent's add.
 */
package com.dorvivia.apps.stkj.itlike.adapter;

import android.content.Context;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.message.TextMessage;

public class MyMessageListAdapter extends MessageListAdapter {
	public MyMessageListAdapter(Context context) {
		super(context);
	}

	@Override
	public void add(UIMessage data) {
		if (data.getObjectName().equals("RC:TxtMsg")) {
			if (((TextMessage) data.getContent()).getExtra() == null
					|| !((TextMessage) data.getContent()).getExtra().equals(
							"Tip")) {
				super.add(data);
			}
		} else {
			super.add(data);
		}
	}

}
