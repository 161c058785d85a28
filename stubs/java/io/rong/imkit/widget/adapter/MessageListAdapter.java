// Stand-in for RongCloud IMKit's MessageListAdapter: the conversation screen's list of messages; a text message is
// drawn by the registered text template, a picture plainly.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public class MessageListAdapter extends ArrayAdapter<UIMessage> {
    public MessageListAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UIMessage data = getItem(position);
        if (data.getContent() instanceof ImageMessage) {
            ImageView picture = new ImageView(getContext());
            picture.setImageBitmap(BitmapFactory.decodeFile(((ImageMessage) data.getContent()).getThumUri().getPath()));
            return picture;
        }
        View item = RongIM.getTextTemplate().newView(getContext(), parent);
        RongIM.getTextTemplate().bindView(item, position, (TextMessage) data.getContent(), data);
        return item;
    }
}
