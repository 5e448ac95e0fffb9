/*
 * Shows the main cricket news list. When the view is created it sets up the list with
 * pull-to-refresh off, shows the progress bar and, 1200 ms later, execute fetches all news;
 * pull-to-refresh then runs refexecute with the same request. Both handlers replace the rows of a
 * list the adapter shares. Tapping a row opens CricketNewsDetailFragment for that item through
 * fragmentCall.
 */
package com.android.crecket.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.crecket.R;
import com.android.crecket.activity.MainActivity;
import com.android.crecket.adapter.HomeAdapter;
import com.android.crecket.interfaces.AddOnClickListener;
import com.android.crecket.pojo.CricketDataItem;
import com.android.crecket.pojo.CricketNewsResponse;
import com.android.crecket.utility.App;
import com.android.crecket.utility.LogUtil;
import com.android.crecket.utility.VolleySingleton;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CricketNewsFragment extends BaseFragment {
    /**
     * Set in onCreate; requires a MainActivity host and registers this fragment as its back
     * handler.
     */
    private MainActivity activity;
    private ProgressBar progressBar;
    /**
     * Shared with the adapter and kept across view re-creation; responses clear and refill it in
     * place.
     */
    private List<CricketDataItem> list = new ArrayList<>();
    private HomeAdapter adapter;
    /**
     * Read once when the fragment is constructed; the requests read the token again when they are
     * built.
     */
    private String firebaseId = App.FirebaseId();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        activity.setOnBack(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cricket_news, container, false);
        // Views are looked up here, so initRecyclerView in onViewCreated finds them already set.
        recyclerView = view.findViewById(R.id.recyclerview);
        progressBar = view.findViewById(R.id.progressBar);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        progressBar.setVisibility(View.VISIBLE);
        App.FirebaseId();
        // Runs on the main thread's looper after 1200 ms; until then only the progress bar shows
        // and pull-to-refresh is off.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        }, 1200);
    }


    /**
     * Initial load. It replaces the rows, which the fragment keeps when its view is created again,
     * and then enables pull-to-refresh, on success or on error.
     */
    private void execute() {
        // The token is read when the request is built and captured for getParams; null becomes an
        // empty device_id.
        String token = App.FirebaseId();
        String id = token == null ? "" : token;
        progressBar.setVisibility(View.VISIBLE);
        String url = "https://service.example/api/api.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.loge("Response :-> " + response);
                CricketNewsResponse resp = new Gson().fromJson(response, CricketNewsResponse.class);
                // Only status "1" replaces the rows; anything else keeps the old rows and shows
                // Not Found.
                if (resp.getStatus().equals("1")) {
                    list.clear();
                    list.addAll(resp.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
                }
                // Enabled after success, a non-"1" status or an error, so refresh becomes
                // available once the first request ends.
                recyclerView.setPullRefreshEnabled(true);
                progressBar.setVisibility(View.GONE);
                LogUtil.loge("Response :-> " + resp.getStatus());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.loge("Error:-> " + error.getMessage());
                Toast.makeText(activity, "Try again", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                recyclerView.setPullRefreshEnabled(true);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("device_id", id);
                // Unlike the detail screen, only device_id and the all_news task are sent.
                params.put("task", "all_news");
                return params;

            }
        };

        VolleySingleton.getInstance(activity).addToRequestQueue(stringRequest);
        LogUtil.loge("Url:-> " + stringRequest.getUrl());
    }


    /**
     * Repeats execute's request for pull-to-refresh without showing the progress bar first; on
     * both paths it ends the list's refresh and load-more states, and it toasts Update or Try
     * again.
     */
    private void refexecute() {
        String token = App.FirebaseId();
        String id = token == null ? "" : token;
        String url = "https://service.example/api/api.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.loge("Response :-> " + response);
                CricketNewsResponse resp = new Gson().fromJson(response, CricketNewsResponse.class);
                if (resp.getStatus().equals("1")) {
                    list.clear();
                    list.addAll(resp.getData());
                    adapter.notifyDataSetChanged();
                    Toast.makeText(activity, "Update", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
                }
                recyclerView.setPullRefreshEnabled(true);
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                progressBar.setVisibility(View.GONE);
                LogUtil.loge("Response :-> " + resp.getStatus());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.loge("Error:-> " + error.getMessage());
                progressBar.setVisibility(View.GONE);
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                Toast.makeText(activity, "Try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("device_id", id);
                params.put("task", "all_news");
                return params;

            }
        };
        VolleySingleton.getInstance(activity).addToRequestQueue(stringRequest);
        LogUtil.loge("Url:-> " + stringRequest.getUrl());
    }

    private void initRecyclerView() {
        // The adapter is bound to the shared list before any request runs, so the first response
        // only needs notifyDataSetChanged.
        adapter = new HomeAdapter(activity, list);
        recyclerView.setHasFixedSize(true);
        // Load more is never used; pull-to-refresh starts off and execute's handlers turn it on.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setAddOnClickListener(new AddOnClickListener() {
            @Override
            public void addClick(int idx) {
                // The row's id and news title become the detail fragment's arguments, which it
                // sends as news_id and passes to its adapter as the title.
                CricketNewsDetailFragment fragment = CricketNewsDetailFragment.getInstance(list.get(idx).getId(),
                        list.get(idx).getNewsTitle());
                fragmentCall(fragment);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refexecute();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Only calls the base hook, which is empty, so this screen adds no back handling of its own.
     */
    @Override
    public void goBack() {
        super.goBack();
    }
}
