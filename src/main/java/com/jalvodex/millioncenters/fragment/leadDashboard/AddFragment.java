/*
 * Shows a screen of five tappable rows, each of which opens a separate screen, and hides the
 * settings menu item while this fragment is shown. onCreateView inflates the layout, finds the
 * rows and makes this fragment the click listener of each one. onClick then picks the screen to
 * open from the id of the tapped view. Only the message row and the FAQ row pass extras; the other
 * three start their screen with a plain intent.
 */
package com.jalvodex.millioncenters.fragment.leadDashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.jalvodex.millioncenters.R;
import com.jalvodex.millioncenters.activity.CallUsActivity;
import com.jalvodex.millioncenters.activity.MessageQueryActivity;
import com.jalvodex.millioncenters.activity.RequestCallBackActivity;
import com.jalvodex.millioncenters.activity.WebViewActivity;
import com.jalvodex.millioncenters.activity.YoutubeTutorialActivity;

public class AddFragment extends Fragment implements View.OnClickListener{

    /**
     * Found in onCreateView. Every row sends its taps to the same onClick, which tells them apart
     * by view id, so a row left without a listener would do nothing when tapped.
     */
    RelativeLayout message_layout,callback_layout,callus_layout,faq_layout,tutorial_layout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_add, container, false);
        // Without this call onCreateOptionsMenu is never called for this fragment, and the
        // settings item would stay visible.
        setHasOptionsMenu(true);
        message_layout = view.findViewById(R.id.message_layout);
        callback_layout = view.findViewById(R.id.request_callback_layout);
        callus_layout = view.findViewById(R.id.callus_layout);
        faq_layout = view.findViewById(R.id.faq_layout);
        tutorial_layout = view.findViewById(R.id.tutorial_layout);
        message_layout.setOnClickListener(this);
        callback_layout.setOnClickListener(this);
        callus_layout.setOnClickListener(this);
        faq_layout.setOnClickListener(this);
        tutorial_layout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // An id that matches none of the cases falls through the switch, and nothing happens.
        switch (view.getId()){
            case R.id.message_layout:
                // Passes the key "current" set to "message"; key and value are sent exactly as
                // written here.
                startActivity(new Intent(getActivity(), MessageQueryActivity.class).putExtra("current", "message"));
                break;
            case R.id.request_callback_layout:
                startActivity(new Intent(getActivity(), RequestCallBackActivity.class));
                break;
            case R.id.callus_layout:
                startActivity(new Intent(getActivity(), CallUsActivity.class));
                break;
            case R.id.faq_layout:
                // The FAQ row reuses the general web view screen, giving it a page address under
                // "url" and a heading under the key spelled "tittle"; both keys are passed exactly
                // as spelled.
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url","https://www.portal.example/get-started").putExtra("tittle","FAQ"));
                break;
            case R.id.tutorial_layout:
                startActivity(new Intent(getActivity(), YoutubeTutorialActivity.class));
                break;
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
        // findItem returns null when the menu has no item with this id, so this line expects the
        // host's menu to always contain the settings item.
        MenuItem mi = menu.findItem(R.id.action_settings);
        mi.setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }
}
