/*
 * Screen for editing the user's nickname. It prefills the field from the "nick" intent extra. On
 * save, the trimmed text must be non-empty and must consist only of ASCII letters, digits and
 * characters in the U+4E00 to U+9FA5 range. The check compares the trimmed text with the output of
 * stringFilter. Accepted input goes out as the nickName argument of updatePersonalInfo. A
 * successful response returns code 111 with the field text under "nickName" and finishes.
 */
package cn.talrolor.cdb.modules.account;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.ClearEditView;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.github.ybq.android.spinkit.style.Circle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ModifyNickActivity extends BaseActivity {

    @BindView(R.id.etNick)
    ClearEditView etNick;

    @Override
    protected void initData() {
        super.initData();
        String nick = getIntent().getStringExtra("nick");
        if (!TextUtils.isEmpty(nick)) {
            etNick.setText(nick);
            // Cursor goes after the last character of the prefilled nickname, e.g. index 4 for a
            // four-character nick.
            etNick.setSelection(nick.length());
        }

        etNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("修改昵称")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setRightText("保存")
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setRightTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String inputStr = etNick.getText().toString().trim();
                        // stringFilter removes every disallowed character, so equality means
                        // nothing was removed. Example: "ab c" becomes "abc", which differs from
                        // "ab c", so inner spaces are rejected. "Tom1" passes. Text that is empty
                        // after trimming fails the length test before the filter runs.
                        if (inputStr.length() > 0 && inputStr.equals(stringFilter(inputStr))) {
                            // Only the trimmed text was checked, but the untrimmed field text is
                            // sent, so leading or trailing spaces reach the server.
                            modifyRequest(etNick.getText().toString(), "", "", "");
                        } else {
                            toast("请输入正确昵称");
                        }
                    }
                });
    }

    /**
     * Builds a regex that matches any single character outside a-z, A-Z, 0-9 and U+4E00 to U+9FA5.
     * It deletes every match and trims the rest; e.g. "a_b!9" becomes "ab9". The pattern is
     * compiled again on each call.
     */
    private String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Arguments are forwarded in order to updatePersonalInfo with "" as the fifth value. The
     * result extra reads the field again at response time rather than using nickName.
     */
    private void modifyRequest(String nickName, String IdCard, String phone, String address) {
        Callback<String> callback = new Callback<String>(this, "保存修改", new Circle()) {
            @Override
            public void onNext(String bean) {
                Intent result = new Intent();
                result.putExtra("nickName", etNick.getText().toString());
                // Result code 111 signals a completed save; the back arrow finishes without
                // setting a result.
                setResult(111, result);
                finish();
            }
        };
        addRequest(callback);
        new AppRequest().updatePersonalInfo(nickName, IdCard, phone, address, "").subscribe(callback);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_nick_modify_layout;
    }
}
