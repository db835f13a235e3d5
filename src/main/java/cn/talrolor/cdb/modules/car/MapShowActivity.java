/*
 * Displays a ScaleView, bound to the photoView field, under a title bar that reads 反向寻车 (reverse
 * car-finding) and whose left back icon finishes the activity. Callers open it through redirectTo,
 * and the layout resource and title setup are supplied through the getContentView and initTitle
 * overrides of BaseActivity.
 */
package cn.talrolor.cdb.modules.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.widget.ScaleView;
import cn.talrolor.cdb.widget.TitleBuilder;

public class MapShowActivity extends BaseActivity {

    @BindView(R.id.img)
    ScaleView photoView;
    /**
     * Launches with a bare Intent, so the screen receives no extras from its caller.
     */
    public static void redirectTo(Context context) {
        context.startActivity(new Intent(context,MapShowActivity.class));
    }
    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("反向寻车")
                .setLeftImageRes(R.mipmap.icon_white_left_back).setLeftTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapShowActivity.this.finish();
            }
        });
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_map_show;
    }
}
