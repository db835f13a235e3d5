// Stand-in for iFlytek MSC's RecognizerDialog (not served): speech is a service that can't be had here, so the
// dialog takes typed text and hands it to the listener as iFlytek's JSON result ({"ws":[{"cw":[{"w":...}]}]}).
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecognizerDialog extends Dialog {
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(context);
        input.setHint("说出（输入）要找的地点");
        Button done = new Button(context);
        done.setText("说完了");
        TextView link = new TextView(context);
        link.setTag("textlink");
        root.addView(input);
        root.addView(done);
        root.addView(link);
        setContentView(root);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                recognised(input.getText().toString().trim());
            }
        });
    }

    /** Language, accent and silence limits mean nothing to typed text. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    // The words come as one result, then an empty last one, as the service ends a sentence.
    private void recognised(String text) {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            listener.onError(new SpeechError("您好像没有说话哦"));
            return;
        }
        Map<String, Object> word = Collections.singletonMap("cw", Collections.singletonList(Collections.singletonMap("w", text)));
        listener.onResult(new RecognizerResult(json(false, Collections.singletonList(word))), false);
        listener.onResult(new RecognizerResult(json(true, Collections.emptyList())), true);
    }

    private static String json(boolean last, List<?> ws) {
        Map<String, Object> result = new HashMap<>();
        result.put("ls", last);
        result.put("ws", ws);
        return new Gson().toJson(result);
    }
}
