/*
 * Hosts a web page inside AgentWebFragment. startAction puts the URL into the Intent as "url", and
 * initData copies it into a Bundle under "url_key" before adding the fragment into flWebContent.
 */
package cn.talrolor.cdb.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.fragment.webview.AgentWebFragment;

public class CustomWebActivity extends BaseActivity {

    public static void startAction(Context context, String url) {
        Intent intent = new Intent(context, CustomWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_webview_layout;
    }

    @Override
    protected void initData() {
        super.initData();

        Bundle bundle = new Bundle();
        FragmentManager fm = getSupportFragmentManager();
        // If the fragment manager already holds a fragment with this tag, such as one restored
        // along with the activity, a second copy is not added.
        if (fm.findFragmentByTag(AgentWebFragment.class.getName()) != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        bundle.putString("url_key", getIntent().getStringExtra("url"));
        transaction.add(R.id.flWebContent, AgentWebFragment.getInstance(bundle), AgentWebFragment.class.getName());
        transaction.commit();

    }
}
