package com.jalvodex.millioncenters.activity.module_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.model.getBatchData.BatchdataItem;
import com.jalvodex.millioncenters.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** E3: the batch editor (EditBatchActivity) sends the edited batch; without its dates nothing is updated. */
@RunWith(RobolectricTestRunner.class)
public class EditBatchActivityTest extends CoachingTest {

    @Test
    public void updatesTheBatchOnceItsDatesAreShown() {
        signIn();
        classWithBatch("Strings", "Evening guitar", -10, 30);
        Map<String, Object> row = new HashMap<>(Backend.rows("batches").get(0));
        row.putAll(Map.of("rowid", row.get("id"), "class_type", "offline", "link", "", "payment_cycle", "Monthly",
                "studentdata", List.of(), "teacherdata", List.of()));
        BatchdataItem batch = new Gson().fromJson(new Gson().toJson(row), BatchdataItem.class);
        EditBatchActivity edit = start(EditBatchActivity.class, new Intent().putExtra("all_batch_data", batch));

        edit.findViewById(R.id.edit_batch_name).performClick();
        ((EditText) edit.findViewById(R.id.enter_batch_name)).setText("Late guitar");
        edit.findViewById(R.id.update_batches).performClick();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
        assertEquals("Evening guitar", Backend.rows("batches").get(0).get("batch_name"));

        edit.findViewById(R.id.edit_Start_time).performClick();
        edit.findViewById(R.id.edit_end_time).performClick();
        edit.findViewById(R.id.edit_batch_Fee).performClick();
        ((EditText) edit.findViewById(R.id.Edit_enter_fee)).setText("650");
        edit.findViewById(R.id.update_batches).performClick();
        idleUntil(edit::isFinishing);
        Map<String, Object> saved = Backend.rows("batches").get(0);
        assertEquals("Late guitar", saved.get("batch_name"));
        assertEquals("650", saved.get("fees"));
        assertEquals(day(30), saved.get("end_date").toString().replaceAll("-0", "-"));
    }
}
