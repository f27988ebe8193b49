package com.jalvodex.millioncenters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.module_activity.GetAllBatchesActivity;
import com.jalvodex.millioncenters.fragment.batchManagement.AddBatch1;
import com.jalvodex.millioncenters.fragment.batchManagement.AddBatch2;
import com.jalvodex.millioncenters.fragment.batchManagement.AddBatch3;
import com.jalvodex.millioncenters.model.AddBatchModel;

/**
 * Adds a batch to a class in three steps: AddBatch1 (the class), AddBatch2 (batch, fee, dates,
 * time, days, mode) and AddBatch3 (the summary). Saving hands the batch to the class's batch list,
 * GetAllBatchesActivity, which sends it and shows the list.
 */
public class AddBatchNewActivity extends AppCompatActivity implements AddBatch1.OnFragmentInteractionListener,
        AddBatch2.OnFragmentInteractionListener, AddBatch3.OnFragmentInteractionListener {

    AddBatchModel addBatchModel;
    AddBatch1 addBatch1;
    AddBatch2 addBatch2;
    AddBatch3 addBatch3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps are built fresh below with a new model, so restored step fragments are not kept.
        super.onCreate(null);
        setContentView(R.layout.activity_add_steps);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Batch");

        addBatchModel = new AddBatchModel();
        addBatch1 = AddBatch1.newInstance(addBatchModel);
        addBatch2 = AddBatch2.newInstance(addBatchModel);
        addBatch3 = AddBatch3.newInstance(addBatchModel);
        // All steps stay added, so going back keeps what was typed; only the current one shows.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.add_steps_container, addBatch1)
                .add(R.id.add_steps_container, addBatch2).hide(addBatch2)
                .add(R.id.add_steps_container, addBatch3).hide(addBatch3)
                .commitNow();
    }

    private void show(Fragment from, Fragment to) {
        getSupportFragmentManager().beginTransaction().hide(from).show(to).commitNow();
    }

    @Override
    public void onNextPressed(Fragment fragment) {
        if (fragment == addBatch1) {
            show(addBatch1, addBatch2);
        } else if (fragment == addBatch2) {
            addBatch3.setValue(addBatchModel);
            show(addBatch2, addBatch3);
        } else {
            startActivity(new Intent(this, GetAllBatchesActivity.class)
                    .putExtra("class_token", addBatchModel.getClassToken())
                    .putExtra("new_batch", addBatchModel));
            finish();
        }
    }

    @Override
    public void onBackPressed(Fragment fragment) {
        show(fragment, fragment == addBatch3 ? addBatch2 : addBatch1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
