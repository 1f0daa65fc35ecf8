/*
 * Screen that lists the SimpleFunction entries passed in its launching Intent and opens the one
 * tapped. initView reads the title and the parcelable list from the extras, fills a
 * FunctionAdapter and sends each tap to open. open picks one of three paths: the in-app browser,
 * one target that Navigator handles itself, or ARouter for any other route path. That path is
 * parsed as a Uri, so its query string goes with the navigation.
 */
package com.zenvirel.renqiupolice.widget.simple_function_list;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.utils.BaseListAdapter;

/**
 * A menu of functions (extras title and funcs): a web page opens in the browser, a route opens
 * with the query parameters of its path as extras.
 */
@Route(path = "/app/simple_functions_list")
public class SimpleFunctionListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_function_list;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"), true);
        ListView listView = findViewById(R.id.listView);
        FunctionAdapter adapter = new FunctionAdapter();
        adapter.setList(getIntent().getParcelableArrayListExtra("funcs"));
        listView.setAdapter(adapter);
        // The ListView has no header rows, so the click position indexes the adapter directly.
        listView.setOnItemClickListener((parent, view, position, id) -> open(adapter.getItem(position)));
    }

    private void open(SimpleFunction function) {
        if (function.isUrl) {
            // For web entries the name doubles as the browser's title and the target is the
            // address.
            Navigator.instance().intoBrowser(function.name, function.target);
        } else if ("/traffic_drumbeating/main".equals(function.target)) {
            // not a route: the traffic campaign is a function list of its own
            Navigator.instance().intoTrafficDrumbeating();
        } else {
            // Passing this activity starts the next screen from the activity's context rather than
            // the application's.
            ARouter.getInstance().build(Uri.parse(function.target)).navigation(this);
        }
    }

    private class FunctionAdapter extends BaseListAdapter<SimpleFunction> {

        FunctionAdapter() {
            super(SimpleFunctionListActivity.this);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when the ListView offers one. Icon and name are set on
            // every call, so a reused row shows no earlier entry's data.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_simple_function, parent, false);
            }
            SimpleFunction function = getItem(position);
            ((ImageView) convertView.findViewById(R.id.ivIcon)).setImageResource(function.icon);
            ((TextView) convertView.findViewById(R.id.tvName)).setText(function.name);
            return convertView;
        }
    }
}
