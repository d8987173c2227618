/*
 * Shows a searchable list of chatbot choices for one answer. The answer arrives as JSON in the
 * "response" extra; its text becomes the title and its API endpoint is requested through
 * GetChatbotResponseJob. The list starts empty while the request runs, and the ChatbotSelectList
 * event, delivered on the main thread, reverses the loading cross-fade and appends the results.
 * Row taps go to a SelectionCallback and typed queries go to a SearchQueryListener, both given
 * this activity, while the adapter keeps a shown list and a full list side by side.
 */
package com.garrenia.ui.chatbot.selection;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.databinding.DataBindingUtil;


import com.garrenia.MyApplication;
import com.garrenia.model.ChatbotAnswerResponse;
import com.garrenia.model.ChatbotSelectListResponse;

import app.chatbot.ui.selection.CorporateSelectionAdapter;
import app.chatbot.ui.selection.SearchQueryListener;
import app.chatbot.ui.selection.SelectionCallback;
import app.databinding.BaseSearchBinding;
import app.jobs.GetChatbotResponseJob;
import app.payload.ChatbotSelectList;
import app.ui.base.BaseActivity;
import app.util.MiscUtils;

import java.util.ArrayList;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatbotSelectionActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    public BaseSearchBinding binding;
    public CorporateSelectionAdapter adapter;
    public ChatbotAnswerResponse answerResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        answerResponse = ChatbotAnswerResponse.fromJson(getIntent().getStringExtra("response"));
        // Data binding inflates the layout and exposes the list, the search view, and the header
        // and footer layouts used for the loading cross-fade.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_corporate_selection);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(answerResponse.getAnswerText());
        getToolbar().setNavigationIcon(R.drawable.ic_close);

        adapter = new CorporateSelectionAdapter(new ArrayList<>());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());
        binding.listView.setAdapter(adapter);
        adapter.listener = new SelectionCallback(this);

        binding.searchView.setActivated(true);
        binding.searchView.setQueryHint(getString(R.string.chatbot_search_hint));
        // Expanding the search view shows the query field at once, and the clearFocus call right
        // after keeps the field from holding focus on entry.
        binding.searchView.onActionViewExpanded();
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchQueryListener(this));

        if (answerResponse != null) {
            // Sets the header/footer cross-fade to its false state while the job runs;
            // onEventMainThread switches it back with true arguments.
            MiscUtils.crossFadeViews(binding.headerLayout, binding.footerLayout, false, false);
            MyApplication.enqueueJob(new GetChatbotResponseJob(this, answerResponse.getApiEndPoint()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Make the Up Button in ActionBar act like back button
        if (item.getItemId() == android.R.id.home) {
            MiscUtils.hideKeyboard(binding.listView);
            finish();
            // Returning true consumes the Up press, so the super call is skipped.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatbotSelectList selectList) {
        // The cross-fade runs even when no items came back, so an empty or null result still ends
        // the loading state.
        MiscUtils.crossFadeViews(binding.headerLayout, binding.footerLayout, true, true);
        final ArrayList<ChatbotSelectListResponse> items = selectList.chatbotSelections;
        // Rows are appended, never replaced, so a second event adds its rows after the existing
        // ones.
        if (items != null && !items.isEmpty()) {
            int size = items.size();
            // items and allItems both receive the same items. The final notifyDataSetChanged
            // redraws everything, whatever the range notice before it reported.
            adapter.items.addAll(items);
            adapter.notifyItemRangeInserted(size, items.size());
            adapter.allItems.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }
}
