/*
 * Supplies the page view for a banner whose items are strings. createView inflates one welcome
 * page and wires its start button, and UpdateUI then puts the page's string into the text view.
 * The views are kept in fields, so UpdateUI must follow createView on the same holder. The start
 * callback is looked up at click time.
 */
package com.zentavio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zentavio.R;
import com.my.libcore.view.SubmitButton;

public class WelcomeViewHolderView implements Holder<String> {
    private SubmitButton start_sb;
    private LinearLayout layout;
    private TextView content_tv;

    @Override
    public View createView(Context context) {
        // Inflated with no parent, so the view is returned unattached for the banner to add.
        layout = (LinearLayout)
                LayoutInflater.from(context).inflate(R.layout.layout_welcome, null);
        content_tv = (TextView) layout.findViewById(R.id.content_tv);
        start_sb = (SubmitButton) layout.findViewById(R.id.start_sb);
        start_sb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStartListener != null) {
                    onStartListener.start();
                }
            }
        });
        return layout;
    }

    @Override
    public void UpdateUI(Context context, int i, String s) {
        content_tv.setText(s);
    }

    private OnStartListener onStartListener;

    public interface OnStartListener {
        void start();
    }

    public void setOnStartListener(OnStartListener onStartListener) {
        this.onStartListener = onStartListener;
    }
}
