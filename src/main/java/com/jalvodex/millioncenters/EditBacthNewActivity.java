package com.jalvodex.millioncenters;

import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvodex.millioncenters.Network.AppController;
import com.jalvodex.millioncenters.Utility.APIUtils;
import com.jalvodex.millioncenters.Utility.QuickstartPreferences;
import com.jalvodex.millioncenters.adapter.AllBatchesAdapter;
import com.jalvodex.millioncenters.model.getBatchData.BatchdataItem;

import java.util.Calendar;

/**
 * Edits a running batch handed over by AllBatchesAdapter (extra named after it): its name, fee
 * and start and end dates. Update sends them; the batch list reloads when the user returns.
 */
public class EditBacthNewActivity extends AppCompatActivity {

    BatchdataItem batchdataItem;
    EditText batch_name, batch_fees, start_date, end_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bacth_new);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Edit Batch");

        batchdataItem = (BatchdataItem) getIntent().getSerializableExtra(AllBatchesAdapter.class.getSimpleName());
        batch_name = findViewById(R.id.edit_batch_name);
        batch_fees = findViewById(R.id.edit_batch_fees);
        start_date = findViewById(R.id.edit_start_date);
        end_date = findViewById(R.id.edit_end_date);
        batch_name.setText(batchdataItem.getBatchName());
        batch_fees.setText(batchdataItem.getFees());
        start_date.setText(batchdataItem.getStart_date());
        end_date.setText(batchdataItem.getEnd_date());
        start_date.setOnClickListener(v -> pickDate(start_date));
        end_date.setOnClickListener(v -> pickDate(end_date));
        findViewById(R.id.update_batch).setOnClickListener(v -> updateBatch());
    }

    /** Dates are written as the add steps write them, e.g. "2024-3-5". */
    private void pickDate(EditText field) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, (datePicker, year, month, day) -> field.setText(year + "-" + (month + 1) + "-" + day),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateBatch() {
        if (batch_name.getText().toString().trim().isEmpty()) {
            batch_name.setError("Enter Batch Name");
            return;
        }
        if (batch_fees.getText().toString().trim().isEmpty()) {
            batch_fees.setError("Enter Fee");
            return;
        }
        String url = APIUtils.UPDATE_BATCH_NEW_DATA + "?center_token=" + QuickstartPreferences.getUserToken(this)
                + "&batch_token=" + batchdataItem.getBatchToken()
                + "&batch_name=" + Uri.encode(batch_name.getText().toString().trim())
                + "&fees=" + Uri.encode(batch_fees.getText().toString().trim())
                + "&start_date=" + start_date.getText() + "&end_date=" + end_date.getText();
        Log.d("update_batch", APIUtils.UPDATE_BATCH_NEW_DATA);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            Log.d("update_batch_response", response.toString());
            Toast.makeText(this, response.optString("message"), Toast.LENGTH_SHORT).show();
            if (response.optString("status").equals("1")) {
                finish();
            }
        }, error -> Log.d("update_batch_error", error.toString()));
        AppController.getInstance().addToRequestQueue(request);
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
