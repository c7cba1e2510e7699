/*
 * Shows the chat conversations that hold at least one message in a swipe-menu list, ordered by
 * ConversationTimeComparator. A stub panel with a no-records hint appears when nothing is left.
 * Conversations come from AccountManager, which is asked to load them again when it returns none,
 * and each rebuild wraps the result in a fresh ChatHistoryAdapter. The list is rebuilt in
 * onViewCreated, on pull-to-refresh, on resume while not hidden, and when the fragment becomes
 * visible again. Helper objects that hold this fragment handle swipe menus, item clicks and
 * sorting; onLoadMore only stops the list indicators.
 */
package com.ixlevo.tingshuo.ui.main.fragmentone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.widget.listview.swipemenu.SwipeMenuListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import unnamed.ChatHistoryAdapter;
import unnamed.BaseFragment;
import unnamed.SwipeMenuCreatorListener;
import unnamed.SwipeMenuItemClickListener;
import unnamed.ConversationClickListener;
import unnamed.ConversationTimeComparator;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.AccountManager;
import unnamed.ChatConversation;
import unnamed.GroupManager;

@SuppressLint("ValidFragment")
public class MainChildFragmentChat extends BaseFragment implements
        OnRefreshLoadMoreListener {

    private View view;

    private SwipeMenuListView listView;

    public ChatHistoryAdapter adapter;

    private View importPanel_noData;

    /**
     * Last value passed to onHiddenChanged; onResume rebuilds only while it is false, so a hidden
     * fragment is not refreshed on resume.
     */
    private boolean hidden;

    public Context context;

    /**
     * Group list from GroupManager, fetched again whenever onViewCreated or onRefresh builds a
     * non-empty adapter.
     */
    public List<EMGroup> groups;

    private boolean refresh;

    public MainChildFragmentChat() {
    }

    public MainChildFragmentChat(Context context, boolean refresh) {
        this.context = context;
        this.refresh = refresh;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (SwipeMenuListView) view.findViewById(R.id.listView);
        listView.setPullLoadEnable(false);
        listView.setOnRefreshLoadMoreListener(this);
        configListView();
        // The conversations are loaded, filtered and sorted once for this emptiness check and
        // again when the adapter is built.
        if (loadConversationsWithRecentChat().size() == 0) {
            // A ViewStub can be inflated only once, so the inflated panel is kept in
            // importPanel_noData and later empty states just make it visible.
            if (importPanel_noData == null) {
                importPanel_noData = ((ViewStub) view
                        .findViewById(R.id.stub_import_no_data)).inflate();
                importPanel_noData.setVisibility(View.VISIBLE);
                TextView hint_content = (TextView) importPanel_noData
                        .findViewById(R.id.hint_content);
                hint_content.setText("没有找到任何聊天记录");
            } else {
                importPanel_noData.setVisibility(View.VISIBLE);
            }
        } else {
            adapter = new ChatHistoryAdapter(getActivity(),
                    1,
                    loadConversationsWithRecentChat());
            groups = GroupManager.getInstance().getGroups();
            listView.setAdapter(adapter);
        }
        listView.setOnItemClickListener(new ConversationClickListener(this));
    }

    private void configListView() {
        SwipeMenuCreatorListener creator = new SwipeMenuCreatorListener(this);
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onViewCreated, so a visible fragment builds its list once more right
        // after the first build.
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            refresh();
        }
    }

    /**
     * 刷新页面
     */
    public void refresh() {
        // Replaces the adapter instead of changing the old one, so the list always shows a freshly
        // loaded, filtered and sorted set.
        adapter = new ChatHistoryAdapter(getActivity(),
                R.layout.chat_row_chat_history, loadConversationsWithRecentChat());
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Only toggles the panel once it has been inflated. If no empty state was ever seen and
        // the count drops to zero, the list is simply left empty.
        if (importPanel_noData != null) {
            importPanel_noData.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 获取有聊天记录的conversation
     */
    private List<ChatConversation> loadConversationsWithRecentChat() {
        // 获取所有会话，为空时重新加载
        Hashtable<String, ChatConversation> conversations = AccountManager
                .getInstance().getConversations();
        // Both a null and an empty table lead to a single reload request before the table is read
        // again.
        if (conversations == null || conversations.size() == 0) {
            AccountManager.getInstance().loadConversations();
            conversations = AccountManager.getInstance().getConversations();
        }
        // 过滤掉messages size为0的conversation
        List<ChatConversation> list = new ArrayList<ChatConversation>();
        for (ChatConversation conversation : conversations.values()) {
            // Conversations without messages are dropped, so a table of only empty conversations
            // yields an empty list and shows the no-data panel.
            if (conversation.getMessages().size() != 0) {
                list.add(conversation);
            }
        }
        sortConversationByLastChatTime(list);
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     */
    private void sortConversationByLastChatTime(
            List<ChatConversation> conversationList) {
        // Sorts the given list in place; the comparator is constructed with this fragment.
        Collections.sort(conversationList, new ConversationTimeComparator(this));
    }

    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        if (loadConversationsWithRecentChat().size() == 0) {
            if (importPanel_noData == null) {
                importPanel_noData = ((ViewStub) view
                        .findViewById(R.id.stub_import_no_data)).inflate();
                importPanel_noData.setVisibility(View.VISIBLE);
                TextView hint_content = (TextView) importPanel_noData
                        .findViewById(R.id.hint_content);
                hint_content.setText("没有找到任何聊天记录");
            } else {
                importPanel_noData.setVisibility(View.VISIBLE);
            }
        } else {
            // Hides a previously shown empty panel now that conversations exist.
            if (importPanel_noData != null) {
                importPanel_noData.setVisibility(View.GONE);
            }
            adapter = new ChatHistoryAdapter(getActivity(),
                    1,
                    loadConversationsWithRecentChat());
            groups = GroupManager.getInstance().getGroups();
            listView.setAdapter(adapter);
        }
        // Runs after either branch, so the pull indicator stops whether or not conversations were
        // found.
        onLoad();
    }

    @Override
    public void onLoadMore() {
        onLoad();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
