/*
 * Inflates the fragment_reminder_enroll layout and returns it with no further setup; the fragment
 * keeps no state and binds no listeners or data.
 */
package com.jalvodex.millioncenters.fragment.studentEnrollment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalvodex.millioncenters.R;

public class ReminderEnrollFragment extends Fragment {


    /**
     * Empty public no-argument constructor, which the fragment framework uses to re-create the
     * fragment.
     */
    public ReminderEnrollFragment() {
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_reminder_enroll, container, false);

        return view;
    }
}
