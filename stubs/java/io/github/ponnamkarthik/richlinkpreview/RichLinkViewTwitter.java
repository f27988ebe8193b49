// Stand-in for the RichLinkPreview library's link card (not served by any registry): fetches
// nothing; shows the link's host as the title and the link below it, and a tap opens the link.
package io.github.ponnamkarthik.richlinkpreview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RichLinkViewTwitter extends LinearLayout {

    private final TextView title;
    private final TextView link;

    public RichLinkViewTwitter(Context context) {
        this(context, null);
    }

    public RichLinkViewTwitter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        link = new TextView(context);
        addView(title);
        addView(link);
    }

    public void setLink(final String url, ViewListener viewListener) {
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null) {
            viewListener.onError(new IllegalArgumentException("Not a link: " + url));
            return;
        }
        title.setText(uri.getHost());
        link.setText(url);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
        viewListener.onSuccess(true);
    }
}
