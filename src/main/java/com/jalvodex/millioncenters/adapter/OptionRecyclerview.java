/*
 * Shows a question's options as numbered rows and highlights the one equal to the current answer
 * string. Binding marks any row whose text equals qAnswers as selected with a filled background
 * and white text, and all other rows get a gray background. A tap on an option's text, when a
 * listener is set, makes that option the new answer, reports it, and rebinds the old and the new
 * selected rows so only one stays highlighted.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.R;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class OptionRecyclerview extends RecyclerView.Adapter<OptionRecyclerview.OptionViewHolder> {

    Context context;
    List<String> questionAns;
    String qAnswers;
    /**
     * Holds -1 until a bound row matches the answer or the user taps; it is then the adapter
     * position of the highlighted row.
     */
    int selected_position = -1;
    private OnItemClickListener listener;
    List<PieEntry> pieEntryList = new ArrayList<>();


    public OptionRecyclerview(Context context, List<String> optionString, String qaanswer) {
        this.context = context;
        this.questionAns = optionString;
        this.qAnswers = qaanswer;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.option_design,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {

        // Rows are never reused for another position, so the white text set on the selected row
        // does not leak into other options.
        holder.setIsRecyclable(false);
        Log.d("TAG", "onBindViewHolder: "+questionAns.get(position).toString());

        // Labels are one-based, so position 0 shows "Option 1 *".
        holder.option_text.setText("Option "+(position+1)+" *");
        holder.edittext_Option_Adapter2.setText(questionAns.get(position).toString());
        Log.d("TAG", "onBindViewHolder: "+questionAns.get(position).toString());

        // Comparison is by string equality, so two options with the same text both match and the
        // last one bound becomes selected_position.
        if (questionAns.get(position).equals(qAnswers)) {


            selected_position = position;

            holder.changeToSelect(selected_position != position ? R.drawable.button_round_gray :
                    R.drawable.button_round_single_color);

            holder.edittext_Option_Adapter2.setTextColor(Color.WHITE);
        } else {
            // A row that does not match can still be filled if selected_position was set to it by
            // a tap before this bind.
            holder.changeToSelect(selected_position != position ? R.drawable.button_round_gray :
                    R.drawable.button_round_single_color);
        }
    }

    @Override
    public int getItemCount() {
        return questionAns.size();
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {

        TextView option_text;
        TextView edittext_Option_Adapter2;

        public OptionViewHolder(View itemView) {
            super(itemView);

            option_text = itemView.findViewById(R.id.option_text);
            edittext_Option_Adapter2 = itemView.findViewById(R.id.edittext_Option_Adapter2);
            // Taps do nothing until setOnItemClickListener has been called, because the whole
            // handler sits behind the null check.
            edittext_Option_Adapter2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {

                            // Worked case with options A, B, C and answer B: selected_position is
                            // 1; tapping C sets qAnswers to C, notifies row 1, moves
                            // selected_position to 2 and notifies row 2. Both rebinds run after
                            // the update, so B turns gray and C turns filled with white text.
                            qAnswers = questionAns.get(getAdapterPosition());

                            listener.onItemClick(itemView, position);

                            notifyItemChanged(selected_position);

                            selected_position = getAdapterPosition();

                            notifyItemChanged(selected_position);
                        }
                    }
                }
            });
        }

        /**
         * Despite the parameter name, this takes a drawable resource id and sets it as the
         * option's background.
         */
        public void changeToSelect(final int colorBackground) {
            edittext_Option_Adapter2.setBackgroundResource(colorBackground);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
