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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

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
        JsonObject word = new JsonObject();
        word.addProperty("w", text);
        JsonObject segment = new JsonObject();
        segment.add("cw", new JsonArray());
        segment.getAsJsonArray("cw").add(word);
        JsonArray ws = new JsonArray();
        ws.add(segment);
        listener.onResult(new RecognizerResult(json(false, ws)), false);
        listener.onResult(new RecognizerResult(json(true, new JsonArray())), true);
    }

    private static String json(boolean last, JsonArray ws) {
        JsonObject result = new JsonObject();
        result.addProperty("ls", last);
        result.add("ws", ws);
        return result.toString();
    }
}
