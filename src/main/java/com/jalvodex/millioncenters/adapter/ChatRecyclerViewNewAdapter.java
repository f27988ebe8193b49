/*
 * Lists chat history grouped by day. Each row shows a formatted date over a nested list of that
 * day's messages, which ChatRecyclerViewAdapter draws. The constructor also attaches a scroll
 * listener to the outer RecyclerView. That listener asks onLoadMoreListener for more data when a
 * downward scroll nears the end. The loading flag keeps the request from firing again until a
 * scroll event with no downward movement. updateList replaces the contents in place.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.listeners.OnLoadMoreListener;
import com.jalvodex.millioncenters.model.inboxChatModel.AllchatlistItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChatRecyclerViewNewAdapter extends RecyclerView.Adapter<ChatRecyclerViewNewAdapter.ChatRecyclerViewNewViewHolder> {

    Context context;
    private List<AllchatlistItem> allchatlist;
    String user_id;
    public int cummentcount;

    /**
     * Only called if non-null. When it is null, the scroll logic still sets loading.
     */
    private OnLoadMoreListener onLoadMoreListener;

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    /**
     * How many rows from the end a downward scroll may get before more data is requested.
     */
    private int visibleThreshold = 5;

    public ChatRecyclerViewNewAdapter(Context context, List<AllchatlistItem> allchatlist, RecyclerView chat_recyclerView) {
        this.context = context;
        this.allchatlist = allchatlist;

        // The scroll listener is only added if a LinearLayoutManager is set before this adapter is
        // built. Otherwise paging never triggers.
        if (chat_recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) chat_recyclerView.getLayoutManager();

            chat_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (dy > 0) //check for scroll down
                    {
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                        // Example: with 20 items and the last visible position at 15, 20 <= 15 + 5
                        // holds, so one load request fires. At position 14 it would not.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // Blocks further requests during continued downward scrolling, even if
                            // the list never grows.
                            loading = true;
                        }
                    } else {

                        // Any event with dy of zero or less, including an upward scroll, re-arms
                        // the request.
                        loading = false;
                    }
                }
            });
        }
    }

    @Override
    public ChatRecyclerViewNewAdapter.ChatRecyclerViewNewViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.chat_message_new_layout, viewGroup, false);
        ChatRecyclerViewNewViewHolder chatRecyclerViewAdapterNewViewHolder = new ChatRecyclerViewNewViewHolder(view);
        return chatRecyclerViewAdapterNewViewHolder;
    }

    @Override
    public void onBindViewHolder(final ChatRecyclerViewNewAdapter.ChatRecyclerViewNewViewHolder holder, final int position) {
        final AllchatlistItem item = allchatlist.get(position);

        // The raw date is shown first. If parsing fails, this text stays and the nested list is
        // left untouched.
        holder.dateShow.setText(allchatlist.get(position).getDate());

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat;
        try {
            // A "yyyy-MM-dd" value is re-shown as day, short month name and year, for example "04
            // Jul" followed by the year.
            Date date = inputFormat.parse(allchatlist.get(position).getDate());
            outputFormat = new SimpleDateFormat("dd MMM yyyy");
            String strDate = outputFormat.format(date);
            Log.e("date", strDate);
            holder.dateShow.setText(strDate);


            // Each bind builds a fresh inner adapter over that day's message list. No copy of the
            // list is made.
            if(allchatlist.get(position).getChatdata() != null && allchatlist.get(position).getChatdata().size() != 0){

                ChatRecyclerViewAdapter chatRecyclerViewAdapter = new ChatRecyclerViewAdapter(context, allchatlist.get(position).getChatdata());
                holder.chat_recyclerView_new.setAdapter(chatRecyclerViewAdapter);
            } else {
                // Clearing the adapter stops a reused row from showing the previous day's
                // messages.
                holder.chat_recyclerView_new.setAdapter(null);
            }

        }
        catch (ParseException e) {
            e.printStackTrace();
        }
    }
    /**
     * Keeps the same list object, so anyone holding that reference sees the new contents.
     */
    public void updateList(List<AllchatlistItem> newList) {
        allchatlist.clear();
        allchatlist.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return allchatlist.size();
    }

    public class ChatRecyclerViewNewViewHolder extends RecyclerView.ViewHolder {

        TextView dateShow;
        RecyclerView chat_recyclerView_new;

        public ChatRecyclerViewNewViewHolder(View view) {
            super(view);

            dateShow = view.findViewById(R.id.dateShow);

            chat_recyclerView_new = view.findViewById(R.id.chat_recyclerView_new);
            // The layout manager is set once per holder and uses the outer adapter's context,
            // because this is an inner class.
            chat_recyclerView_new.setHasFixedSize(true);
            chat_recyclerView_new.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        }
    }
}
