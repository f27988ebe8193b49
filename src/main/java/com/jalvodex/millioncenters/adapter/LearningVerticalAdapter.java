/*
 * Lists learning categories vertically. Each row shows a category name above a horizontal strip of
 * its subcategories, backed by a new LearningHorizontalAdapter. The strip's layout manager,
 * spacing and scrolling settings are fixed once in the holder, and binding only swaps its adapter.
 */
package com.jalvodex.millioncenters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.millioncenters.Network.EqualSpacingItemDecoration;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.learningCategory.DataItem;

import java.util.List;

public class LearningVerticalAdapter extends RecyclerView.Adapter<LearningVerticalAdapter.LearningViewHolder>{

    Context context;
    List<DataItem> dataItemList;

public LearningVerticalAdapter(Context context, List<DataItem> dataItemList) {
        this.context = context;
        this.dataItemList = dataItemList;
    }

@Override
public LearningViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.vertical_recyclerview_card,viewGroup,false);
        LearningViewHolder pvh = new LearningViewHolder(view);
        return pvh;

        }

@Override
public void onBindViewHolder(LearningViewHolder holder,  int position) {

    // Any exception during binding is printed and the rest of the bind is skipped. The row then
    // keeps the name and strip it showed before.
    try {

        DataItem item = dataItemList.get(position);

        holder.category_name.setText(item.getCategory());


        // A new adapter per bind ties the strip to the subcategory list of the category now at
        // this position.
        LearningHorizontalAdapter adapter = new LearningHorizontalAdapter(context,dataItemList.get(position).getSubcatDetail());
        holder.horizontal_recyclerView.setAdapter(adapter);
    }
    catch (Exception e){
        e.printStackTrace();
    }

    }

@Override
public int getItemCount() {
        return dataItemList.size();
        }

/**
 * Non-static so that its constructor can use the adapter's context for the layout manager.
 */
public class LearningViewHolder extends RecyclerView.ViewHolder {
    RecyclerView horizontal_recyclerView;
    TextView category_name;

    public LearningViewHolder(View itemView) {
        super(itemView);
        category_name=itemView.findViewById(R.id.vertical_category__name);
        horizontal_recyclerView=itemView.findViewById(R.id.horizontal_recyclerView);
        horizontal_recyclerView.setHasFixedSize(true);
        // The inner strip does not take part in nested scrolling with the outer vertical list.
        horizontal_recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
        horizontal_recyclerView.setLayoutManager(layoutManager);
        // Set once per holder, because adding it on every bind would stack the spacing.
        horizontal_recyclerView.addItemDecoration(new EqualSpacingItemDecoration(16));
    }
}
}
