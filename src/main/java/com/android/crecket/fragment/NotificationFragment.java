/*
 * Lists the notifications stored in the local database on a full-screen page that carries its own
 * toolbar in place of the activity's. onCreate registers the fragment as the activity's back
 * handler and opts into the options menu; onCreateView reads the "has" argument and, when it is
 * true, locks the activity's navigation. onViewCreated loads every stored row, toggles the empty
 * message and installs the fragment toolbar as the action bar. The toolbar arrow and goBack both
 * release the lock when "has" is set, restore the activity toolbar and pop the back stack, the
 * arrow synchronously and goBack queued. The inner adapter binds each row's title, message and
 * image URL.
 */
package com.android.crecket.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.crecket.R;
import com.android.crecket.activity.MainActivity;
import com.android.crecket.database.DatabaseHandler;
import com.android.crecket.database.NotificationValue;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseFragment {
    private Toolbar toolbar;
    private MainActivity activity;
    private TextView txt_message;
    private List<NotificationValue> list = new ArrayList<>();
    private NotificationAdapter adapter;
    /**
     * Records whether navigationLock was applied on entry, so that both exit paths call
     * navigationRelease exactly when a lock was taken.
     */
    private boolean has = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        // The toolbar is hidden with showToolbar(false) on entry, and each exit calls
        // showToolbar(true) to undo it.
        activity.showToolbar(false);
        activity.setOnBack(this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notification_fragment, container, false);
        // Arguments must be set by whoever creates this fragment; an absent "has" key reads as
        // false and leaves navigation unlocked.
        has = getArguments().getBoolean("has",false);
        if (has)
            activity.navigationLock();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerview);
        toolbar = view.findViewById(R.id.toolbar);
        txt_message = view.findViewById(R.id.txt_message);
        txt_message.setVisibility(View.GONE);
        // The list field is replaced by a fresh database read each time the view is created, and
        // the adapter below is built around that new list.
        list = new DatabaseHandler(activity).getAll();

        // An empty table shows the message in place of an empty list; one or more rows keep it
        // hidden.
        if (list.size()>0)
            txt_message.setVisibility(View.GONE);
        else
            txt_message.setVisibility(View.VISIBLE);

        adapter = new NotificationAdapter(list);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(adapter);

        // Setting a listener makes this layout clickable, so taps on it are consumed here instead
        // of reaching views beneath the fragment.
        view.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        activity.setSupportActionBar(toolbar);
        setToolBar();
    }

    private void setToolBar() {
        // With the fragment toolbar as the action bar, onCreateOptionsMenu targets it, and that
        // method clears the menu so the page shows no items.
        activity.setSupportActionBar(toolbar);
        toolbar.setTitle("Notification");
        toolbar.setContentDescription("title");
        toolbar.setTitleTextColor(Color.WHITE);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same teardown as goBack, but popBackStackImmediate runs the pop before this
                // handler returns, and super.goBack is not called on this path.
                if (has)
                    activity.navigationRelease();
                activity.showToolbar(true);
                activity.getSupportFragmentManager().popBackStackImmediate();
                setHasOptionsMenu(false);
            }
        });
        try {
            Field f;
            f = toolbar.getClass().getDeclaredField("mTitleTextView");
            f.setAccessible(true);
            f.get(toolbar);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goBack() {
        // Exit through the activity's back handling; popBackStack here only schedules the
        // transaction, which the fragment manager runs later.
        super.goBack();
        if (has)
            activity.navigationRelease();
        activity.showToolbar(true);
        setHasOptionsMenu(false);
        activity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing removes every item added by this or earlier menu callbacks, leaving the
        // fragment toolbar with no actions.
        menu.clear();
    }

    /**
     * Inner adapter that inflates row_noti for each stored notification and reads from the list
     * passed in at construction.
     */
    public class NotificationAdapter extends RecyclerView.Adapter {

        private List<NotificationValue> list;

        public NotificationAdapter(List<NotificationValue> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_noti, parent, false);

            return new NotiHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            NotiHolder noti = (NotiHolder) holder;
            noti.txt_title.setText(list.get(position).getTitle());
            noti.txt_message.setText(list.get(position).getMessage());
            // SimpleDraweeView parses the stored string as a URI and loads the image
            // asynchronously.
            noti.img.setImageURI(list.get(position).getImageUrl());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class NotiHolder extends RecyclerView.ViewHolder {

            private SimpleDraweeView img;
            private AppCompatTextView txt_title;
            private AppCompatTextView txt_message;

            public NotiHolder(@NonNull View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
                txt_message = itemView.findViewById(R.id.txt_message);
                txt_title = itemView.findViewById(R.id.txt_title);
            }
        }
    }
}
