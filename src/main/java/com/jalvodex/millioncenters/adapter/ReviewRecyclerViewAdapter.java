/*
 * Binds a center's reviews to cards that show the reviewer name, the message, the date, an
 * optional profile picture loaded with Picasso and an optional rating button. Both optional parts
 * are set in each branch, so a recycled card never keeps the previous review's picture or rating.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.centerDetails.CenterreviewItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ReviewRecyclerViewAdapter extends RecyclerView.Adapter<ReviewRecyclerViewAdapter.ReviewViewHolder> {
    Context context;
    List<CenterreviewItem> centerreview;

    public ReviewRecyclerViewAdapter(Context context, List<CenterreviewItem> centerreview) {
        this.context=context;
        this.centerreview = centerreview;
    }

    @NonNull
    @Override
    public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the layout params of the card's root in XML are not
        // applied when it is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.review_card_layout,null,false);
        return new ReviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewViewHolder reviewViewHolder, int i) {
        // Items are read by position from the list reference passed to the constructor.
        CenterreviewItem centerreviewItem = centerreview.get(i);
        // The getters checked below are compared with equals, so they must return non-null strings
        // or binding throws NullPointerException.
        reviewViewHolder.user_name.setText(centerreviewItem.getUserName());
        reviewViewHolder.user_message.setText(centerreviewItem.getReviewMessage());
        reviewViewHolder.user_days.setText(centerreviewItem.getDate());
       // An empty image value skips loading and clears the previous row's picture.
       if(!centerreviewItem.getJsonMember0().equals("")){
           // Picasso loads asynchronously and replaces any earlier request on the same view, so
           // fast scrolling does not mix pictures.
           Picasso.get().load(centerreviewItem.getJsonMember0()).into(reviewViewHolder.profile_image);
       } else {
           Picasso.get().cancelRequest(reviewViewHolder.profile_image);
           reviewViewHolder.profile_image.setImageDrawable(null);
       }
       // The rating button is shown only when a rating is present and hidden otherwise.
       if (!centerreviewItem.getRating().equals("")){
           reviewViewHolder.rating.setVisibility(View.VISIBLE);
           reviewViewHolder.rating.setText(centerreviewItem.getJsonMember1());
       } else {
           reviewViewHolder.rating.setVisibility(View.GONE);
       }
    }

    @Override
    public int getItemCount() {
        return centerreview.size();
    }

    /**
     * Holds the card's views; the rating is shown on a Button used as a label.
     */
    public class ReviewViewHolder  extends  RecyclerView.ViewHolder{
        CircleImageView profile_image;
        TextView user_name;
        TextView user_days;
        TextView user_message;
        Button rating;
        public ReviewViewHolder(@NonNull  View itemView) {
            super(itemView);
            profile_image=itemView.findViewById(R.id.profile_image);
            user_name=itemView.findViewById(R.id.user_name);
            user_days = itemView.findViewById(R.id.user_days);
            user_message=itemView.findViewById(R.id.review_message);
            rating=itemView.findViewById(R.id.user_ratings);
        }
    }
}
